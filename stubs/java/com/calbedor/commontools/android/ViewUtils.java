// Stand-in for the host app's view helpers: a guard against repeated clicks.
package com.calbedor.commontools.android;

import android.os.SystemClock;

public class ViewUtils {
    private static final long MIN_INTERVAL = 500;
    private static long sLastClickTime;

    /**
     * True when called again less than MIN_INTERVAL ms after the last click that went through.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A last click ahead of the clock (a clock that started again) doesn't count.
        if (sLastClickTime != 0 && now >= sLastClickTime && now - sLastClickTime < MIN_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
