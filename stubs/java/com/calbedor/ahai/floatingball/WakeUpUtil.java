// Stand-in for the host app's voice wake-up switch: the user's choice kept in SharedPreferences.
// Wake-up itself is a device service, so every device counts as supported.
package com.calbedor.ahai.floatingball;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.mainlib.core.AHBaseApplication;

public class WakeUpUtil {
    private static final String NAME = "ai_wakeup";
    private static final String KEY_STATE = "baidu_wakeup_state";
    /** The host's default for the wake-up switch: 1 means it offers to turn wake-up on. */
    private static final int DEFAULT_VALUE = 1;

    private static SharedPreferences sp() {
        return AHBaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBaiduWakeupState() {
        return sp().getBoolean(KEY_STATE, false);
    }

    public static void setBaiduWakeupState(boolean open) {
        sp().edit().putBoolean(KEY_STATE, open).apply();
    }

    public static int getDefaultBaiduWakeupValue() {
        return DEFAULT_VALUE;
    }

    public static boolean isSupported() {
        return true;
    }
}
