// Stand-in for the iFlytek cloud recognizer: no audio goes anywhere. startListening plays one
// session on the main looper whose text comes from setSpeechText or the system property
// assistant.speech.text, or ends in onError when a test set an error code.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
    private static final int VOLUME = 15;
    private static String sSpeechText;
    private static int sErrorCode;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** For tests: the text the next sessions recognise; null falls back to the system property. */
    public static void setSpeechText(String text) {
        sSpeechText = text;
    }

    /** For tests: a non-zero code makes the next sessions end in onError; 0 clears it. */
    public static void setErrorCode(int code) {
        sErrorCode = code;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    public void setParameter(String key, String value) {
        // Language and silence timeouts only matter to the cloud service.
    }

    public void startListening(final RecognizerListener listener) {
        mHandler.removeCallbacksAndMessages(null);
        final int errorCode = sErrorCode;
        final String text = sSpeechText != null ? sSpeechText : System.getProperty("assistant.speech.text", "");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVolumeChanged(VOLUME, new byte[0]);
            }
        });
        if (errorCode != 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new SpeechError(errorCode));
                }
            });
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new RecognizerResult(toResultJson(text)), true);
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onEndOfSpeech();
            }
        });
    }

    public void stopListening() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** The service's result shape: words in "ws", each with candidates "cw" holding the word "w". */
    private static String toResultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject segment = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(segment)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
