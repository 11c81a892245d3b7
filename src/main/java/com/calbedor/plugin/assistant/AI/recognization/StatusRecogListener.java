/*
 * Base listener for the recognition engine. onEvent reads the event name and its JSON params and
 * calls one onAsrXxx method, and most of those methods record the matching STATUS_ value in
 * status. Subclasses override the callbacks and call super to keep status in step. A sentence
 * usually runs READY, SPEAKING, RECOGNITION, then FINISHED from a final result, a finish or an
 * error, and NONE on exit. Long speech ends with LONG_SPEECH_FINISHED.
 */
package com.calbedor.plugin.assistant.AI.recognization;

import com.baidu.speech.EventListener;
import com.baidu.speech.SpeechConstant;
import com.calbedor.mainlib.common.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 识别事件监听：解析识别引擎"asr.*"事件的json参数，转成各个onAsrXxx回调，并记录当前状态。
 * 子类覆盖需要的回调。
 */
public class StatusRecogListener implements EventListener {
    private static final String TAG = "StatusRecogListener";

    /** 空闲 */
    public static final int STATUS_NONE = 2;
    /** 引擎就绪，可以开始说话 */
    public static final int STATUS_READY = 3;
    /** 检测到说话，识别中 */
    public static final int STATUS_SPEAKING = 4;
    /** 说话结束，等待最终结果 */
    public static final int STATUS_RECOGNITION = 5;
    /** 一句话识别结束（最终结果或出错） */
    public static final int STATUS_FINISHED = 6;
    /** 长语音识别结束 */
    public static final int STATUS_LONG_SPEECH_FINISHED = 7;

    /**
     * Last status reached; only the base callbacks write it, and onAsrVolume and
     * onAsrPartialResult leave it unchanged.
     */
    protected int status = STATUS_NONE;

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        try {
            // Null or empty params give an empty object, so the opt reads below return 0, an empty
            // string or null instead of throwing.
            JSONObject json = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
            if (SpeechConstant.CALLBACK_EVENT_ASR_READY.equals(name)) {
                onAsrReady();
            } else if (SpeechConstant.CALLBACK_EVENT_ASR_BEGIN.equals(name)) {
                onAsrBegin();
            } else if (SpeechConstant.CALLBACK_EVENT_ASR_VOLUME.equals(name)) {
                onAsrVolume(json.optInt("volume-percent"), json.optInt("volume"));
            } else if (SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL.equals(name)) {
                // The partial event carries both kinds of result; result_type picks the callback,
                // and any other type is dropped after parsing.
                String[] results = toArray(json.optJSONArray("results_recognition"));
                if ("final_result".equals(json.optString("result_type"))) {
                    onAsrFinalResult(results);
                } else if ("partial_result".equals(json.optString("result_type"))) {
                    onAsrPartialResult(results);
                }
            } else if (SpeechConstant.CALLBACK_EVENT_ASR_END.equals(name)) {
                onAsrEnd();
            } else if (SpeechConstant.CALLBACK_EVENT_ASR_FINISH.equals(name)) {
                // An error of 0, or a missing error key, means success.
                int error = json.optInt("error");
                if (error != 0) {
                    onAsrFinishError(error, json.optInt("sub_error"), json.optString("desc"));
                } else {
                    onAsrFinish();
                }
            } else if (SpeechConstant.CALLBACK_EVENT_ASR_LONG_SPEECH.equals(name)) {
                onAsrLongFinish();
            } else if (SpeechConstant.CALLBACK_EVENT_ASR_EXIT.equals(name)) {
                onAsrExit();
            }
        } catch (Exception e) {
            // This catches JSON errors and also any exception thrown from a callback, so nothing
            // propagates out of onEvent.
            LogUtil.e(TAG, "bad event " + name + ": " + params);
        }
    }

    /**
     * A missing array gives an empty array; each entry is read with optString, so a number entry
     * such as 12 becomes "12".
     */
    private static String[] toArray(JSONArray array) {
        if (array == null) {
            return new String[0];
        }
        String[] results = new String[array.length()];
        for (int i = 0; i < results.length; i++) {
            results[i] = array.optString(i);
        }
        return results;
    }

    public void onAsrReady() {
        status = STATUS_READY;
    }

    public void onAsrBegin() {
        status = STATUS_SPEAKING;
    }

    /**
     * 只有参数accept-audio-volume为true时才有
     */
    public void onAsrVolume(int volumePercent, int volume) {
    }

    public void onAsrPartialResult(String[] results) {
    }

    /**
     * 一句话的最终结果；长语音时每句话都会回调一次
     */
    public void onAsrFinalResult(String[] results) {
        status = STATUS_FINISHED;
    }

    public void onAsrEnd() {
        status = STATUS_RECOGNITION;
    }

    /**
     * 一句话识别成功结束，结果已由onAsrFinalResult给出
     */
    public void onAsrFinish() {
        status = STATUS_FINISHED;
    }

    /**
     * @param errorCode    错误大类
     * @param subErrorCode 具体错误码，如网络1xxx/2xxx、录音3001、权限9001
     */
    public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage) {
        // Errors end in the same FINISHED status as success; only the callback that ran tells them
        // apart.
        status = STATUS_FINISHED;
    }

    /**
     * 长语音（vad.endpoint-timeout为0）在调用stop后结束
     */
    public void onAsrLongFinish() {
        status = STATUS_LONG_SPEECH_FINISHED;
    }

    public void onAsrExit() {
        status = STATUS_NONE;
    }
}
