// Stand-in for the host app's device info: Build values, and a device id from
// Settings.Secure.ANDROID_ID or else a UUID stored once in SharedPreferences.
package com.calbedor.mainlib.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.calbedor.mainlib.core.AHBaseApplication;

import java.util.UUID;

public class DeviceHelper {
    public static synchronized String getIMEI() {
        Context context = AHBaseApplication.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("ah_device", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getDeviceMode() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
