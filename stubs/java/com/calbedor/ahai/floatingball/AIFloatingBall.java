// Stand-in for the host app's floating "assistant" ball: switched on and off by the app, it keeps
// its links and badge count; AIFloatingViewController shows it.
package com.calbedor.ahai.floatingball;

import android.app.Activity;

public class AIFloatingBall {
    private static AIFloatingBall sInstance;
    private FloatWindowInfo mInfo;
    private boolean mEnabled;
    private String mBadge = "0";

    public static synchronized AIFloatingBall instance() {
        if (sInstance == null) {
            sInstance = new AIFloatingBall();
        }
        return sInstance;
    }

    public void assistant(Activity activity, FloatWindowInfo info) {
        assistant(activity, info, false);
    }

    public void assistant(Activity activity, FloatWindowInfo info, boolean showTip) {
        mInfo = info;
        mEnabled = true;
        AIFloatingViewController.init(activity);
        AIFloatingViewController.instance().show(true, android.view.View.VISIBLE, showTip);
    }

    /**
     * @param clearBadge also resets the badge count
     */
    public void disAssistant(Activity activity, String historySchema, boolean clearBadge) {
        mEnabled = false;
        if (clearBadge) {
            mBadge = "0";
        }
        AIFloatingViewController.instance().refresh();
    }

    public boolean isShown() {
        return AIFloatingViewController.instance().isBallShown();
    }

    /**
     * @param sign     the caller's signature of the request (not checked here)
     * @param moduleId the count shown on the badge ("0" hides it)
     */
    public void setBadge(String sign, String moduleId) {
        mBadge = moduleId;
        AIFloatingViewController.instance().updateBadge(moduleId);
    }

    boolean isEnabled() {
        return mEnabled;
    }

    String getBadge() {
        return mBadge;
    }

    FloatWindowInfo getInfo() {
        return mInfo;
    }
}
