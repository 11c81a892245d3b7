// Stand-in for the host app's permission rationale: shown before a request goes on.
package com.calbedor.business.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
