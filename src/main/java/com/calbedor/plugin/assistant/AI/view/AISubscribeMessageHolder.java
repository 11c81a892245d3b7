/*
 * Shows a card's notice items as swipeable pages with a rectangle page indicator beneath them.
 * Every bindData call empties the parent container and rebuilds the view. initViews splits the
 * notice list into pages and hands them to a new ViewPagerRecyclerHolder. It then appends the
 * shared indicator to that holder's root, and the holder's page-select callback moves the
 * indicator. The indicator is created once and reused across binds, while the pager is recreated
 * on every bind.
 */
package com.calbedor.plugin.assistant.AI.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calbedor.ahai.view.BaseViewHolder;
import com.calbedor.ahai.view.viewpager.ViewPagerRecyclerHolder;
import com.calbedor.commonlib.view.AHRectFlowIndicator;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.plugin.assistant.constant.CardType;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.util.AssistantUtil;

import java.util.List;

public class AISubscribeMessageHolder extends BaseViewHolder<ResponseCard> {
    private ResponseCard mResponseCard;
    private AHRectFlowIndicator mIndicator;
    private List mList;
    private static int MAX_LINE_NUM=2;
    /**
     * Container this holder fills; it is emptied and refilled on every bind, so any other views
     * placed in it are removed.
     */
    private ViewGroup mParentViewGroup;

    public AISubscribeMessageHolder(Context context, ViewGroup viewGroup) {
        super(context);
        this.mParentViewGroup = viewGroup;
    }

    @Override
    public void bindData(ResponseCard responseCard) {
        mResponseCard = responseCard;
        initViews();
    }

    private void initViews() {
        mParentViewGroup.removeAllViews();
        mList = AssistantUtil.getPageList(mResponseCard.aiNoticeBeans, 3, 4);
        ViewPagerRecyclerHolder viewPagerRecyclerHolder = new ViewPagerRecyclerHolder(mContext);
        viewPagerRecyclerHolder.setHandleIndicatorCallBack(new ViewPagerRecyclerHolder.HandleIndicatorCallBack() {
            @Override
            public void onPageSelect(int oldPosition, int position) {
                // The indicator is only created after bindDataWithType runs, so on the first bind
                // mIndicator may still be null here; the check skips moving it during that window.
                if (mIndicator!=null){
                    mIndicator.setCurrentIndex(position, 0);
                }
            }
        });
        viewPagerRecyclerHolder.bindDataWithType(mList,CardType.TYPE_AI_SUBSCRIBE_MESSAGE,true);
        // The cast assumes the pager holder's root is a LinearLayout; any other root type throws
        // ClassCastException here.
        LinearLayout rootView = (LinearLayout) viewPagerRecyclerHolder.getRootView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);
        View indicator = getIndicatorView(mList);
        // The reused indicator is still a child of the previous bind's pager root. A View can have
        // only one parent, and addView throws IllegalStateException unless it is detached first.
        if (indicator.getParent() != null) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
        }
        rootView.addView(indicator);
        mParentViewGroup.addView(viewPagerRecyclerHolder.getRootView());
    }
    private View getIndicatorView(List list) {
        if (mIndicator == null) {
            mIndicator = new AHRectFlowIndicator(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.topMargin = ScreenUtils.dpToPxInt(mContext, 10);
            mIndicator.setLayoutParams(lp);
            mIndicator.setActiveRectHeightDP(3);
            mIndicator.setActiveRectWidthDP(6.5f);
            mIndicator.setInactiveRectHeightDP(3);
            mIndicator.setInactiveRectWidthDP(6.5f);
            mIndicator.setFillColor(Color.parseColor("#0C182D"));
            mIndicator.setStrokeColor(Color.parseColor("#BBBFC8"));
        }
        // Count and visibility are refreshed on every bind. For example, 3 pages gives 3 rects,
        // visible and reset to index 0, while 0 or 1 page hides it with GONE because there is
        // nothing to swipe.
        mIndicator.setCount(list.size());
        boolean isHidden = list.size() <= 1;
        if (isHidden) {
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setCurrentIndex(0,0);
        }
        return mIndicator;
    }
}
