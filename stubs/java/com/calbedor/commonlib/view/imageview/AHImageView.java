// Stand-in for the host app's url image view: shows the picture of a url, a placeholder colour
// until it loads.
package com.calbedor.commonlib.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AHImageView extends ImageView {

    public AHImageView(Context context) {
        super(context);
    }

    public AHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        AHPictureHelper.getInstance().display(this, url, null);
    }
}
