// Stand-in for the host app's server-synchronised clock: the device time in seconds.
package com.calbedor.mainlib.common.util;

public class TimeStampHelper {
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
