// Stand-in for the iFlytek cloud recognizer: no audio goes anywhere. startListening plays one
// session on the main looper: a partial result with the text from setSpeechText or the system
// property assistant.speech.text, or onError when a test set an error code. As with the service,
// stopListening ends the speech and brings the last result (isLast), which adds no more words.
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
    private RecognizerListener mListener;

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
        mListener = errorCode != 0 ? null : listener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                listener.onVolumeChanged(VOLUME, new byte[0]);
                if (errorCode != 0) {
                    listener.onError(new SpeechError(errorCode));
                } else {
                    listener.onResult(new RecognizerResult(toResultJson(text)), false);
                }
            }
        });
    }

    public void stopListening() {
        final RecognizerListener listener = mListener;
        mListener = null;
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onEndOfSpeech();
                listener.onResult(new RecognizerResult(toResultJson(null)), true);
            }
        });
    }

    /** The service's result shape: words in "ws", each with candidates "cw" holding the word "w". */
    private static String toResultJson(String text) {
        try {
            if (text == null) {
                return new JSONObject().put("sn", 2).put("ls", true).put("ws", new JSONArray()).toString();
            }
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject segment = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", false).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(segment)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
