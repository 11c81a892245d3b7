// Stand-in for the host app's settings launcher: opens this app's system settings page and calls
// onComeback's action once the user returns to the app.
package com.calbedor.business.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class Setting {
    private final Context mContext;
    private final String mIntentAction;
    private Action mComeback;

    Setting(Context context) {
        this(context, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    }

    Setting(Context context, String intentAction) {
        mContext = context;
        mIntentAction = intentAction;
    }

    public Setting onComeback(Action comeback) {
        mComeback = comeback;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mIntentAction, Uri.fromParts("package", mContext.getPackageName(), null));
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (mComeback != null) {
            watchComeback();
        }
        mContext.startActivity(intent);
    }

    /**
     * The settings page belongs to another app, so coming back shows as one of this app's
     * activities (the caller, if it is one) pausing and then resuming.
     */
    private void watchComeback() {
        final Application app = (Application) mContext.getApplicationContext();
        final Activity caller = mContext instanceof Activity ? (Activity) mContext : null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean mLeft;

            @Override
            public void onActivityPaused(Activity activity) {
                if (caller == null || caller == activity) {
                    mLeft = true;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (mLeft && (caller == null || caller == activity)) {
                    app.unregisterActivityLifecycleCallbacks(this);
                    mComeback.onAction();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface Action {
        void onAction();
    }
}
