// Stand-in for the host ad SDK's screen helper: dp to pixel conversion.
package com.calbedor.advertsdk.common.util;

import android.content.Context;

public class ScreenUtils {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
