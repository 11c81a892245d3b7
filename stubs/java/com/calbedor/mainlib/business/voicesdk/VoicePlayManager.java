// Stand-in for the host app's text-to-speech manager: keeps the registered state listeners and
// tells them each state change of VoicePlayViewHolder (no audio is played).
package com.calbedor.mainlib.business.voicesdk;

import java.util.ArrayList;
import java.util.List;

public class VoicePlayManager {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    private static VoicePlayManager sInstance;
    private final List<VoiceStateListener> mListeners = new ArrayList<>();

    public static synchronized VoicePlayManager getInstance() {
        if (sInstance == null) {
            sInstance = new VoicePlayManager();
        }
        return sInstance;
    }

    public void registerListener(VoiceStateListener listener) {
        mListeners.add(listener);
    }

    void notifyState(int state) {
        for (VoiceStateListener listener : new ArrayList<>(mListeners)) {
            listener.onStateChange(state);
        }
    }

    public interface VoiceStateListener {
        void onStateChange(int state);
    }
}
