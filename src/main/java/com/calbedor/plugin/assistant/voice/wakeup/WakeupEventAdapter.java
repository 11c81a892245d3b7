/*
 * Routes wakeup events from the speech SDK to an IWakeupListener. The ready event is only logged.
 * Success and error params are parsed with WakeUpResult, while stop and audio events pass straight
 * through. A success event whose parsed code is non-zero is reported through onError, so onSuccess
 * is called only for code 0. Event names not listed here are ignored.
 */
package com.calbedor.plugin.assistant.voice.wakeup;

import com.baidu.speech.EventListener;
import com.baidu.speech.SpeechConstant;
import com.calbedor.mainlib.common.util.LogUtil;

/**
 * 把唤醒引擎（"wp"）的事件转成IWakeupListener回调
 */
public class WakeupEventAdapter implements EventListener {
    private static final String TAG = "WakeupEventAdapter";

    /**
     * Set once in the constructor and never null-checked.
     */
    private final IWakeupListener listener;

    public WakeupEventAdapter(IWakeupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        if (SpeechConstant.CALLBACK_EVENT_WAKEUP_READY.equals(name)) {
            LogUtil.i(TAG, "唤醒引擎就绪");
        } else if (SpeechConstant.CALLBACK_EVENT_WAKEUP_SUCCESS.equals(name)) {
            // The success params can carry a non-zero errorCode, so that code is checked before
            // onSuccess is called.
            WakeUpResult result = WakeUpResult.parseJson(params);
            if (result.hasError()) {
                listener.onError(result.getErrorCode(), result.getDesc(), result);
            } else {
                listener.onSuccess(result.getWord(), result);
            }
        } else if (SpeechConstant.CALLBACK_EVENT_WAKEUP_ERROR.equals(name)) {
            WakeUpResult result = WakeUpResult.parseJson(params);
            listener.onError(result.getErrorCode(), result.getDesc(), result);
        } else if (SpeechConstant.CALLBACK_EVENT_WAKEUP_STOPED.equals(name)) {
            listener.onStop();
        } else if (SpeechConstant.CALLBACK_EVENT_WAKEUP_AUDIO.equals(name)) {
            // The raw audio bytes are forwarded with their offset and length unchanged; params is
            // not read for this event.
            listener.onASrAudio(data, offset, length);
        }
    }
}
