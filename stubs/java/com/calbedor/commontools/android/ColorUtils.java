// Stand-in for the host app's colour helpers: parses "#RRGGBB" / "#AARRGGBB", "#" optional.
package com.calbedor.commontools.android;

import android.graphics.Color;

public class ColorUtils {

    public static int parseHexColor(String hex) {
        return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }
}
