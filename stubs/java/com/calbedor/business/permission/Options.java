// Stand-in for the host app's permission options, returned by AHPermission.with().
package com.calbedor.business.permission;

import android.content.Context;

public class Options {
    private final Context mContext;

    Options(Context context) {
        mContext = context;
    }

    public RuntimeOption runtime() {
        return new RuntimeOption(mContext);
    }

    public OverlayRequest overlay() {
        return new OverlayRequest(mContext);
    }
}
