/*
 * Callback a list uses to ask for more data; the flag tells which direction the swipe went.
 */
package com.calbedor.plugin.assistant.listener;

public interface OnLoadMoreListener {
    /**
     *  加载更多
     */
    void onLoadMore(boolean isSwipeToTop);
}
