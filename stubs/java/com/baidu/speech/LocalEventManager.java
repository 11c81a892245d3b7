// Part of the Baidu speech stand-in: the listeners of one engine handle and the events posted to
// them on the main looper, each delivered to the listeners registered when it runs.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

abstract class LocalEventManager implements EventManager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> mListeners = new CopyOnWriteArrayList<>();
    private int mPending;

    @Override
    public void registerListener(EventListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(EventListener listener) {
        mListeners.remove(listener);
    }

    void post(final String name, final String params) {
        mPending++;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPending--;
                for (EventListener listener : mListeners) {
                    listener.onEvent(name, params, null, 0, 0);
                }
            }
        });
    }

    /** Drops the events not delivered yet; true if there were any. */
    boolean dropPending() {
        boolean had = mPending > 0;
        mHandler.removeCallbacksAndMessages(null);
        mPending = 0;
        return had;
    }

    /** Error params: the sub-error's thousands give the error group, so 3001 is in group 3. */
    static String errorJson(int subError) {
        return json("error", subError / 1000, "desc", "error " + subError, "sub_error", subError);
    }

    static String json(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object.toString();
    }
}
