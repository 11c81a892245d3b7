// Stand-in for the host app's "perspective" tip: a small card over the current Activity showing a
// title and a text; back and outside taps go to the registered listener.
package com.calbedor.ahai.floatingball.manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.ahai.FloatLayer;
import com.calbedor.ahai.listener.OnStatePressedListener;
import com.calbedor.commontools.android.ScreenUtils;

public class PerspectiveFloatManager {
    private Activity mActivity;
    private FloatLayer mLayer;
    private LinearLayout mCard;
    private TextView mTitle;
    private TextView mText;

    public void createFloatWindow(Activity activity) {
        mActivity = activity;
        mLayer = new FloatLayer(activity);
        mCard = new LinearLayout(activity);
        mCard.setOrientation(LinearLayout.VERTICAL);
        mCard.setBackgroundColor(Color.WHITE);
        mCard.setClickable(true);
        int pad = ScreenUtils.dpToPxInt(activity, 12);
        mCard.setPadding(pad, pad, pad, pad);
        mTitle = new TextView(activity);
        mTitle.setTextColor(Color.parseColor("#111E36"));
        mTitle.setTextSize(16);
        mText = new TextView(activity);
        mText.setTextColor(Color.parseColor("#828CA0"));
        mCard.addView(mTitle);
        mCard.addView(mText);
        mLayer.addView(mCard, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOutTouchEnable(boolean enable) {
        mLayer.setOutTouchEnable(enable);
    }

    public void setOnStatePressedListener(OnStatePressedListener listener) {
        mLayer.setOnStatePressedListener(listener);
    }

    /**
     * @param offsetY distance in px of the card above the bottom edge
     */
    public void show(int offsetY) {
        ((FrameLayout.LayoutParams) mCard.getLayoutParams()).bottomMargin = offsetY;
        mLayer.attach(mActivity);
    }

    public void hide() {
        mLayer.detach();
    }

    public void updateView(String title, String text) {
        mTitle.setText(title);
        mText.setText(text);
    }
}
