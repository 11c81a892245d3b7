// Stand-in for the host app's UI analytics: follows the activity lifecycle to tell whether the
// app is in the background and which page is current; records nothing, only logs switches.
package com.calbedor.uianalysis;

import android.app.Activity;
import android.util.Log;

import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.core.ActivityLifecycleCallback;

public class AHUIAnalysis {
    private static final String TAG = "AHUIAnalysis";
    private static AHUIAnalysis sInstance;

    /** The application whose activities are followed (a new one in each Robolectric test). */
    private AHBaseApplication mRegistered;
    private int mStartedCount;
    private String mCurrComponentName;

    public static synchronized AHUIAnalysis getInstance() {
        if (sInstance == null) {
            sInstance = new AHUIAnalysis();
        }
        sInstance.register();
        return sInstance;
    }

    private void register() {
        AHBaseApplication app = AHBaseApplication.getInstance();
        if (mRegistered == app || app == null) {
            return;
        }
        mRegistered = app;
        mStartedCount = 0;
        mCurrComponentName = null;
        // Registered late: the activity already resumed counts as the one started page.
        Activity current = UserHelper.getCurrentActivity();
        if (current != null && !current.isFinishing()) {
            mStartedCount = 1;
            mCurrComponentName = current.getClass().getName();
        }
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallback() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (mStartedCount++ == 0) {
                    Log.d(TAG, "app switched to foreground");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrComponentName = activity.getClass().getName();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mStartedCount = Math.max(0, mStartedCount - 1);
                if (mStartedCount == 0) {
                    Log.d(TAG, "app switched to background");
                }
            }
        });
    }

    public boolean isAppBackground() {
        return mStartedCount == 0;
    }

    public String getCurrComponentName() {
        return mCurrComponentName;
    }

    public interface AppForeBackSwitchListener {
        void onAppSwitchToForeground();

        void onAppSwitchToBackground();
    }
}
