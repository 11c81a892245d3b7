// Stand-in for the host app's text-to-speech resource manager: only its item bean is used.
package com.calbedor.mainlib.business.voicesdk;

public class VoiceResourceManager {

    /** One item to be read aloud. */
    public static class VoiceBean {
        public String id;
        public String title;
        public String content;
        public String schema;

        public VoiceBean() {
        }
    }
}
