/*
 * Converts JSON to objects through one Gson instance that is created once and reused for every
 * call.
 */
package com.calbedor.plugin.assistant.util;

import com.google.gson.Gson;

/**
 * description ： Gson 工具类
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * json转对象，字段名即json的key；json格式错误时抛出JsonSyntaxException，由调用方处理
     */
    public static <T> T jsonToObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
