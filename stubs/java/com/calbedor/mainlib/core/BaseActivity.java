// Stand-in for the host app's base Activity: optional white window background and a stored
// transition style, both set by subclasses before super.onCreate; skin changes are a no-op hook.
package com.calbedor.mainlib.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

public class BaseActivity extends Activity {
    private boolean mBgColorEnabled = true;
    private int mAnimationStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBgColorEnabled) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    public void setBgColorEnabled(boolean enabled) {
        mBgColorEnabled = enabled;
    }

    public void setActivityAnimationStyle(int style) {
        mAnimationStyle = style;
    }

    public void onSkinChangedActivity() {
    }
}
