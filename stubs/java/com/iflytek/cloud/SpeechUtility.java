// Stand-in for the iFlytek speech SDK's set-up call: the cloud service is not reached, so there
// is nothing to set up.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    /**
     * The params string is ignored here, while the SDK reads its app id from it.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
