// Stand-in for the host app's analytics agent: records nothing, only logs each real-time event.
package com.calbedor.ums;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UmsAgent {
    private static final String TAG = "UmsAgent";

    public static void realTimeStatistics(Context context, String key, Map<String, String> params) {
        Log.d(TAG, "realTimeStatistics " + key + " " + params);
    }
}
