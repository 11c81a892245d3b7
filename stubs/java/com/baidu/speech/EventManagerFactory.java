// Stand-in for the Baidu speech SDK's engine factory: "wp" gives the wake-up engine, "asr" the
// recognizer. Both are device-bound, so tests feed them through the static setters below.
package com.baidu.speech;

import android.content.Context;

import java.util.ArrayList;

public class EventManagerFactory {
    static String sSpeechText;
    static int sAsrError;
    static int sWakeupError;

    public static EventManager create(Context context, String name) {
        if ("wp".equals(name)) {
            return new WakeupEventManager();
        }
        if ("asr".equals(name)) {
            return new AsrEventManager();
        }
        throw new IllegalArgumentException("unknown engine " + name);
    }

    /** For tests: the text the next recognitions give; null falls back to assistant.speech.text. */
    public static void setSpeechText(String text) {
        sSpeechText = text;
    }

    /** For tests: a sub-error such as 3001 ends the next recognitions in asr.finish; 0 clears it. */
    public static void setAsrError(int subError) {
        sAsrError = subError;
    }

    /** For tests: a sub-error makes the next wake-up starts end in wp.error; 0 clears it. */
    public static void setWakeupError(int subError) {
        sWakeupError = subError;
    }

    /** For tests: every started wake-up engine hears this word. */
    public static void wakeUp(String word) {
        for (WakeupEventManager manager : new ArrayList<>(WakeupEventManager.sRunning)) {
            manager.wakeUp(word);
        }
    }

    static String speechText() {
        return sSpeechText != null ? sSpeechText : System.getProperty("assistant.speech.text", "");
    }
}
