/*
 * Shows a list of cards in a looping ViewPager with a dot indicator underneath. bindDataWithType
 * builds the padded adapter and starts on the first real page. onPageSelected moves the dot to
 * that page's list index. Once a scroll settles on a padding page, onPageScrollStateChanged jumps
 * without animation to the real page showing the same card, so swiping appears endless.
 */
package com.calbedor.plugin.assistant.view.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calbedor.commonlib.view.AHCircleFlowIndicator;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

import java.util.List;

public class ViewPagerHolder extends BaseViewHolder<List<Object>> implements ViewPager.OnPageChangeListener {

    private CardViewPagerAdapter mPagerAdapter;
    private ScrollableViewPager mViewPager;
    private AHCircleFlowIndicator mIndicator;
    private int mCount;
    /**
     * Last pager index reported by onPageSelected. It stays -1 until the first selection.
     */
    private int mInternalPosition = -1;

    public ViewPagerHolder(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        mViewPager = (ScrollableViewPager) findViewById(R.id.view_holder_banner_viewpager);
        mViewPager.setOnPageChangeListener(this);
        mIndicator = (AHCircleFlowIndicator) findViewById(R.id.view_holder_banner_indicator);
        mIndicator.setRadius(2.5f);
        mIndicator.setRadius(2.5f);
        mIndicator.setStrokeColor(Color.parseColor("#FFEEEEEE"));
        mIndicator.setFillColor(Color.parseColor("#FF2873FF"));
    }

    @Override
    protected Integer getLayoutID() {
        return R.layout.view_holder_banner_layout;
    }

    @Override
    public void bindData(List<Object> list) {

    }

    public void bindDataWithType(List<Object> list, int type) {
        if (list != null) {
            mCount = list.size();
        } else {
            mCount = 0;
        }

        mPagerAdapter = new CardViewPagerAdapter(mContext, list, type);
        mViewPager.setAdapter(mPagerAdapter);

        // The limit equals the page count including padding, so every page stays instantiated and
        // the silent jumps never rebuild a view.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        // Pager index 1 holds list item 0, the first real page.
        mViewPager.setCurrentItem(1);
        mIndicator.setCount(mCount);

        //单个adapter时候，不滚动，不显示圆圈
        if (mCount == 1) {
            mViewPager.setCanScroll(false);
            mIndicator.setVisibility(View.GONE);
        } else {
            mViewPager.setCanScroll(true);
            mIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mInternalPosition = position;
        // Converts the pager index to the list index that the indicator dots use.
        mIndicator.setCurrentIndex(mPagerAdapter.getRealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Jumping mid-scroll would fight the running drag or animation, so this waits until paging
        // settles.
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        // With 3 items, index 4 is the trailing copy of item 0. Jumping to index 1 shows the same
        // card without animation.
        if (mInternalPosition == mCount + 1) {
            mViewPager.setCurrentItem(1, false);
        } else if (mInternalPosition == 0) {
            // Index 0 is the leading copy of the last item. With 3 items it jumps to index 3, the
            // real page for item 2.
            mViewPager.setCurrentItem(mCount, false);
        }
    }
}
