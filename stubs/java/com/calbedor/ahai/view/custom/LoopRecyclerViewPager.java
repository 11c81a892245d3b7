// Stand-in for the host app's AI module: a horizontal RecyclerView that pages one item at a time;
// with an endless adapter it loops. Subclasses hear page changes through onPageChanged.
package com.calbedor.ahai.view.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoopRecyclerViewPager extends RecyclerView {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private boolean mCanScroll = true;
    private int mCurrent = NO_POSITION;

    public LoopRecyclerViewPager(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return mCanScroll && super.canScrollHorizontally();
            }
        });
        mSnapHelper.attachToRecyclerView(this);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    /** Shows the page at the adapter position without reporting a change. */
    public void startAt(int position) {
        mCurrent = position;
        scrollToPosition(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View snap = mSnapHelper.findSnapView(getLayoutManager());
        int position = snap == null ? NO_POSITION : getChildAdapterPosition(snap);
        if (position != NO_POSITION && position != mCurrent) {
            int old = mCurrent;
            mCurrent = position;
            onPageChanged(old, position);
        }
    }

    protected void onPageChanged(int oldPosition, int position) {
    }
}
