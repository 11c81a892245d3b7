// Stand-in for the host app's SDK helper: A/B versions answer from the system property named
// by the key (empty by default); the voice-service switch is kept in SharedPreferences and
// starts or stops the wake-up service through its broadcasts wakeup_service_start / _stop.
package com.calbedor.mainlib.business.sdk;

import android.content.Context;
import android.content.Intent;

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
        Intent intent = new Intent(open ? "wakeup_service_start" : "wakeup_service_stop");
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
