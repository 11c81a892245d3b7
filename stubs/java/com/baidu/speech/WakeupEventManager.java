// Part of the Baidu speech stand-in: the "wp" wake-up engine. No audio is heard: wp.start gives
// wp.ready (or wp.error when a test set an error), then wp.data for each word passed to
// EventManagerFactory.wakeUp or set in the system property assistant.wakeup.word; wp.stop gives
// wp.exit.
package com.baidu.speech;

import java.util.ArrayList;
import java.util.List;

final class WakeupEventManager extends LocalEventManager {
    static final List<WakeupEventManager> sRunning = new ArrayList<>();

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if (SpeechConstant.WAKEUP_START.equals(name)) {
            start();
        } else if (SpeechConstant.WAKEUP_STOP.equals(name)) {
            stop();
        }
    }

    private void start() {
        if (sRunning.contains(this)) {
            return;
        }
        post(SpeechConstant.CALLBACK_EVENT_WAKEUP_READY, null);
        int subError = EventManagerFactory.sWakeupError;
        if (subError != 0) {
            post(SpeechConstant.CALLBACK_EVENT_WAKEUP_ERROR, errorJson(subError));
            return;
        }
        sRunning.add(this);
        String word = System.getProperty("assistant.wakeup.word", "");
        if (!word.isEmpty()) {
            wakeUp(word);
        }
    }

    void wakeUp(String word) {
        post(SpeechConstant.CALLBACK_EVENT_WAKEUP_SUCCESS, json("errorCode", 0, "errorDesc", "success", "word", word));
    }

    private void stop() {
        if (sRunning.remove(this)) {
            dropPending();
            post(SpeechConstant.CALLBACK_EVENT_WAKEUP_STOPED, null);
        }
    }
}
