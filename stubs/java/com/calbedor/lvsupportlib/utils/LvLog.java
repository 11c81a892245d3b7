// Stand-in for the host support library's printf-style logger, writing to android.util.Log.
package com.calbedor.lvsupportlib.utils;

import android.util.Log;

public class LvLog {

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }
}
