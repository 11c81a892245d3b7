// Part of the Baidu speech stand-in: the "asr" engine. No audio goes anywhere: asr.start plays
// ready, begin, volume, partial result, end, final result, finish and exit with the text set
// through EventManagerFactory (or finish with an error; a one-sentence session with no text ends
// in the SDK's "no match", 7001). With vad.endpoint-timeout 0 (long speech) the final result
// comes at once, and end, finish, long-speech finish and exit wait for asr.stop.
package com.baidu.speech;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AsrEventManager extends LocalEventManager {
    private static final String SUCCESS = json("error", 0, "desc", "success", "sub_error", 0);
    private boolean mWaitingStop;

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if (SpeechConstant.ASR_START.equals(name)) {
            dropPending();
            mWaitingStop = false;
            start(options(params));
        } else if (SpeechConstant.ASR_STOP.equals(name)) {
            if (mWaitingStop) {
                mWaitingStop = false;
                endLongSpeech();
            }
        } else if (SpeechConstant.ASR_CANCEL.equals(name)) {
            if (dropPending() | mWaitingStop) {
                mWaitingStop = false;
                post(SpeechConstant.CALLBACK_EVENT_ASR_EXIT, null);
            }
        }
    }

    private void start(JSONObject options) {
        post(SpeechConstant.CALLBACK_EVENT_ASR_READY, null);
        String text = EventManagerFactory.speechText();
        boolean longSpeech = options.optInt(SpeechConstant.VAD_ENDPOINT_TIMEOUT, -1) == 0;
        int subError = EventManagerFactory.sAsrError != 0 ? EventManagerFactory.sAsrError
                : text.isEmpty() && !longSpeech ? 7001 : 0;
        if (subError != 0) {
            post(SpeechConstant.CALLBACK_EVENT_ASR_FINISH, errorJson(subError));
            post(SpeechConstant.CALLBACK_EVENT_ASR_EXIT, null);
            return;
        }
        post(SpeechConstant.CALLBACK_EVENT_ASR_BEGIN, null);
        if (options.optBoolean(SpeechConstant.ACCEPT_AUDIO_VOLUME, true)) {
            post(SpeechConstant.CALLBACK_EVENT_ASR_VOLUME, json("volume-percent", 50, "volume", 500));
        }
        post(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, result(text, "partial_result"));
        if (longSpeech) {
            // Long speech: the sentence ends without ending the session.
            post(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, result(text, "final_result"));
            mWaitingStop = true;
        } else {
            post(SpeechConstant.CALLBACK_EVENT_ASR_END, null);
            post(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, result(text, "final_result"));
            post(SpeechConstant.CALLBACK_EVENT_ASR_FINISH, SUCCESS);
            post(SpeechConstant.CALLBACK_EVENT_ASR_EXIT, null);
        }
    }

    private void endLongSpeech() {
        post(SpeechConstant.CALLBACK_EVENT_ASR_END, null);
        post(SpeechConstant.CALLBACK_EVENT_ASR_FINISH, SUCCESS);
        post(SpeechConstant.CALLBACK_EVENT_ASR_LONG_SPEECH, null);
        post(SpeechConstant.CALLBACK_EVENT_ASR_EXIT, null);
    }

    private static String result(String text, String type) {
        return json("results_recognition", new JSONArray().put(text), "result_type", type, "best_result", text);
    }

    private static JSONObject options(String params) {
        try {
            return params != null ? new JSONObject(params) : new JSONObject();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
