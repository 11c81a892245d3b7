package com.calbedor.plugin.assistant.voice.wakeup;

/**
 * Callbacks from the wakeup engine; ATWakeupService opens the assistant in onStop after a wake
 * word from onSuccess.
 */
public interface IWakeupListener {


    /**
     * 唤醒中
     *
     * @param word   唤醒词
     * @param result 唤醒结果
     */
    void onSuccess(String word, WakeUpResult result);


    /**
     * 唤醒停止
     */
    void onStop();

    /**
     * 唤醒出错
     *
     * @param errorCode
     * @param errorMsg
     * @param originalMessage
     */
    void onError(int errorCode, String errorMsg, WakeUpResult originalMessage);

    /**
     * 录制用户语音功能，用户后续跳转到 asr 功能，给asr 音频
     *
     * @param data
     * @param offset
     * @param length
     */
    void onASrAudio(byte[] data, int offset, int length);
}
