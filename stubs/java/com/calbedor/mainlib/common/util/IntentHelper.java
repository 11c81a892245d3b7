// Stand-in for the host app's activity starter: starts the Intent it is given (a new task
// from a non-Activity context); a link that nothing handles is logged, not thrown.
package com.calbedor.mainlib.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class IntentHelper {
    private static final String TAG = "IntentHelper";

    public static void invokeActivity(Context context, Intent intent) {
        startActivity(context, intent);
    }

    public static void invokeActivityForResult(Activity activity, Intent intent, int requestCode) {
        startActivityForResult(activity, intent, requestCode);
    }

    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "no activity for " + intent);
        }
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "no activity for " + intent);
        }
    }
}
