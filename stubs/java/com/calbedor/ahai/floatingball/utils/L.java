// Stand-in for the host app's floating-ball logger: writes to android.util.Log.
package com.calbedor.ahai.floatingball.utils;

import android.util.Log;

public class L {
    private static final String TAG = "AIFloatingBall";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
