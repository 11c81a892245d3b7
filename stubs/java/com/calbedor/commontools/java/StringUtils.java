// Stand-in for the host app's string helpers: number parsing with a default.
package com.calbedor.commontools.java;

public class StringUtils {

    public static int getInt(String value, int defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
