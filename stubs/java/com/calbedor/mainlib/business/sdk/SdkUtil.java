// Stand-in for the host app's SDK helper: A/B versions answer from the system property named
// by the key (empty by default); the voice-service switch is kept in SharedPreferences.
package com.calbedor.mainlib.business.sdk;

import android.content.Context;

public class SdkUtil {
    public static String getSdkABVersion(String key) {
        return System.getProperty(key, "");
    }

    public static String getSdkABVersionSync(String key) {
        return System.getProperty(key, "");
    }

    public static void toggleVoiceService(Context context, boolean open) {
        context.getSharedPreferences("ah_main_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("voice_service_open", open).apply();
    }
}
