// Stand-in for the host app's voice wake-up guide tip: a small card over the current Activity that
// tells the user the assistant can be woken by voice; back, an outside tap or its button close it.
package com.calbedor.ahai.floatingball.manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.ahai.FloatLayer;
import com.calbedor.ahai.listener.OnStatePressedListener;
import com.calbedor.commontools.android.ScreenUtils;

public class HiVoiceGuideFloatManager {
    private Activity mActivity;
    private FloatLayer mLayer;
    private LinearLayout mCard;

    public void createFloatWindow(Activity activity) {
        mActivity = activity;
        mLayer = new FloatLayer(activity);
        mLayer.setOutTouchEnable(true);
        mLayer.setOnStatePressedListener(new OnStatePressedListener() {
            @Override
            public void onBackPressed() {
                hide();
            }

            @Override
            public void onOutSidePressed() {
                hide();
            }
        });
        mCard = new LinearLayout(activity);
        mCard.setOrientation(LinearLayout.VERTICAL);
        mCard.setBackgroundColor(Color.WHITE);
        mCard.setClickable(true);
        int pad = ScreenUtils.dpToPxInt(activity, 12);
        mCard.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(activity);
        text.setText("语音唤醒已开启，说出唤醒词即可呼出助手");
        text.setTextColor(Color.parseColor("#111E36"));
        mCard.addView(text);
        TextView ok = new TextView(activity);
        ok.setText("知道了");
        ok.setTextColor(Color.parseColor("#0055FF"));
        ok.setPadding(0, pad, 0, 0);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        mCard.addView(ok);
        mLayer.addView(mCard, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * @param offsetY distance in px of the card above the bottom edge
     */
    public void show(int offsetY) {
        ((FrameLayout.LayoutParams) mCard.getLayoutParams()).bottomMargin = offsetY;
        mLayer.attach(mActivity);
    }

    private void hide() {
        mLayer.detach();
    }
}
