/*
 * Runs voice wake-word listening while the app is in the foreground, and opens the assistant when
 * a wake word is accepted. onCreate hands mListener to the MyWakeup singleton. onStartCommand
 * decides whether to begin listening, either after runtime checks or from a stored preference.
 * When a wake word passes the filters in onSuccess, recognition is stopped, and the recognizer's
 * onStop callback then opens the assistant screen. The static isAssistantChatAlive flag, written
 * by ActivityAliveBroadcastReceiver, and the static main-thread mHandler are shared by every
 * instance. mHandler also polls the record-audio permission after each stop.
 */
package com.calbedor.plugin.assistant.voice.wakeup;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.calbedor.ahai.floatingball.WakeUpUtil;
import com.calbedor.ahai.floatingball.manager.HiVoiceGuideFloatManager;
import com.calbedor.business.permission.AHPermission;
import com.calbedor.business.permission.checker.DoubleChecker;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.mainlib.business.sdk.SdkUtil;
import com.calbedor.mainlib.business.voicesdk.VoicePlayViewHolder;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.util.AssistantUtil;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SPUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;
import com.calbedor.uianalysis.AHUIAnalysis;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ATWakeupService extends Service {

    /**
     * Written by ActivityAliveBroadcastReceiver from its isAlive extra. While it is true, a
     * filtered start request does nothing and a detected wake word is ignored.
     */
    public static boolean isAssistantChatAlive = false;

    /**
     * Set in onSuccess and used in onStop, so the assistant opens only after recognition has
     * stopped and the microphone is released.
     */
    private boolean isWakeUp = false;

    public static final String KEY_FROM = "from";

    /***
     * 指令来源唤醒
     */
    public static final String FROM_WAKEUP = "1";
    /**
     * Static handler on the main thread, shared across service instances. onStartCommand and
     * onDestroy clear all of its messages, and that also ends the permission poll.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1: // 循环调用检测录音权限
                    // Constants.startTime is set by MyWakeup.stop, so this logs the time since
                    // recognition was stopped. The check reposts itself every 10 ms until it
                    // passes, so each round logs about 10 ms more than the last.
                    LogUtils.d(TAG,"正在检测录音权限，已执行时间时间："+(System.currentTimeMillis() - Constants.startTime)+"ms");
                    // 仅供系统判断权限已经调用小
                    DoubleChecker doubleChecker = new DoubleChecker();
                    boolean hasPermission = doubleChecker.hasPermission(AHBaseApplication.getContext(), new String[]{Manifest.permission.RECORD_AUDIO});
                    LogUtils.d(TAG, "hasPermission:RECORD_AUDIO=====" + hasPermission);
                    // Publishes the result for other code. MyWakeup.start sets this flag false and
                    // onError sets it true.
                    Constants.isHasRecordPermission = hasPermission;
                    if (!hasPermission) {
                        mHandler.sendEmptyMessageDelayed(1,10);
                    }
                    break;
            }
        }
    };

    private static final String TAG = "ATWakeupService";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.e(TAG, "onCreate:应用是否在前台----" + !AHUIAnalysis.getInstance().isAppBackground());
        // In the background MyWakeup is not initialised here, so its start sends nothing unless an
        // earlier init already created the EventManager.
        if (!AHUIAnalysis.getInstance().isAppBackground()) {
            // 注册语音唤醒
            MyWakeup.getInstance().init(ATWakeupService.this, mListener);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.e(TAG, "onBind");
        // Binding is not supported; the service is driven only by start and stop requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e(TAG, "onStartCommand:应用是否在前台----" + !AHUIAnalysis.getInstance().isAppBackground());
        if (AHUIAnalysis.getInstance().isAppBackground()) {
            // 不执行语音唤醒
            stopSelf();
        } else {
            boolean isFilter=true;
            if (intent != null) {
                // Defaults to true, so a null intent or a missing extra is treated as a filtered
                // request.
                isFilter=intent.getBooleanExtra("isFilter", true);
            }
            // 1 过滤
            if (!isFilter || !isAssistantChatAlive) {
                if(getBaseContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M){
                    // Cancels a pending check from an earlier command, so rapid repeated commands
                    // run only the last check. This also stops any permission poll in progress.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int sdkInt = Build.VERSION.SDK_INT;
                            boolean hasPermissions = AHPermission.hasPermissions(AHBaseApplication.getContext(), new String[]{Manifest.permission.RECORD_AUDIO});
                            LogUtils.e(TAG, "sdkInt:" + sdkInt+",------,hasPermissions:"+hasPermissions);
                            // The device SDK level is checked separately from targetSdkVersion.
                            // With the 800 ms wait in startDelay, listening begins about 1300 ms
                            // after the command.
                            if (sdkInt >= Build.VERSION_CODES.M && hasPermissions && WakeUpUtil.isSupported() && WakeUpUtil.getBaiduWakeupState()) {
                                start();
                            }
                        }
                    },500);
                }else if (SPUtil.getString("ai_wakeup_voice_state", "10.3.5_0").equals("10.3.5_0")) {
                    // 执行语音唤醒
                    start();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.e(TAG, "onTrimMemory()");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtils.e(TAG, "onTrimMemory()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG, "onDestroy()");
        // Release stops the engine and unregisters the listener before pending handler work is
        // dropped, so no further callbacks reach this service.
        release();
        // 资源释放
        mHandler.removeCallbacksAndMessages(null);
    }

    private void start() {
        // Goes through startDelay, so listening is deferred 800 ms and skipped while the AI window
        // is shown.
        MyWakeup.getInstance().startDelay();
    }

    protected void stop() {
        MyWakeup.getInstance().stop();
    }

    protected void release() {
        // 资源释放
        MyWakeup.getInstance().release();
    }

    /**
     * Given to MyWakeup.init. onSuccess decides whether to act on a wake word, and onStop carries
     * out the action once recognition has ended.
     */
    private IWakeupListener mListener = new IWakeupListener() {
        @Override
        public void onSuccess(String word, WakeUpResult result) {
            LogUtil.i(TAG, "ATWakeupService onSuccess");
            // If the chat is alive, the current screen is blacklisted, or voice playback is
            // speaking, recognition keeps running and the word is ignored.
            if (!isAssistantChatAlive && !isInBlackList() && !(VoicePlayViewHolder.getSingleton().isVoiceEnable() && VoicePlayViewHolder.getSingleton().isSpeaking())) {
                stop();
                isWakeUp = true;
            }
            LogUtils.e(TAG, "唤醒成功，唤醒词：" + word);
        }

        @Override
        public void onStop() {
            LogUtils.e(TAG, "唤醒词识别结束：");
            LogUtils.d(TAG,"执行语音唤醒stop方法到回调的时间是："+(System.currentTimeMillis() - Constants.startTime)+"ms");
            // 仅供系统判断权限已经调用小
            DoubleChecker doubleChecker = new DoubleChecker();
            boolean hasPermission = doubleChecker.hasPermission(AHBaseApplication.getContext(), new String[]{Manifest.permission.RECORD_AUDIO});
            LogUtils.d(TAG, "hasPermission:RECORD_AUDIO=====" + hasPermission);
            // The permission poll starts on every stop, whether or not a wake word was accepted.
            mHandler.sendEmptyMessageDelayed(1,10);
            if (isWakeUp) {
                String content = "autohome://assistant/voiceassistant?actiontype=invoke";
                SchemaInvokeUtil.invokeAiScheme(AHBaseApplication.getContext(), content, FROM_WAKEUP);
                // Cleared right after use, so a later plain stop does not open the assistant
                // again.
                isWakeUp = false;
                // 统计语音唤醒次数
                CountPvClickUtil.recordCommonStatus("car_aide_voice_up");
            }
        }

        @Override
        public void onError(int errorCode, String errorMessge, WakeUpResult result) {
            LogUtils.e(TAG, "唤醒错误：" + errorCode + "" + ";错误消息：" + errorMessge + "; 原始返回"
                    + "" + (result != null ? result.getOrigalJson() : null));
            // Marks record permission as held even on error, overwriting the false that
            // MyWakeup.start set.
            Constants.isHasRecordPermission = true;
            if (result != null) {
                try {
                    String origalJson = result.getOrigalJson();
                    JSONObject jsonObject = new JSONObject(origalJson);
                    jsonObject.getInt("sub_error");
                } catch (JSONException e) {
                    // A malformed original JSON is only printed; the callback returns normally.
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onASrAudio(byte[] data, int offset, int length) {
            // 回调音频
            LogUtils.e(TAG, "audio data： " + data.length);
        }
    };

    /**
     * 黑名单，黑名单中的页面不接受语音唤醒
     */
    private final String[] BLACK_LIST = new String[] {
            "com.miravex.autohome.LogoActivity", //启动页
            "com.calbedor.main.article.activitys.ArticlePagerActivity", //大图页
            "com.calbedor.plugin.uchuang.activity.CheJiaHaoH5Activity", //车家号大图页
            "com.calbedor.littlevideo.record.AHVideoRecordActivity", //视频录制页
            "com.calbedor.plugin.assistant.mvp.ui.activity.AITodayNewsActivity",
    };

    /**
     * Exact match against the fully qualified name of the current component. A null name matches
     * no entry.
     */
    private boolean isInBlackList() {
        boolean inBlack = false;
        String prevActivityNameOrFragmentName = AHUIAnalysis.getInstance().getCurrComponentName();
        for (String name : BLACK_LIST) {
            if (name.equals(prevActivityNameOrFragmentName)) {
                LogUtil.d(TAG, "黑名单--" + name);
                inBlack = true;
                break;
            }
        }
        return inBlack;
    }

    /**
     * True only when a process named after this package is listed with IMPORTANCE_FOREGROUND. A
     * null process list gives false.
     */
    private static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        if (runningAppProcessInfoList == null) {
            LogUtil.d(TAG, "runningAppProcessInfoList is null!");
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
            if (processInfo.processName.equals(context.getPackageName()) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private void showHiVoiceGuide() {
        // Shown at most once: the key is written only after a successful show. If the current
        // activity is null or finishing, the key stays unset and a later call tries again.
        if (SPUtil.getString("ai_hi_guide_tip") == null && "1".equals(dealWakeupPermission())) {
            // 弹出嗨车浮层
            HiVoiceGuideFloatManager hiVoiceGuideFloatManager = new HiVoiceGuideFloatManager();
            Activity currentActivity = UserHelper.getCurrentActivity();
            if (currentActivity != null && !currentActivity.isFinishing()) {
                hiVoiceGuideFloatManager.createFloatWindow(currentActivity);
                hiVoiceGuideFloatManager.show(0);
                CountPvClickUtil.recordCommonShowPV("car_aide_voices");
                SPUtil.setString("ai_hi_guide_tip", "1");
            }
        }
    }

    /**
     * Returns "1" only when the AB group is B, the setting reports 0, record permission is held
     * and wake-up is supported. For example, group A gives "0".
     */
    private String dealWakeupPermission(){
        // AB版
        boolean isB = "B".equals(SdkUtil.getSdkABVersion("carhelper_voicewakeup_switch_android"));
        // 语音开关
        int wakeup = AssistantUtil.isSettingOpened();
        // 语音权限
        boolean hasPermission = AHPermission.hasPermissions(AHBaseApplication.getContext(), new String[]{Manifest.permission.RECORD_AUDIO});
        LogUtils.d(TAG, "语音权限hasPermission:" + hasPermission);
        // 语音唤醒是否可用
        return (isB && (wakeup == 0) && hasPermission && WakeUpUtil.isSupported()) ? "1" : "0";
    }
}
