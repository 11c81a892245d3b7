/*
 * Turns each recognition callback into an Android Message for one Handler, so UI code can follow
 * recognition on that Handler's thread. Each override first calls super, which updates the base
 * class status, and then sends what, arg1 and obj through send.
 */
package com.calbedor.plugin.assistant.AI.recognization;

import android.os.Handler;
import android.os.Message;

/**
 * 把识别状态发给Handler：what为状态码（2-7），arg1为0或错误码，obj为识别文字或说明
 * <ul>
 * <li>2 引擎空闲，3 就绪，5 说话结束：obj为说明文字</li>
 * <li>4 说话中：开始说话时obj为null，临时结果时obj为识别文字</li>
 * <li>6 一句话结束：成功时arg1为0、obj为识别文字；出错时arg1为错误码、obj为错误说明</li>
 * <li>7 长语音结束：arg1为0，obj为null（文字已由之前的6给出）</li>
 * </ul>
 */
public class MessageStatusRecogListener extends StatusRecogListener {

    /**
     * Target of every message this listener sends; messages are handled on this Handler's looper
     * thread.
     */
    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAsrReady() {
        super.onAsrReady();
        send(STATUS_READY, 0, "引擎就绪，可以开始说话");
    }

    @Override
    public void onAsrBegin() {
        super.onAsrBegin();
        send(STATUS_SPEAKING, 0, null);
    }

    @Override
    public void onAsrPartialResult(String[] results) {
        super.onAsrPartialResult(results);
        // An empty partial result sends nothing, so a SPEAKING message with null obj comes only
        // from onAsrBegin.
        if (results.length > 0) {
            send(STATUS_SPEAKING, 0, results[0]);
        }
    }

    @Override
    public void onAsrEnd() {
        super.onAsrEnd();
        send(STATUS_RECOGNITION, 0, "检测到说话结束");
    }

    @Override
    public void onAsrFinalResult(String[] results) {
        super.onAsrFinalResult(results);
        // An empty final result still sends FINISHED, with obj set to an empty string rather than
        // null.
        send(STATUS_FINISHED, 0, results.length > 0 ? results[0] : "");
    }

    @Override
    public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage) {
        super.onAsrFinishError(errorCode, subErrorCode, descMessage);
        // The more specific code wins: errorCode 2 with subErrorCode 2001 sends arg1 2001, while
        // subErrorCode 0 sends arg1 2.
        send(STATUS_FINISHED, subErrorCode != 0 ? subErrorCode : errorCode, descMessage);
    }

    @Override
    public void onAsrLongFinish() {
        super.onAsrLongFinish();
        send(STATUS_LONG_SPEECH_FINISHED, 0, null);
    }

    @Override
    public void onAsrExit() {
        super.onAsrExit();
        send(STATUS_NONE, 0, "识别引擎空闲");
    }

    private void send(int what, int arg1, String obj) {
        // obtain takes a pooled Message already aimed at handler, so sendToTarget needs no other
        // target.
        Message msg = Message.obtain(handler, what);
        msg.arg1 = arg1;
        msg.obj = obj;
        msg.sendToTarget();
    }
}
