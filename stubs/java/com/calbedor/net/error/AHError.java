// Stand-in for the host app's network library: a failed request's error code and message.
package com.calbedor.net.error;

public class AHError {
    public final int errorCode;
    public final String errorMsg;

    public AHError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
