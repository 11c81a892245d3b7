// Stand-in for the host app's AI-module preferences: a SharedPreferences file of the application.
package com.calbedor.ahai.floatingball.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.mainlib.core.AHBaseApplication;

public class AISpUtil {
    private static final String NAME = "ai_floating_ball";
    private static final String KEY_AI_WINDOW_STATE = "ai_window_state";
    private static final String KEY_SHOW_STATE = "float_ball_show_state";

    private static SharedPreferences sp() {
        return AHBaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Reads a value of the default's type (String, Integer, Boolean, Long or Float). */
    public static Object get(String key, Object defValue) {
        SharedPreferences sp = sp();
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** Whether the assistant window is open. */
    public static boolean getAIWindowState() {
        return sp().getBoolean(KEY_AI_WINDOW_STATE, false);
    }

    public static void setAIWindowState(boolean show) {
        sp().edit().putBoolean(KEY_AI_WINDOW_STATE, show).apply();
    }

    /** Whether the floating ball is to be shown. */
    public static void setShowState(boolean show) {
        sp().edit().putBoolean(KEY_SHOW_STATE, show).apply();
    }
}
