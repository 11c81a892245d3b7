/*
 * Starts and stops spoken playback of text through the shared voice player, and does nothing
 * unless SPUtil.isAINeedVoice() returns true.
 */
package com.calbedor.plugin.assistant.util;

import android.text.TextUtils;

import com.calbedor.mainlib.business.voicesdk.VoicePlayViewHolder;
import com.calbedor.mainlib.business.voicesdk.VoiceResourceManager;

import java.util.ArrayList;
import java.util.List;

public class VoiceUtil {
    /**
     * 开启语音播放
     *
     * @param text 文案
     */
    public static void startSpeak(String text) {
        // Null or empty text is skipped; otherwise the text goes to the player as a one-item list.
        if (!TextUtils.isEmpty(text) && SPUtil.isAINeedVoice()) {
            List<VoiceResourceManager.VoiceBean> data = new ArrayList<>();
            VoiceResourceManager.VoiceBean voiceBean = new VoiceResourceManager.VoiceBean();
            voiceBean.content = text;
            data.add(voiceBean);
            VoicePlayViewHolder.getSingleton().setData(data, 2, false);
        }
    }

    /**
     * 若正在播放则关闭
     */
    public static void stopSpeak() {
        // Tears the player down only while it is speaking, so an idle player is left as it is.
        if (SPUtil.isAINeedVoice() && VoicePlayViewHolder.getSingleton().isSpeaking()) {
            VoicePlayViewHolder.getSingleton().hiddenFloatAndDestroy();
        }
    }
}
