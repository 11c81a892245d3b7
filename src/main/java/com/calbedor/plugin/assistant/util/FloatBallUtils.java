/*
 * Routes requests to show or hide the assistant's floating ball, and does the showing and hiding.
 * controlFloatBall first broadcasts the requested visibility inside the app's own package. It then
 * either applies a forced value, which it stores under "float_ball_switch", or applies a
 * non-forced value only while nothing is stored yet. showFloatBall and hideFloatBall both act
 * through the activity that getUseContext picks. Every method logs and swallows its exceptions
 * instead of passing them to the caller.
 */
package com.calbedor.plugin.assistant.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.calbedor.ahai.floatingball.AIFloatingBall;
import com.calbedor.ahai.floatingball.AIFloatingViewController;
import com.calbedor.ahai.floatingball.FloatWindowInfo;
import com.calbedor.ahai.floatingball.utils.AISpUtil;
import com.calbedor.commonlib.tools.AHPadAdaptUtil;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.core.ActivityStack;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.uianalysis.AHUIAnalysis;

public class FloatBallUtils {

    //显示、隐藏悬浮球
    public static void controlFloatBall(String isShow) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.calbedor.plugin.assistant.network_end");
            // The broadcast flag is true only for "1" and "101". Any other string sends false,
            // even though the switch below then does nothing for it. A null argument still sends
            // false, after which the switch on it throws and ends in the catch below.
            intent.putExtra("isShow","1".equals(isShow)|| "101".equals(isShow));
            intent.setPackage(AHBaseApplication.getContext().getPackageName());
            AHBaseApplication.getContext().sendBroadcast(intent);

            switch (isShow) {
                case "101":
                case "100": // 强制控制
                    // A forced value overwrites whatever was stored, so a later non-forced "1" or
                    // "0" cannot change the result. The show state flag is updated to match.
                    AISpUtil.put("float_ball_switch", isShow);
                    if ("101".equals(isShow)) {
                        showFloatBall(true);
                        AISpUtil.setShowState(true);
                    } else {
                        AISpUtil.setShowState(false);
                        hideFloatBall();
                    }
                    break;
                case "1":
                case "0": // 非强制控制
                    // The stored value acts as a latch: the first non-forced call records itself,
                    // and later ones defer to what is stored. Example: "0" then "1" leaves "0"
                    // stored, and the second call does not show the ball.
                    String keepState = (String) AISpUtil.get("float_ball_switch", "");
                    if (TextUtils.isEmpty(keepState)) {
                        AISpUtil.put("float_ball_switch", isShow);
                        if ("1".equals(isShow)) {
                            showFloatBall(true);
                        }
                    } else {
                        // Once a value is stored, a non-forced call can only re-show the ball per
                        // that value ("1" or a forced "101"); the stored value is never changed
                        // here and the ball is never hidden here.
                        if ("1".equals(keepState) || "101".equals(keepState)) {
                            showFloatBall(true);

                        }
                    }
                    break;
                default:
                    break;
            }


        } catch (Exception e) {
            LogUtils.e("floatball","controlFloatBall Exception");
            e.printStackTrace();
        }
    }

    /**
     * Does nothing on pads and foldables. Otherwise it records a display PV only when the
     * controller's permission check passes, initialises the controller on the chosen activity and
     * attaches the ball with the history schema. When the app is in the background it also calls
     * show on the controller. showTip is passed straight to assistant.
     */
    public static void showFloatBall(boolean showTip) {
        try {
            if (!AHPadAdaptUtil.isPad(AHBaseApplication.getContext()) && !AHPadAdaptUtil.isFoldable(AHBaseApplication.getContext())) {
                if (AIFloatingViewController.instance().checkPermission(AHBaseApplication.getContext())) {
                    // 悬浮球显示pv
                    CountPvClickUtil.recordCommonShowPV("car_aide_jjxm_app_ball");
                }
                AIFloatingViewController.init(getUseContext());
                FloatWindowInfo floatWindowInfo = new FloatWindowInfo();
                floatWindowInfo.setSchema("autohome://assistant/history");
                floatWindowInfo.setHistorySchema("autohome://assistant/history");
                AIFloatingBall.instance().assistant(getUseContext(), floatWindowInfo, showTip);
                if (AHUIAnalysis.getInstance().isAppBackground()) {
                    AIFloatingViewController.instance().show(true, 8, false);
                }
                // Both branches set the badge to Constants.FLOATBALL_MESSAGE as text, so 3 becomes
                // "3" and 0 becomes "0". Only a positive count records the extra badge PV.
                if (Constants.FLOATBALL_MESSAGE > 0) {
                    CountPvClickUtil.recordCommonShowPV("car_aide_jjxm_app_ball_xx");
                    // The badge call is signed over the current time in whole seconds; for
                    // example, 12345678 ms gives "12345".
                    String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                    String token = SignHelper.getStringSign(timestamp);
                    AIFloatingBall.instance().setBadge(token, Constants.FLOATBALL_MESSAGE + "");
                } else {
                    String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                    String token = SignHelper.getStringSign(timestamp);
                    AIFloatingBall.instance().setBadge(token, Constants.FLOATBALL_MESSAGE + "");
                }
            }
        } catch (Exception e) {
            LogUtils.e("floatball","showFloatBall Exception");
            e.printStackTrace();
        }
        
    }

    private static void hideFloatBall() {
        try {
            // Detaches the ball registered under the same schema string that showFloatBall set.
            AIFloatingBall.instance().disAssistant(getUseContext(), "autohome://assistant/history", true);
        } catch (Exception e) {
            LogUtils.e("floatball","hideFloatBall Exception");
            e.printStackTrace();
        }
    }

    /**
     * Prefers the parent of the first activity in ActivityStack when that parent's local class
     * name is exactly "MainActivity". In every other case, including an empty stack or a missing
     * parent, it falls back to UserHelper.getCurrentActivity().
     */
    public static Activity getUseContext() {
        Activity activity = null;
        if (ActivityStack.getStack().size() > 0) {
            Activity parentActivity = ((Activity) ActivityStack.getStack().elementAt(0)).getParent();
            if (parentActivity != null && "MainActivity".equals(parentActivity.getLocalClassName())) {
                activity = parentActivity;
            } else {
                activity = UserHelper.getCurrentActivity();
            }
        } else {
            activity = UserHelper.getCurrentActivity();
        }
        return activity;
    }
}
