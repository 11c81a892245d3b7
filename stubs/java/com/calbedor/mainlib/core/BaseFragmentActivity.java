// Stand-in for the host app's base FragmentActivity: optional white window background, a
// stored transition style, and a page-view label reported to UmsAnalytics on resume/pause.
package com.calbedor.mainlib.core;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;

public class BaseFragmentActivity extends FragmentActivity {
    protected UmsParams mBaseParams;
    protected int mActivityAnimationStyle;
    private boolean mBgColorEnabled = true;
    private String mPvLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBgColorEnabled) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPvLabel != null) {
            UmsAnalytics.pvBegin(mPvLabel, mBaseParams != null ? mBaseParams : new UmsParams());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPvLabel != null) {
            UmsAnalytics.pvEnd(mPvLabel);
        }
    }

    public void setBgColorEnabled(boolean enabled) {
        mBgColorEnabled = enabled;
    }

    public void setActivityAnimationStyle(int style) {
        mActivityAnimationStyle = style;
    }

    public void setPvLabel(String label) {
        mPvLabel = label;
    }

    public void onSkinChangedFragmentActivity() {
    }
}
