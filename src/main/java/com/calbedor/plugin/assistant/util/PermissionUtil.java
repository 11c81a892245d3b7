/*
 * Wraps the AHPermission builder for runtime permission requests and routes the outcome to an
 * IPermissionResultListener. requestPermission reports grants and sends plain denials to onDenied.
 * For permissions the user has denied for good, it either offers a dialog that opens the app's
 * settings or, when the caller intercepts, hands the list back instead. Three showSettingDialog
 * variants build the same non-cancelable OK/cancel dialog with different messages and callbacks.
 * isHasPermission checks microphone access separately by actually trying to start recording with
 * the static audio settings.
 */
package com.calbedor.plugin.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.business.permission.AHPermission;
import com.calbedor.business.permission.Action;
import com.calbedor.business.permission.Permission;
import com.calbedor.business.permission.Setting;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commontools.android.LogUtils;

import java.util.List;

public class PermissionUtil {

    private static final String TAG = PermissionUtil.class.getSimpleName();


    /**
     * isIntercept decides who handles permanently denied permissions: false shows the settings
     * dialog here, and true calls listener.hasAlwaysDeniedPermission and shows nothing. Example:
     * the user chose never to be asked again for the camera and isIntercept is false, so the
     * dialog lists the camera, and its OK button opens settings and reports the return through
     * onComeback. listener must not be null, because every branch calls it.
     */
    public static void requestPermission(final Activity context, final IPermissionResultListener listener, final boolean isIntercept, String... permissions) {
        AHPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        LogUtils.d(TAG, "权限申请成功");
                        listener.onGranted(data);
                        // 权限申请成功回调。
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        //拒绝
                        if (AHPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            // 这些权限被用户永久拒绝。
                            if (!isIntercept) {
                                LogUtils.d(TAG, "永久拒绝，弹框引导用户跳转，设置界面开启权限");
                                showSettingDialog(context, listener, permissions);
                            } else {
                                listener.hasAlwaysDeniedPermission(permissions);
                            }
                        } else {
                            listener.onDenied(permissions);
                            LogUtils.d(TAG, "拒绝 弹框引导用户，重新执行权限申请，或提示用户功能不可用");
                        }
                    }
                })
                .start();
    }

    /**
     * 申请权限设置后回调
     */
    public static class IPermissionResultListener {
        /**
         * Every callback has an empty body, so a caller overrides only the outcomes it cares
         * about.
         */
        public void onGranted(@NonNull List<String> permissions) {
        }

        public void onDenied(@NonNull List<String> permissions) {
        }

        public void hasAlwaysDeniedPermission(@NonNull List<String> permissions) {
        }

        /**
         * Called when the user returns from the settings screen opened by the dialog; permissions
         * are not checked again here, so the caller has to query them itself.
         */
        public void onComeback() {

        }
    }

    /**
     * Permission identifiers are turned into readable names and listed one per line under the
     * message. The dialog is not cancelable, so the user has to pick a button; cancel only logs
     * and sends no callback.
     */
    private static void showSettingDialog(final Context context, final IPermissionResultListener listener, final List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String title = "提示";
        String cancelTxt = "取消";
        String okTxt = "设置";
        String message = String.format("请在设置中给予我们许可:\n\n%1$s", TextUtils.join("\n", permissionNames));
        AHCustomDialog customDialog = AHCustomDialog.showOKAndCancelDialog(context, title,
                message, okTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPermission(context, listener);
                    }
                }, cancelTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d(TAG, "点击了取消按钮");
                    }
                });
        if (null != customDialog) {
            customDialog.setCancelable(false);
        }
    }

    /**
     * Opens the app's settings screen and forwards the return from it to listener.onComeback.
     */
    private static void setPermission(Context context, final IPermissionResultListener listener) {
        // 直接跳转到应用设置界面。
        AHPermission.with(context)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        LogUtils.d(TAG, "从设置界面返回");
                        listener.onComeback();
                    }
                })
                .start();
    }

    /**
     * Same dialog as the listener variant, but OK opens settings without any callback, so the
     * caller never learns when the user comes back.
     */
    public static void showSettingDialog(final Context context, final List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String title = "提示";
        String cancelTxt = "取消";
        String okTxt = "设置";
        String message = String.format("请在设置中给予我们许可:\n\n%1$s", TextUtils.join("\n", permissionNames));
        AHCustomDialog customDialog = AHCustomDialog.showOKAndCancelDialog(context, title,
                message, okTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AHPermission.with(context)
                                .runtime()
                                .setting()
                                .start();
                    }
                }, cancelTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d(TAG, "点击了取消按钮");
                    }
                });
        if (null != customDialog) {
            customDialog.setCancelable(false);
        }
    }

    /**
     * Takes a ready-made message instead of permission names and shows it as given, with the same
     * settings and cancel buttons.
     */
    public static void showSettingDialog(final Context context, String content) {
        String title = "提示";
        String cancelTxt = "取消";
        String okTxt = "设置";
        String message = content;
        AHCustomDialog customDialog = AHCustomDialog.showOKAndCancelDialog(context, title,
                message, okTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AHPermission.with(context)
                                .runtime()
                                .setting()
                                .start();
                    }
                }, cancelTxt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d(TAG, "点击了取消按钮");
                    }
                });
        if (null != customDialog) {
            customDialog.setCancelable(false);
        }
    }


    /**
     * Recording settings for the microphone probe: the mic source, 44100 Hz, stereo and 16-bit
     * PCM. They are public and mutable, so changing them changes what isHasPermission tests.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRateInHz = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * isHasPermission overwrites this with the minimum buffer size it obtained, or with a negative
     * error code when the configuration is rejected.
     */
    public static int bufferSizeInBytes = 0;

    /**
     * 通过尝试录音判断是否拥有录音权限
     */
    public static boolean isHasPermission(Context context) {
        // The answer depends on whether recording really starts: when access is refused,
        // startRecording may throw IllegalStateException or leave the recorder idle, and both
        // cases reach the state check below and give false.
        AudioRecord _audioRecord;
        bufferSizeInBytes = 0;
        // getMinBufferSize can return a negative error code on devices that do not support this
        // configuration. The AudioRecord constructor would reject it, so the probe fails here.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        if (bufferSizeInBytes < 0) {
            return false;
        }
        // The minimum buffer size is enough here, since the recorder is only started and stopped
        // and no audio is read.
        _audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        // 开始录音。
        try {
            _audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        boolean result;
        // Both branches release the recorder, so the microphone is free for later recording; stop
        // is called only on a recorder that actually started.
        if (_audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            _audioRecord.release();
            result = false;
        } else {
            _audioRecord.stop();
            _audioRecord.release();
            result = true;
        }
        return result;
    }
}
