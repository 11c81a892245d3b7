// Stand-in for the host app's double-click guard.
package com.calbedor.commonlib.tools;

import android.os.SystemClock;

public class ClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long sLastClickTime;

    /**
     * True when called again less than MIN_INTERVAL ms after the last click that went through.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < MIN_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
