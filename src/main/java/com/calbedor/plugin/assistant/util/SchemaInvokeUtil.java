/*
 * Routes navigation requests by turning scheme strings into Uris, handing Intents to IntentHelper
 * and pausing voice playback after each launch. invoke is the debounced entry point: it needs an
 * Activity, drops calls that come within Constants.MIN_CLICK_DELAY_TIME of the last accepted one,
 * hides the soft keyboard and, 500 ms later, sends http links to the in-app browser and other
 * schemes to a plain start or a start for result. The login-gated jumps start the login screen for
 * a result when the user is logged out and otherwise go to their target. invokeNativeScheme hands
 * schemes containing "actiontype=invoke" to PluginDataHelper instead of starting an activity.
 */
package com.calbedor.plugin.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calbedor.mainlib.business.voicesdk.utils.VoicePlayEventUtil;
import com.calbedor.mainlib.common.helper.PluginDataHelper;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.assistant.constant.Constants;

import java.util.Calendar;

/**
 * APP 内部和APP 外部跳转公用类
 */

public class SchemaInvokeUtil {

    // 上次点击时间
    private static long sLastClickTime;
    /**
     * Holds the last non-empty scheme passed to jumpToYuyue; a later call with an empty scheme
     * reuses it. It is static and shared by all callers.
     */
    static String mScheme;

    public static final int TO_ASK_FROM_TYPE_TEXTCARD = 0;
    public static int toAskFromType = TO_ASK_FROM_TYPE_TEXTCARD;

    public static void invoke(final Context context, final String scheme) {
        // A requestCode of 0 selects a plain start with no result.
        invoke(context, scheme, 0);
    }

