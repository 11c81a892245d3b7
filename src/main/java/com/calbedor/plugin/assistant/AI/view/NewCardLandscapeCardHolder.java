/*
 * Renders a card's new-car list as a horizontally scrolling RecyclerView inside a given container.
 * Every bindData call empties the container, re-adds this holder's root and builds a fresh
 * AINewCarAdapter over the shared carList. The card's list then replaces carList, and its hasnext
 * flag picks the footer state. Binding the same card instance again is treated as a refresh.
 */
package com.calbedor.plugin.assistant.AI.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.ahai.InflaterUtils;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.plugin.assistant.AI.adapter.AINewCarAdapter;
import com.calbedor.plugin.assistant.listener.OnLoadMoreListener;
import com.calbedor.plugin.assistant.mvp.model.bean.NewCarInfoBean;
import com.calbedor.plugin.assistant.mvp.model.bean.NewCarType;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewCardLandscapeCardHolder extends BaseViewHolder<ResponseCard> {

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private AINewCarAdapter mAdapter;
    private ResponseCard responseCard;
    /**
     * Backing list handed to each new adapter; it is cleared and refilled in place, so it keeps
     * the previous cars when a card arrives with a null or empty list.
     */
    private List<NewCarInfoBean> carList = new ArrayList<>();
    private ViewGroup mParentViewGroup;

    public NewCardLandscapeCardHolder(Context context, RecyclerView.LayoutManager layoutManager, ViewGroup viewGroup) {
        super(context);
        this.layoutManager = layoutManager;
        this.mParentViewGroup = viewGroup;
    }

    public NewCardLandscapeCardHolder(Context context, ViewGroup viewGroup) {
        super(context);
        this.mParentViewGroup = viewGroup;
    }

    @Override
    protected View getCustomView() {
        return InflaterUtils.getAICenterLayout(mContext);
    }

    private void initViews(ViewGroup parent) {
        // Without an injected layout manager, a left-to-right horizontal LinearLayoutManager is
        // made once and kept for later binds.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        }
        // addView throws if the root still has a parent; bindData empties the container before
        // calling this method, which detaches the root added by the previous bind.
        parent.addView(getRootView());
        recyclerView = InflaterUtils.getAICenterRecycleView(getRootView());

        layoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new AINewCarAdapter(mContext, carList, true);
        mAdapter.setPreView(InflaterUtils.getLayoutForAIFooterItem(mContext));
        mAdapter.setLoadingView(InflaterUtils.getLayoutForAIFooterLoadingItem(mContext));
        mAdapter.setLoadEndView(InflaterUtils.getLayoutForAIFooterEndItem(mContext));
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                // The load-more callback only logs; no further page is requested.
                LogUtils.e("hql", "loadMore...");
            }
        });
    }

    @Override
    public void bindData(ResponseCard responseCard) {
        mParentViewGroup.removeAllViews();
        initViews(mParentViewGroup);

        boolean isRefresh = false;
        // Refresh means the very same card object is bound again, compared by reference, so an
        // equal but distinct card counts as new.
        if (this.responseCard != null && this.responseCard == responseCard) {
            isRefresh = true;
        }
        this.responseCard = responseCard;
        NewCarType new_car_type = responseCard.new_car_type;

        if (new_car_type != null) {
            List<NewCarInfoBean> list = new_car_type.list;
            if (list != null && !list.isEmpty()) {
                carList.clear();
                carList.addAll(list);
                if (isRefresh) {
                    if (recyclerView.getAdapter() == null) {
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    recyclerView.setAdapter(mAdapter);
                }
            }
            // The footer follows hasnext even when the list was empty: false shows the end footer
            // through loadEnd, and true shows loadPre's footer.
            if (!new_car_type.hasnext) {
                mAdapter.loadEnd();
            } else {
                mAdapter.loadPre();
            }
        }
    }


}
