// Stand-in for the host app's network picture view: an ImageView that shows the picture of a url
// (a placeholder colour until it loads) and reports the result to its LoadCallback.
package com.calbedor.commonlib.view.imageview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AHPictureView extends ImageView {
    private LoadCallback<ImageInfo, Animatable> mLoadCallback;

    public AHPictureView(Context context) {
        super(context);
    }

    public AHPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadCallback(LoadCallback<ImageInfo, Animatable> callback) {
        mLoadCallback = callback;
    }

    public void setPictureUrl(String url) {
        AHPictureHelper.getInstance().display(this, url, mLoadCallback);
    }
}
