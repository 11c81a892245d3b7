// Stand-in for the host app's build configuration: debug is the application's debuggable flag,
// the client version the host's version name.
package com.calbedor.mainlib.common.constant;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.calbedor.mainlib.core.AHBaseApplication;

public class AHClientConfig {
    private static final String CLIENT_VERSION = "10.3.5";
    private static AHClientConfig sInstance;

    public static synchronized AHClientConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AHClientConfig();
        }
        return sInstance;
    }

    public boolean isDebug() {
        Context context = AHBaseApplication.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getAhClientVersion() {
        return CLIENT_VERSION;
    }
}
