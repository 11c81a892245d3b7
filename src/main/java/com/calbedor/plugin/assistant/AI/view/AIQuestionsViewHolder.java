/*
 * Shows suggested questions as a looping, swipeable pager with a rectangle page indicator under
 * it. bindData stores the card and calls initViews. initViews splits the questions into pages via
 * AssistantUtil.getPageList, builds a new LoopViewPagerRecyclerHolder for them, and swaps its root
 * into the parent. The pager reports page changes through a callback that moves the indicator. The
 * indicator view is created once and reused across binds, while the pager is rebuilt each time.
 */
package com.calbedor.plugin.assistant.AI.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calbedor.ahai.view.BaseViewHolder;
import com.calbedor.ahai.view.custom.LoopRecyclerViewPager;
import com.calbedor.ahai.view.viewpager.LoopViewPagerRecyclerHolder;
import com.calbedor.commonlib.view.AHRectFlowIndicator;
import com.calbedor.plugin.assistant.constant.CardType;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.util.AssistantUtil;

import java.util.List;

public class AIQuestionsViewHolder extends BaseViewHolder<ResponseCard> {

    private static int MAX_LINE_NUM = 2;
    private ResponseCard mResponseCard;
    private AHRectFlowIndicator mIndicator;
    private List mList;//存储需要轮询显示的问题集合
    private ViewGroup mParentViewGroup;

    public AIQuestionsViewHolder(Context context, ViewGroup viewGroup) {
        super(context);
        mParentViewGroup = viewGroup;
    }

    @Override
    public void bindData(ResponseCard data) {
        // The card must be stored before initViews, which reads its questions from this field.
        mResponseCard = data;
        initViews();
    }

    private void initViews() {
        // Clears the previous bind's pager so only the newly built one remains.
        mParentViewGroup.removeAllViews();
        mList = AssistantUtil.getPageList(mResponseCard.aiQuestionsBean, 2, 3);

        LoopViewPagerRecyclerHolder holder = new LoopViewPagerRecyclerHolder(mContext);
        // mIndicator is only created in getIndicatorView, which runs after bindDataWithType, so
        // the null guard covers any selection reported before it exists.
        holder.setHandleIndicatorCallBack(new LoopViewPagerRecyclerHolder.HandleIndicatorCallBack<LoopRecyclerViewPager>() {
            @Override
            public void onPageSelect(int currentIndex, int position) {
                if (mIndicator != null) {
                    mIndicator.setCurrentIndex(currentIndex, 0);
                }
            }

        });
        holder.bindDataWithType(mList, CardType.TYPE_AI_QUESTION, true);
        LinearLayout rootView = (LinearLayout) holder.getRootView();
        LinearLayout.LayoutParams rootViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(rootViewParams);
        View indicator = getIndicatorView(mList);
        // The indicator is reused across binds and may still belong to the previous pager's root;
        // Android refuses to add a view that already has a parent, so it is detached first.
        if (indicator.getParent() != null) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
        }
        rootView.addView(indicator);
        mParentViewGroup.addView( holder.getRootView());
    }

    /**
     * The indicator count equals the number of pages. With 3 pages it shows three rects and resets
     * to the first; with 0 or 1 page it is hidden, since there is nothing to swipe between.
     */
    private View getIndicatorView(List<Object> list) {
        if(mIndicator == null){
            // The styling is applied only on first creation; later binds only update count,
            // visibility and position.
            mIndicator = new AHRectFlowIndicator(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mIndicator.setLayoutParams(layoutParams);
            mIndicator.setActiveRectHeightDP(3);
            mIndicator.setActiveRectWidthDP(6.5f);
            mIndicator.setInactiveRectHeightDP(3);
            mIndicator.setInactiveRectWidthDP(6.5f);
            mIndicator.setFillColor(Color.parseColor("#0C182D"));
            mIndicator.setStrokeColor(Color.parseColor("#BBBFC8"));
        }

        mIndicator.setCount(list.size());
        boolean needLoop = list.size() > 1;
        if (!needLoop) {
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
            // Resetting to index 0 keeps the indicator in step with the freshly built pager, which
            // starts on its first page.
            mIndicator.setCurrentIndex(0, 0);
        }
        return mIndicator;
    }

}
