// Stand-in for the host app's Application: keeps the process-wide instance and context, and
// tracks the activity stack and the resumed activity for ActivityStack and UserHelper.
package com.calbedor.mainlib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.calbedor.mainlib.common.user.UserHelper;

public class AHBaseApplication extends Application {
    private static AHBaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallback() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.getStack().push(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                UserHelper.setCurrentActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getStack().remove(activity);
                if (UserHelper.getCurrentActivity() == activity) {
                    UserHelper.setCurrentActivity(null);
                }
            }
        });
    }

    public static Context getContext() {
        return sInstance;
    }

    public static AHBaseApplication getInstance() {
        return sInstance;
    }
}
