// Stand-in for the host app's AI module: a pager of card pages (see PageAdapter) in a vertical
// LinearLayout root, reporting each page change.
package com.calbedor.ahai.view.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calbedor.ahai.view.custom.LoopRecyclerViewPager;

import java.util.List;

public class ViewPagerRecyclerHolder {

    public interface HandleIndicatorCallBack {
        void onPageSelect(int oldPosition, int position);
    }

    private final Context mContext;
    private final LinearLayout mRoot;
    private final LoopRecyclerViewPager mPager;
    private HandleIndicatorCallBack mCallBack;

    public ViewPagerRecyclerHolder(Context context) {
        mContext = context;
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mPager = new LoopRecyclerViewPager(context) {
            @Override
            protected void onPageChanged(int oldPosition, int position) {
                if (mCallBack != null) {
                    mCallBack.onPageSelect(oldPosition, position);
                }
            }
        };
        mRoot.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param pages     list of pages, each a list of beans
     * @param type      card type of the pages (130 notices)
     * @param canScroll whether the user may swipe between pages
     */
    public void bindDataWithType(List pages, int type, boolean canScroll) {
        PageAdapter adapter = new PageAdapter(mContext, pages, false);
        mPager.setCanScroll(canScroll);
        mPager.setAdapter(adapter);
        mPager.startAt(adapter.startPosition());
    }

    public View getRootView() {
        return mRoot;
    }

    public void setHandleIndicatorCallBack(HandleIndicatorCallBack callBack) {
        mCallBack = callBack;
    }
}
