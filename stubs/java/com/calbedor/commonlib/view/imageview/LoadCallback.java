// Stand-in for the host app's picture view load callback.
package com.calbedor.commonlib.view.imageview;

import android.net.Uri;
import android.view.View;

public interface LoadCallback<INFO, ANIM> {
    void onSuccess(Uri uri, View view, INFO info, ANIM anim);

    void onFailure(Uri uri, View view, Throwable error);
}
