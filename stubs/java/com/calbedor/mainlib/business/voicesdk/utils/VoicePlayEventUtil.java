// Stand-in for the host app's speech-control helper: pauses the text-to-speech player.
package com.calbedor.mainlib.business.voicesdk.utils;

import com.calbedor.mainlib.business.voicesdk.VoicePlayViewHolder;

public class VoicePlayEventUtil {
    public static void pauseSpeaking() {
        VoicePlayViewHolder.getSingleton().pauseSpeaking();
    }
}
