/*
 * Checks in one call whether a value is null or empty, covering text, collections, maps and
 * arrays; isNotEmpty is its negation.
 */
package com.calbedor.plugin.assistant.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * description ： 对象判空工具类
 */
public class ObjectUtils {

    /**
     * null、空字符串、空集合、空Map、长度为0的数组都算空；其他对象不为null即不空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        // Also works for primitive arrays such as int[], because Array.getLength accepts them. An
        // array holding only empty elements still counts as not empty.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        // Any other type, for example an Integer 0, counts as not empty.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
