/*
 * Wraps one speech recognition EventManager. start, stop and cancel each send one command with a
 * JSON string, and every engine event goes to the listener registered in the constructor until
 * release unregisters it.
 */
package com.calbedor.plugin.assistant.AI.recognization;

import android.content.Context;

import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.SpeechConstant;

import org.json.JSONObject;

import java.util.Map;

/**
 * 语音识别：封装识别引擎（"asr"），事件交给构造时传入的监听
 */
public class MyRecognizer {

    private EventManager asr;
    private final StatusRecogListener eventListener;

    public MyRecognizer(Context context, StatusRecogListener listener) {
        this.eventListener = listener;
        asr = EventManagerFactory.create(context, "asr");
        asr.registerListener(eventListener);
    }

    /**
     * 开始识别
     *
     * @param params 识别参数，如accept-audio-volume、vad.endpoint-timeout
     */
    public void start(Map<String, Object> params) {
        // Each map entry becomes one key of the JSON object, for example {"vad.endpoint-timeout":
        // 0} for long speech.
        String json = new JSONObject(params).toString();
        asr.send(SpeechConstant.ASR_START, json, null, 0, 0);
    }

    /**
     * 停止录音，已录的音频仍会给出识别结果
     */
    public void stop() {
        asr.send(SpeechConstant.ASR_STOP, "{}", null, 0, 0);
    }

    /**
     * 取消识别，不再给出结果
     */
    public void cancel() {
        asr.send(SpeechConstant.ASR_CANCEL, "{}", null, 0, 0);
    }

    /**
     * 释放：取消识别并注销监听，之后不能再使用
     */
    public void release() {
        // A second release returns here instead of cancelling again.
        if (asr == null) {
            return;
        }
        // Cancel runs while the listener is still registered, so the current session is dropped
        // before the listener is removed.
        cancel();
        asr.unregisterListener(eventListener);
        asr = null;
    }
}
