package com.calbedor.plugin.assistant.util;

import com.calbedor.mainlib.common.util.LogUtil;

/**
 * description ： String 工具类
 * <p>
 */
public class StringUtil {

    private static final String TAG = "StringUtil";

    /**
     * 字符串转float
     *
     * @param str          将要转换的字符串
     * @param defaultValue 默认值
     * @return 转换结果，失败时为默认值
     */
    public static float getFloat(String str, float defaultValue) {
        // A null or unparsable string returns defaultValue and logs an error.
        float result = defaultValue;
        try {
            result = Float.parseFloat(str);
        } catch (Exception e) {
            LogUtil.e(TAG, "非法字符串");
        }
        return result;
    }

    /**
     * 字符串转double
     *
     * @param str          将要转换的字符串
     * @param defaultValue 默认值
     * @return 转换结果，失败时为默认值
     */
    public static double getDouble(String str, float defaultValue) {
        // defaultValue is a float and is widened to double; a null or unparsable string returns
        // it.
        double result = defaultValue;
        try {
            result = Double.valueOf(str);
        } catch (Exception e) {
            LogUtil.e(TAG, "非法字符串");
        }
        return result;
    }
}
