// Stand-in for the iFlytek speech SDK: told the result code once a recognizer is set up.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
