/*
 * Parses the params of a wakeup callback into an error code, a description and a word, reading
 * either of two JSON shapes, and keeps the raw string unchanged.
 */
package com.calbedor.plugin.assistant.voice.wakeup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 唤醒事件的结果：保存原始json，解析出错误码、说明和唤醒词
 */
public class WakeUpResult {

    private String origalJson;
    private String word;
    private String desc;
    private int errorCode;

    /**
     * 唤醒成功（wp.data）的json为{"errorCode":0,"errorDesc":"...","word":"..."}，
     * 出错（wp.error）的json为{"error":..,"sub_error":..,"desc":"..."}
     */
    public static WakeUpResult parseJson(String jsonStr) {
        WakeUpResult result = new WakeUpResult();
        result.origalJson = jsonStr;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // If "errorCode" is present, the success shape is read; otherwise the JSON is read as
            // the error shape, whose "error" field becomes errorCode.
            if (json.has("errorCode")) {
                result.errorCode = json.optInt("errorCode");
                result.desc = json.optString("errorDesc");
            } else {
                result.errorCode = json.optInt("error");
                result.desc = json.optString("desc");
            }
            // optString returns "" for a missing key, so results of the error shape carry an empty
            // word rather than null.
            result.word = json.optString("word");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getOrigalJson() {
        return origalJson;
    }

    public String getWord() {
        return word;
    }

    public String getDesc() {
        return desc;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Any non-zero code counts as an error, negative values included.
     */
    public boolean hasError() {
        return errorCode != 0;
    }
}
