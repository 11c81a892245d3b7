/*
 * Exposes a content provider whose getType call is used as a command channel for the voice
 * assistant. It answers with short plain strings rather than rows. The voiceassistant path hands
 * the URI to IntentUtil. The three recording paths act on MyWakeup only when SdkUtil's value for
 * "carhelper_voicewakeup_switch_android" is "B" and AssistantUtil.isSettingOpened() returns 0. The
 * other provider methods are no-ops.
 */
package com.calbedor.plugin.assistant.mvp.model.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.calbedor.commontools.android.LogUtils;
import com.calbedor.mainlib.business.sdk.SdkUtil;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.util.AssistantUtil;
import com.calbedor.plugin.assistant.util.IntentUtil;
import com.calbedor.plugin.assistant.voice.wakeup.MyWakeup;

public class VoiceAssistantProvider extends ContentProvider {
    private static final String TAG = "VoiceAssistantProvider";

    public static final String AUTHORITY = "assistant";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    public static final Uri CONTENT_URI_GETAPPUSED = Uri.parse("content://" + AUTHORITY+"/voiceassistant");

    public static final int VOICEASSISTANT_SHOW_TYPE = 1;

    public static final int RECORDING_REQUEST_TYPE=2;
    public static final int RECORDING_RELEASE_TYPE=3;
    public static final int RECORDING_PERMISSION_TYPE = 4;

    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Paths match exactly, with no trailing segment, so a URI with anything appended falls to
        // the default branch.
        uriMatcher.addURI(AUTHORITY,"voiceassistant" , VOICEASSISTANT_SHOW_TYPE);
        uriMatcher.addURI(AUTHORITY,"recordingrequest" , RECORDING_REQUEST_TYPE);
        uriMatcher.addURI(AUTHORITY,"recordingrelease" , RECORDING_RELEASE_TYPE);
        uriMatcher.addURI(AUTHORITY,"recordingpermission" , RECORDING_PERMISSION_TYPE);
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String s, @Nullable String[] strings1, @Nullable String s1) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        LogUtil.d(TAG, "getType Uri:" + uri);
        int pid = android.os.Process.myPid();
        Log.d(TAG,"进程id:"+pid);
        // Every branch assigns this, so the method never returns "".
        String result = "";
        switch (uriMatcher.match(uri)) {
            case VOICEASSISTANT_SHOW_TYPE:
                if (AHClientConfig.getInstance().isDebug()){
                    LogUtils.d("tqq","通过ContentProvider协议调用小秘浮窗");
                }
                // 处理语音小秘浮窗的scheme
                IntentUtil.handleVoiceAssistantScheme(uri);
                // The reply is "0" whatever the scheme handler did.
                result = "0";
                break;
            case RECORDING_REQUEST_TYPE:
                LogUtils.e(TAG,"收到录制音轨占用消息");
                boolean isB = "B".equals(SdkUtil.getSdkABVersion("carhelper_voicewakeup_switch_android"));
                int isWakeuped = AssistantUtil.isSettingOpened();
                result = "0";
                // Outside the gate, wakeup keeps running and the reply is "0". Inside it, wakeup
                // is stopped and a second key picks the reply: A gives 200, B 300, C 500, D 1000,
                // and E or any other value 0. Example: with the gate open and the key at "C", the
                // reply is "500".
                if (isB&&isWakeuped==0){
                    MyWakeup.getInstance().stop();
                    String delayVersion=SdkUtil.getSdkABVersion("carhelper_wakeupstop_delay_beginvideo_android");
                    if ("A".equals(delayVersion)){
                        result="200";
                    }else if ("B".equals(delayVersion)){
                        result="300";
                    }else if ("C".equals(delayVersion)){
                        result="500";
                    }else if ("D".equals(delayVersion)){
                        result="1000";
                    }else if ("E".equals(delayVersion)){
                        result="0";
                    }
                }
                break;
            case RECORDING_RELEASE_TYPE:
                LogUtils.e(TAG,"收到录制音轨释放消息");
                boolean isReleaseB = "B".equals(SdkUtil.getSdkABVersion("carhelper_voicewakeup_switch_android"));
                int isReleaseWakeuped = AssistantUtil.isSettingOpened();
                // Same gate as the request branch, but MyWakeup.startDelay is called instead of
                // stop. The reply is "0" either way.
                if (isReleaseB&&isReleaseWakeuped==0){
                    MyWakeup.getInstance().startDelay();
                }
                result = "0";
                break;
            case RECORDING_PERMISSION_TYPE:
                LogUtils.e(TAG,"收到录音权限检测的请求");
                String versionStatus = SdkUtil.getSdkABVersion("carhelper_voicewakeup_switch_android");
                boolean isPermissionB = "B".equals(versionStatus);
                int permissionWakeuped = AssistantUtil.isSettingOpened();
                result = "0";
                // The reply is "1" only when the gate holds and Constants.isHasRecordPermission is
                // false. Every other case, including a closed gate, answers "0".
                if (isPermissionB&&permissionWakeuped==0){
                    if (Constants.isHasRecordPermission){
                        result = "0";
                    }else{
                        result="1";
                    }
                }
                break;

            default:
                // Unknown paths answer with JSON, unlike the plain digit strings above, so callers
                // must handle both forms.
                result = new DisposerResult(-1, "操作失败").format();
                break;
        }
        return result;


    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }


}
