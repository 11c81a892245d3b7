// Stand-in for the host app's AI module: an endless pager of card pages (see PageAdapter) in a
// vertical LinearLayout root, reporting each page change.
package com.calbedor.ahai.view.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calbedor.ahai.view.custom.LoopRecyclerViewPager;

import java.util.List;

public class LoopViewPagerRecyclerHolder {

    public interface HandleIndicatorCallBack<T> {
        /** @param currentIndex page index in the list, position the adapter position */
        void onPageSelect(int currentIndex, int position);
    }

    private final Context mContext;
    private final LinearLayout mRoot;
    private final LoopRecyclerViewPager mPager;
    private PageAdapter mAdapter;
    private HandleIndicatorCallBack<LoopRecyclerViewPager> mCallBack;

    public LoopViewPagerRecyclerHolder(Context context) {
        mContext = context;
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mPager = new LoopRecyclerViewPager(context) {
            @Override
            protected void onPageChanged(int oldPosition, int position) {
                if (mCallBack != null) {
                    mCallBack.onPageSelect(mAdapter.realIndex(position), position);
                }
            }
        };
        mRoot.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param pages     list of pages, each a list of beans
     * @param type      card type of the pages (129 questions)
     * @param canScroll whether the user may swipe between pages
     */
    public void bindDataWithType(List pages, int type, boolean canScroll) {
        mAdapter = new PageAdapter(mContext, pages, true);
        mPager.setCanScroll(canScroll);
        mPager.setAdapter(mAdapter);
        mPager.startAt(mAdapter.startPosition());
    }

    public View getRootView() {
        return mRoot;
    }

    public void setHandleIndicatorCallBack(HandleIndicatorCallBack<LoopRecyclerViewPager> callBack) {
        mCallBack = callBack;
    }
}
