// Stand-in for the iFlytek speech SDK: a recognition or synthesis error with its code.
package com.iflytek.cloud;

public class SpeechError {
    private final int mCode;

    public SpeechError(int code) {
        mCode = code;
    }

    public String getErrorDescription() {
        return "语音识别出错（错误码：" + mCode + "）";
    }
}