    /**
     * 收起软键盘后延迟跳转，1秒内的重复调用被忽略
     *
     * @param context
     * @param scheme
     * @param requestCode 为0时不需要返回结果
     */
    public static void invoke(final Context context, final String scheme, final int requestCode) {
        if (context == null || TextUtils.isEmpty(scheme)) {
            return;
        }

        // Non-Activity contexts are ignored, since the keyboard hiding and the delayed post need
        // the activity's window.
        if (!(context instanceof Activity)) {
            return;
        }

        // sLastClickTime starts at 0, so the first call always passes. With the last accepted call
        // at 10000 ms, a call at 10600 ms is dropped whenever the constant exceeds 600.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long diffTime = currentTime - sLastClickTime;
        LogUtil.e("ListenerUtil currentTime", currentTime + "");
        LogUtil.e("ListenerUtil sLastClickTime", sLastClickTime + "");
        LogUtil.e("ListenerUtil diffTime", diffTime + "");
        if (diffTime < Constants.MIN_CLICK_DELAY_TIME) {
            return;
        }
        // Only accepted calls move the timestamp, so the window is measured from the last accepted
        // call, not from dropped ones.
        sLastClickTime = currentTime;

        final Activity activity = (Activity) context;
        final View decorView = activity.getWindow().getDecorView();
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        // Runs on the UI thread through the decor view after 500 ms; the target is chosen only
        // when the Runnable runs.
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any scheme starting with "http", including https, goes to the in-app browser,
                // and requestCode is ignored on this branch.
                if (scheme.startsWith("http")) {
                    invokeBrowser(context, scheme);
                } else {
                    Uri uri = Uri.parse(scheme);
                    if (requestCode == 0) {
                        startActivityClosePlayer(context, uri);
                    } else {
                        if (context instanceof Activity) {
                            startActivityForResultClosePlayer((Activity) context, uri, Intent.ACTION_VIEW, requestCode);
                        }
                    }
                }
            }
        }, 500);
    }


    public static void invokeBrowser(Context context, String url) {
        // The url is added as a query parameter, so Uri.Builder encodes it; the share button is
        // turned off.
        Uri uri = Uri.parse("autohome://insidebrowser/")
                .buildUpon()
                .appendQueryParameter("url", url)
                .appendQueryParameter("showsharebtn", "false")
                .build();
        startActivityClosePlayer(context, uri);
    }

    public static void invokePictureDetail(Context context, String imageurl) {
        if (context != null) {
            Uri uri = Uri.parse("autohome://assistant/picturepage").buildUpon()
                    .appendQueryParameter("imageurl", imageurl)
                    .build();
            startActivityClosePlayer(context, uri);
        }
    }

    public static void jumpToASK(Context context) {
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        // A logged-out user gets the login screen for a result under REQUEST_CODE_LOGIN instead of
        // the question page.
        if (!UserHelper.isLogin()) {
            startActivityForResultClosePlayer((Activity) context, Uri.parse("autohome://login/login"), Intent.ACTION_VIEW, Constants.REQUEST_CODE_LOGIN);
        } else {
            startActivityForResultClosePlayer((Activity) context, Uri.parse("autohome://rninsidebrowser?url=rn://Club_AskList/AskPost?sourcetype=1"), Intent.ACTION_VIEW, Constants.REQUEST_CODE_QUESTION);
        }

    }

    public static void jumpToNotice(Context context) {
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        if (!UserHelper.isLogin()) {
            startActivityForResultClosePlayer((Activity) context, Uri.parse("autohome://login/login"), Intent.ACTION_VIEW, Constants.REQUEST_CODE_LOGIN_NOTICE);
        } else {
            // Goes through the debounced invoke, so it waits 500 ms and can be dropped by the
            // click window, unlike the direct starts above.
            SchemaInvokeUtil.invoke(context, "autohome://assistant/noticetypelist?from=" + 0);

        }

    }

    /**
     * 统一处理预约的跳转逻辑
     *
     * @param context context
     * @param scheme  scheme预约后续跳转
     */
    public static void jumpToYuyue(Context context, String scheme) {
        // The scheme is stored before the context check, so it is kept even when this call returns
        // early.
        if (!TextUtils.isEmpty(scheme)) {
            SchemaInvokeUtil.mScheme = scheme;
        }
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        if (!UserHelper.isLogin()) {
            startActivityForResultClosePlayer((Activity) context, Uri.parse("autohome://login/login"), Intent.ACTION_VIEW, Constants.REQUEST_CODE_LOGIN_YUYUE);
        } else {
            // Uses mScheme, not the argument. If no scheme was ever stored, invoke returns at its
            // empty check.
            invoke(context, mScheme, Constants.REQUEST_CODE_YUYUE);
        }
    }


    private static void startActivityClosePlayer(Context context, Uri uri) {
        Intent intent = new Intent();
        intent.setData(uri);
        IntentHelper.invokeActivity(context, intent);
        // Playback is paused after the launch request, on every path through this helper.
        VoicePlayEventUtil.pauseSpeaking();
    }


    private static void startActivityForResultClosePlayer(Activity context, Uri uri, String action, int requestCode) {
        Intent intent = new Intent();
        intent.setData(uri);
        intent.setAction(action);
        IntentHelper.invokeActivityForResult(context, intent, requestCode);
        VoicePlayEventUtil.pauseSpeaking();
    }


    /**
     * Native 内部跳转的路径
     *
     * @param context
     * @param scheme
     */
    public static void invokeNativeScheme(Context context, String scheme) {
        if (context == null || TextUtils.isEmpty(scheme)) {
            return;
        }
        // 判斷是否为invoke  scheme，是则交给 PluginDataHelper 处理
        if (isInvokeAction(scheme)) {
            // No activity is started and voice playback is not paused on this branch.
            PluginDataHelper.getData(Uri.parse(scheme));
        } else {
            //跳转到插件
            Uri uri = Uri.parse(scheme).buildUpon().build();
            Intent intent = new Intent();
            intent.setData(uri);
            IntentHelper.invokeActivity(context, intent);
            VoicePlayEventUtil.pauseSpeaking();
        }
    }


    /**
     * AI顾问 跳转，附加 from 参数
     *
     * @param context
     * @param scheme
     * @param from
     */
    public static void invokeAiScheme(Context context, String scheme, String from) {
        invokeAiScheme(context, scheme, from, "");
    }

    /**
     * AI顾问 跳转，附加 from 和 seriesid 参数
     *
     * @param context
     * @param scheme
     * @param from
     * @param seriesid
     */
    public static void invokeAiScheme(Context context, String scheme, String from, String seriesid) {
        if (context == null || TextUtils.isEmpty(scheme)) {
            return;
        }
        Uri.Builder builder = Uri.parse(scheme).buildUpon();
        if (!TextUtils.isEmpty(from)) {
            builder = builder.appendQueryParameter("from", from);
        }
        if (!TextUtils.isEmpty(seriesid)) {
            builder = builder.appendQueryParameter("seriesid", seriesid);
        }
        invokeNativeScheme(context, builder.toString());
    }

    /**
     * 进入车助手视频对话
     * 进入车助手触屏对话
     *
     * @param context
     */
    public static void invokeChatHome(Context context, int from, String conid, String access) {

        // The values are concatenated without encoding, and a null conid or access becomes the
        // text "null". A null context is handled by invokeNativeScheme returning early.
        Uri uri = Uri.parse("autohome://assistant/chat?from=" + from + "&conid=" + conid + "&access=" + access);
        invokeNativeScheme(context, uri.toString());
    }

    /**
     * 是否为 invoke 类型的 scheme
     *
     * @param scheme
     * @return
     */
    private static boolean isInvokeAction(String scheme) {
        return !TextUtils.isEmpty(scheme) && scheme.contains("actiontype=invoke");
    }
}
