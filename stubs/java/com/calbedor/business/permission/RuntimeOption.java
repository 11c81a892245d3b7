// Stand-in for the host app's runtime-permission options.
package com.calbedor.business.permission;

import android.content.Context;

public class RuntimeOption {
    private final Context mContext;

    RuntimeOption(Context context) {
        mContext = context;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(mContext, permissions);
    }

    public Setting setting() {
        return new Setting(mContext);
    }
}
