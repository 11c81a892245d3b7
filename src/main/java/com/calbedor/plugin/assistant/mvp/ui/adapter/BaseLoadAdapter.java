/*
 * Base RecyclerView adapter that lays out header views first, then the data list, then at most one
 * footer slot. The footer slot's view type is the current load state. Subclasses supply per-item
 * view types and build holders for their own types, and hand headers and the footer back to this
 * class. Every footer type is served by one shared RelativeLayout, whose single child is swapped
 * by loading, loadEnd and loadPre. If load-more is on and a listener is set before the adapter is
 * attached, a scroll listener calls onLoadMore when the last position becomes visible. It marks
 * the state as loading first, so further scrolls do nothing until the caller reports back.
 */
package com.calbedor.plugin.assistant.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calbedor.plugin.assistant.listener.OnLoadMoreListener;
import com.calbedor.plugin.assistant.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上拉加载更多  RecyclerView
 *
 */
public abstract class BaseLoadAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view types are this value plus the header's index, so they sit above every footer and
     * common type; isCommonItemView relies on common types staying below it.
     */
    public static final int TYPE_BASE_HEADER_VIEW = 200000;

    public static final int TYPE_COMMON_VIEW = 100001;

    /**
     * These three constants are both the load state held in state and the view type returned for
     * the footer position.
     */
    public static final int TYPE_FOOTER_PRE_VIEW = 100002;
    public static final int TYPE_FOOTER_LOADING_VIEW = 100003;
    public static final int TYPE_END_VIEW = 100004;

    /**
     * Maps header view type to header view; keys are added in increasing order, so keyAt(i) gives
     * the type of the header at position i.
     */
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();

    protected Context mContext;

    /**
     * Holds the list passed to the constructor itself, not a new one, so add, remove and clear
     * here also change the caller's list.
     */
    private List<T> mDatas;

    private boolean mOpenLoadMore;

    /**
     * Stays true until a scroll event happens while the last position is out of view. While true,
     * loading is triggered from onScrolled; after that, only when scrolling comes to rest.
     */
    private boolean isAutoLoadMore = true;
    /**
     * Set by reset and cleared by setNewData; while set, scroll-triggered loading is suppressed.
     */
    private boolean isReset;

    private int state = BaseLoadAdapter.TYPE_FOOTER_PRE_VIEW;

    private OnLoadMoreListener mLoadMoreListener;

    private View mLoadingView;

    private View mLoadEndView;
    private View mLoadPreView;

    /**
     * Created lazily and reused for every footer view type, so every footer holder wraps this same
     * container.
     */
    private RelativeLayout mFooterLayout;

    public BaseLoadAdapter(Context context, List<T> datas, boolean isOpenLoadMore) {
        mContext = context;
        // A null list becomes an empty one, so the size and isEmpty checks never meet null.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        this.mOpenLoadMore = isOpenLoadMore;
    }

    /**
     * Any type that is not a registered header gets the shared footer container; subclasses create
     * holders for their own common types before delegating here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsItemViewHolder holder;
        if (mHeaderViews.get(viewType) != null) {
            holder = AbsItemViewHolder.createViewHolder(mContext, mHeaderViews.get(viewType));
        } else {
            if (mFooterLayout == null) {
                mFooterLayout = new RelativeLayout(mContext);
            }
            holder = AbsItemViewHolder.createViewHolder(mContext, mFooterLayout);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 10 items and load-more on give 13 positions, the last being the
        // footer.
        return mDatas.size() + getFooterViewCount() + getHeaderCount();
    }

    protected abstract int getViewType(int position, T data);


    @Override
    public int getItemViewType(int position) {

        // The footer check runs first; it can only match the last position, which follows the
        // headers whenever data exists.
        if (isFooterView(position)) {
            return state;
        }

        if (isHeaderView(position)) {
            return mHeaderViews.keyAt(position);
        }

        // Positions are shifted past the headers before asking the subclass, e.g. position 3 with
        // 2 headers asks for item 1.
        return getViewType(position - getHeaderCount(), mDatas.get(position - getHeaderCount()));
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Takes a data index, not an adapter position; callers subtract getHeaderCount first.
     */
    public T getItem(int position) {
        return mDatas.isEmpty() ? null : mDatas.get(position);
    }

    private boolean isFooterView(int position) {
        return getFooterViewCount() > 0 && position >= getItemCount() - 1;
    }

    /**
     * True for subclass-supplied types: anything that is not a footer state and is below the
     * header range.
     */
    protected boolean isCommonItemView(int viewType) {
        return viewType != BaseLoadAdapter.TYPE_FOOTER_PRE_VIEW && viewType != BaseLoadAdapter.TYPE_END_VIEW
                && viewType != BaseLoadAdapter.TYPE_FOOTER_LOADING_VIEW && viewType < TYPE_BASE_HEADER_VIEW;
    }

    private boolean isHeaderView(int position) {
        return position < getHeaderCount();
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    public void addHeaderView(View view) {
        // With two headers already added, the next one gets type 200002.
        mHeaderViews.put(TYPE_BASE_HEADER_VIEW + getHeaderCount(), view);
    }

    /**
     * 设置单行
     *
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        int position = holder.getLayoutPosition();

        // Only under a StaggeredGridLayoutManager are header and footer views made to span every
        // column.
        if (isFooterView(position) || isHeaderView(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p =
                        (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }


    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager gets a span lookup giving headers and the footer the full row and
        // every other item one span; it replaces any lookup already set.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    if (isFooterView(position) || isHeaderView(position)) {
                        return gridManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
        // The scroll listener is only ever added here, so setOnLoadMoreListener must run before
        // the adapter is attached.
        startLoadMore(recyclerView, layoutManager);
    }

    private void startLoadMore(final RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager) {
        if (mOpenLoadMore && mLoadMoreListener != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // In manual mode, loading starts when scrolling settles with the last position
                    // visible; e.g. 21 positions and last visible index 20 give 20 + 1 == 21.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !isAutoLoadMore) {
                        if (findLastVisibleItemPosition(layoutManager) + 1 == getItemCount()) {
                            scrollLoadMore();
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (isAutoLoadMore && (findLastVisibleItemPosition(layoutManager) + 1 ==
                            getItemCount())) {
                        // An empty list has no footer, so reaching its end asks for nothing.
                        if (!mDatas.isEmpty()) {
                            scrollLoadMore();
                        }
                    } else if (isAutoLoadMore) {
                        // The first scroll that leaves the last position out of view switches to
                        // the idle check above until reset turns auto mode back on.
                        isAutoLoadMore = false;
                    }

                }
            });
        }
    }

    /**
     * The guards block a second request while one is running, after the end is reached, and
     * between reset and setNewData. loading() changes the state before the callback, so a callback
     * that scrolls cannot re-enter.
     */
    private void scrollLoadMore() {
        if (!isReset && !isLoading()
                && !isLoadToEnd() && mLoadMoreListener != null) {
            loading();
            mLoadMoreListener.onLoadMore(false);
        }
    }

    private int findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager is a LinearLayoutManager and takes the first branch; any other manager
        // yields -1.
        int lastVisibleItemPosition = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per span; ViewUtils.findMax turns them into
            // one value.
            int[] lastVisiblePositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = ViewUtils.findMax(lastVisiblePositions);
        }
        return lastVisibleItemPosition;
    }

    public void removeFooterView() {
        mFooterLayout.removeAllViews();
    }

    public void removeHeaderView() {
        mHeaderViews.clear();
    }

    private void addFooterView(View footerView) {

        if (footerView == null) {
            return;
        }

        if (mFooterLayout == null) {
            mFooterLayout = new RelativeLayout(mContext);
        }

        // The container holds one footer view at a time, so the old child is removed first.
        removeFooterView();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mFooterLayout.addView(footerView, params);

    }

    public int getDataCount() {
        return mDatas.size();
    }

    protected List<T> getAllData() {
        return mDatas;
    }

    public void setLoadMoreData(List<T> moreData) {
        // Only the state returns to pre; the container keeps the view last added until loadPre,
        // loading or loadEnd swaps it.
        state = TYPE_FOOTER_PRE_VIEW;
        int oldCount = mDatas.size();
        mDatas.addAll(moreData);
        // New rows start after the headers and existing data, e.g. 2 headers and 10 items insert
        // from position 12.
        notifyItemRangeInserted(oldCount + getHeaderCount(), moreData.size());
    }

    public boolean isLoading() {
        return state == TYPE_FOOTER_LOADING_VIEW;
    }

    public boolean isLoadToEnd() {
        return state == TYPE_END_VIEW;
    }

    public void setData(List<T> data) {
        mDatas.addAll(0, data);
        notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        // Clearing the reset flag re-enables scroll loading after reset.
        if (isReset) {
            isReset = false;
        }
        state = TYPE_FOOTER_PRE_VIEW;
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public void add(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void add(int index, T element) {
        mDatas.add(index, element);
        notifyDataSetChanged();
    }

    public void setLoadingView(View loadingView) {
        mLoadingView = loadingView;
        // The loading view is placed in the footer at once, not only when loading begins.
        addFooterView(mLoadingView);
    }

    public void setLoadingView(int loadingId) {
        setLoadingView(ViewUtils.inflate(mContext, loadingId));
    }

    public void setLoadEndView(View mLoadEndView) {
        // Only stored here; loadEnd shows it.
        this.mLoadEndView = mLoadEndView;
    }

    public void setLoadEndView(int loadEndId) {
        setLoadEndView(ViewUtils.inflate(mContext, loadEndId));
    }

    public void setPreView(View preView) {
        mLoadPreView = preView;
        if (mLoadPreView != null) {
            addFooterView(mLoadPreView);
        }
    }

    public void setPreView(int preViewId) {
        setPreView(ViewUtils.inflate(mContext, preViewId));
    }

    public int getFooterViewCount() {
        // Example: load-more on with 0 items gives 0, with 5 items gives 1.
        return mOpenLoadMore && !mDatas.isEmpty() ? 1 : 0;
    }

    /**
     * 设置加载更多监听
     *
     * @param loadMoreListener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    /**
     * 重置
     */
    public void reset() {
        // Prepares for a fresh first page: pre view in the footer, auto mode back on, data
        // cleared. No notify call is made here; setNewData later refreshes and clears isReset.
        if (mLoadPreView != null) {
            addFooterView(mLoadPreView);
        }
        state = TYPE_FOOTER_PRE_VIEW;
        isReset = true;
        isAutoLoadMore = true;
        mDatas.clear();
    }

    /**
     * 加载到底部
     */
    public void loadEnd() {
        // Once in the end state, scrollLoadMore no longer fires until the state is set back.
        state = TYPE_END_VIEW;
        if (mLoadEndView != null) {
            addFooterView(mLoadEndView);
        }
    }

    public void loadPre() {
        state = TYPE_FOOTER_PRE_VIEW;
        if (mLoadPreView != null) {
            addFooterView(mLoadPreView);
        }
    }

    /**
     * 加载更多中
     */
    public void loading() {
        // Also run by scrollLoadMore just before onLoadMore.
        state = TYPE_FOOTER_LOADING_VIEW;
        if (mLoadingView != null) {
            addFooterView(mLoadingView);
        }
    }

}
