// Stand-in for the host app's native request signer: the same digest as SignHelper.
package com.calbedor.mainlib.common.util;

import org.apache.http.NameValuePair;

import java.util.List;

public class BlackBox {
    private static BlackBox sInstance;

    public static synchronized BlackBox getInstance() {
        if (sInstance == null) {
            sInstance = new BlackBox();
        }
        return sInstance;
    }

    public String getInterfaceSign(List<NameValuePair> params) {
        return SignHelper.getInterfaceSign(params);
    }
}
