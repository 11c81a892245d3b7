// Stand-in for the host app's sign-in state and current activity: logged out until a test's
// own call to setUser logs a user in; the current activity is set on each resume.
package com.calbedor.mainlib.common.user;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class UserHelper {
    private static User sUser;
    private static WeakReference<Activity> sCurrentActivity;

    public static boolean isLogin() {
        return sUser != null;
    }

    public static User getUser() {
        return sUser;
    }

    /** Only for tests: logs the given user in, or out with null. */
    public static void setUser(User user) {
        sUser = user;
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity != null ? sCurrentActivity.get() : null;
    }

    public static void setCurrentActivity(Activity activity) {
        sCurrentActivity = activity != null ? new WeakReference<>(activity) : null;
    }
}
