/*
 * Hosts content supplied by a subclass inside a shared frame with a "more" button that opens a
 * dialog leading to the ask page. The constructor finds the content container and builds a popup
 * window once. Each bindData swaps in fresh content from getContentView, hides the whole card when
 * that returns null, and rewires the button for the card's type. showMoreWindow places the popup
 * just below the button. It needs a prior bind with a non-null card, since only that sets
 * mMoreView.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.dialog.AssistantDialog;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

abstract public class WithMoreCardHolder extends BaseViewHolder<ResponseCard> {

    private RelativeLayout mContentLayout;
    private View mMoreView;

    private View mWindowView;
    private PopupWindow mPopupWindow;
    private int mWindowWidth;

    private AssistantDialog mAskDialog;

    public WithMoreCardHolder(Context context) {
        super(context);
        
        mContentLayout = (RelativeLayout)findViewById(R.id.content_layout);
        initMoreWindow();
    }

    private void initMoreWindow() {

        // The null check keeps the popup and its view from being built twice.
        if (mPopupWindow == null) {
            mWindowView = LayoutInflater.from(mContext).inflate(R.layout.chat_card_more_window_layout, null);
            mPopupWindow = new PopupWindow(mWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            // A non-null background, together with the focusable and outside-touchable flags, lets
            // a touch outside the popup dismiss it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            View okView = mWindowView.findViewById(R.id.card_more_dialog_ok);
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountPvClickUtil.recordClickOK();
                    mPopupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void bindData(ResponseCard card) {
        // Old content is removed first so rebinding the same holder never stacks views. The layout
        // is then looked up again, as resetHolder may have built a new view tree.
        mContentLayout.removeAllViews();
        mContentLayout = (RelativeLayout)findViewById(R.id.content_layout);
        View contentView = getContentView(card);
        if (contentView != null) {
            getRootView().setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mContentLayout.addView(contentView, params);
        } else {
            getRootView().setVisibility(View.GONE);
        }
        bindMoreData(card);
    }

    private void bindMoreData(ResponseCard card) {

        if (card != null) {
            mMoreView = findViewById(R.id.with_more_image_view);
            // The type is turned into a string once per bind and captured, so the tracking event
            // reports the type of the card bound last.
            final String typeId = "" + card.type;
            mMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountPvClickUtil.recordCommonClickWithTypeId(typeId, "car_aide_dot_dot_dot");
                    showAskDialog();
                }
            });
        }
    }

    private void showAskDialog() {

        // Created once and reused for later taps; its listener dismisses the dialog before jumping
        // to the ask page.
        if (mAskDialog == null) {
            mAskDialog = new AssistantDialog(mContext).setMessage("结果不满意，去提问")
                    .setMessageListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAskDialog.dismiss();
                    SchemaInvokeUtil.jumpToASK(mContext);
                }
            });
        }

        if (mAskDialog != null) {
            mAskDialog.show();
        }
    }

    public void showMoreWindow() {

        int[] location = new int[2];
        mMoreView.getLocationInWindow(location);

        // Zero means not yet measured: the popup view is measured once at its natural size and the
        // width is cached for later calls.
        if (mWindowWidth == 0) {
            mWindowView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mWindowWidth = mWindowView.getMeasuredWidth();
        }

        // The x offset puts the popup's right edge 15dp from the screen's right edge. A 1080px
        // screen at 3x density with a 300px window gives 1080 - 45 - 300 = 735. The y offset
        // places the popup 2dp below the button's bottom.
        mPopupWindow.showAtLocation(mMoreView,
                Gravity.NO_GRAVITY,
                ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 15.0F) - mWindowWidth,
                location[1] + mMoreView.getHeight() + ScreenUtils.dpToPxInt(mContext, 2.0F));
    }

    @Override
    protected Integer getLayoutID() {
        return R.layout.chat_with_more_card_layout;
    }

    /**
     * Returns the view to place in the content area, or null to hide the whole card.
     */
    abstract protected View getContentView(ResponseCard card);
}
