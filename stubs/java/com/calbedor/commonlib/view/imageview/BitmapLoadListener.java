// Stand-in for the host app's bitmap load callback.
package com.calbedor.commonlib.view.imageview;

import android.graphics.Bitmap;

public abstract class BitmapLoadListener {

    public abstract void onSuccess(String url, Bitmap bitmap);

    public abstract void onFailure(String url, Throwable error);

    public void onCancel(String url) {
    }
}
