// Stand-in for the host app's tablet / foldable detection.
package com.calbedor.commonlib.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

public class AHPadAdaptUtil {

    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isFoldable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }
}
