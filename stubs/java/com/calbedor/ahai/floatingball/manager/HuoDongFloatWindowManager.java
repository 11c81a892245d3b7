// Stand-in for the host app's campaign (coin reward) window of the daily-news page: a card over the
// Activity with a background picture, the reward texts, a claim button and a detail link.
package com.calbedor.ahai.floatingball.manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.ahai.FloatLayer;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;

public class HuoDongFloatWindowManager {

    public interface OnClickListener {
        void onLingQuClick(String lingquText, String schemeUrl);

        void onDetailNameClick(String schemeUrl);
    }

    private final Activity mActivity;
    private final FloatLayer mLayer;
    private final FrameLayout mCard;
    private final AHPictureView mBgImage;
    private final TextView mTitle, mRelatedmsg, mScoreMsg, mJinBiNum, mDoubleText, mTomorrowText, mDaterange, mDetailname, mLingQuBtn;
    private OnClickListener mClickListener;
    private String mDetailScheme;
    private String mScoreroute;

    public HuoDongFloatWindowManager(Activity activity) {
        mActivity = activity;
        mLayer = new FloatLayer(activity);
        mCard = new FrameLayout(activity);
        mCard.setClickable(true);
        mCard.setBackgroundColor(Color.WHITE);
        mBgImage = new AHPictureView(activity);
        mBgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCard.addView(mBgImage, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = ScreenUtils.dpToPxInt(activity, 16);
        texts.setPadding(pad, pad, pad, pad);
        mCard.addView(texts, new FrameLayout.LayoutParams(-1, -2));
        mTitle = addText(texts, 18);
        mJinBiNum = addText(texts, 24);
        mScoreMsg = addText(texts, 14);
        mRelatedmsg = addText(texts, 13);
        mDoubleText = addText(texts, 13);
        mTomorrowText = addText(texts, 13);
        mDaterange = addText(texts, 12);
        mLingQuBtn = addText(texts, 16);
        mLingQuBtn.setTextColor(Color.WHITE);
        mLingQuBtn.setBackgroundColor(Color.parseColor("#FF6600"));
        mLingQuBtn.setPadding(pad, pad / 2, pad, pad / 2);
        mLingQuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onLingQuClick(mLingQuBtn.getText().toString(), mScoreroute);
                }
            }
        });
        mDetailname = addText(texts, 12);
        mDetailname.setTextColor(Color.parseColor("#0055FF"));
        mDetailname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onDetailNameClick(mDetailScheme);
                }
            }
        });
        TextView close = addText(texts, 14);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        mLayer.addView(mCard, new FrameLayout.LayoutParams(ScreenUtils.dpToPxInt(activity, 300), -2, Gravity.CENTER));
        setState(1);
    }

    private TextView addText(LinearLayout parent, int sizeSp) {
        TextView tv = new TextView(mActivity);
        tv.setTextSize(sizeSp);
        tv.setTextColor(Color.parseColor("#111E36"));
        tv.setGravity(Gravity.CENTER);
        parent.addView(tv, new LinearLayout.LayoutParams(-2, -2));
        return tv;
    }

    public AHPictureView getBgImageView() {
        return mBgImage;
    }

    public void show() {
        mLayer.attach(mActivity);
    }

    public void hide() {
        mLayer.detach();
    }

    public void setClickListener(OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * @param state 1 not signed in, 2 signed in and not yet claimed (both offer "立即领取"), 3 claimed
     */
    public void setState(int state) {
        boolean claimed = state == 3;
        mDoubleText.setVisibility(claimed ? View.GONE : View.VISIBLE);
        mTomorrowText.setVisibility(claimed ? View.VISIBLE : View.GONE);
        if (!claimed) {
            mLingQuBtn.setText("立即领取");
        }
    }

    public void setLandscape(boolean landscape) {
        mCard.getLayoutParams().width = ScreenUtils.dpToPxInt(mActivity, landscape ? 360 : 300);
        mCard.requestLayout();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setDoubleText(String text) {
        mDoubleText.setText(text);
    }

    public void setTomorrowText(String text) {
        mTomorrowText.setText(text);
    }

    public void setRelatedmsg(String text) {
        mRelatedmsg.setText(text);
    }

    public void setScoreMsg(String text) {
        mScoreMsg.setText(text);
    }

    public void setJinBiNum(String num) {
        mJinBiNum.setText(num);
    }

    public void setDetailname(String name, String scheme) {
        mDetailname.setText(name);
        mDetailScheme = scheme;
    }

    public void setDaterange(String text) {
        mDaterange.setText(text);
    }

    /** Link of the coin page, handed to the claim-button listener. */
    public void setScoreroute(String scheme) {
        mScoreroute = scheme;
    }

    public void setLingQuBtnText(String text) {
        mLingQuBtn.setText(text);
    }
}
