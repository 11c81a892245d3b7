/*
 * Joins the partial results of one dictation into a single string held in a static StringBuilder.
 * Each call parses a result JSON, appends the first candidate of every word and returns the whole
 * text so far. A result whose sn is 1 starts a new dictation by clearing the text first.
 */
package com.calbedor.plugin.assistant.util;

import com.iflytek.cloud.RecognizerResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description ： 听写结果转文字。一次听写分多次返回结果，这里把各次结果拼接起来
 */
public class AudioToTextUtils {

    /**
     * Kept between calls; emptied only by clearData or by a result whose sn is 1.
     */
    private static final StringBuilder sText = new StringBuilder();

    /**
     * 清空已拼接的文字，开始新的一次听写前调用
     */
    public static void clearData() {
        sText.setLength(0);
    }

    /**
     * 解析一次结果{"sn":1,"ws":[{"cw":[{"w":"..."}]}]}，取每个词的第一个候选拼到已有文字后面
     *
     * @return 到目前为止拼接的全部文字
     */
    public static String changeResultToText(RecognizerResult result) {
        try {
            JSONObject json = new JSONObject(result.getResultString());
            // 一次听写的第一段结果(sn为1)从空文字开始，上一次听写剩下的文字不带入
            if (json.optInt("sn") == 1) {
                clearData();
            }
            JSONArray words = json.optJSONArray("ws");
            if (words != null) {
                // For example, ws [{cw:[{w:"A"},{w:"B"}]},{cw:[{w:"C"}]}] appends "AC". Words with
                // a missing or empty cw are skipped.
                for (int i = 0; i < words.length(); i++) {
                    JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                    if (candidates != null && candidates.length() > 0) {
                        sText.append(candidates.getJSONObject(0).optString("w"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sText.toString();
    }
}
