/*
 * Shows a horizontally scrolling list of cars, with a one-line tip pinned to the bottom, inside a
 * parent view that is cleared and taken over when the holder is built. Both constructors funnel
 * into initViews, which adds the root layout to the parent, adds the tip text, and creates the
 * adapter over the shared carList, but does not attach the adapter yet. bindData then refills
 * carList from the card, attaches the adapter or refreshes it, and sets the footer to "more" or
 * "end". Load-more requests from the adapter go to whatever listener setOnLoadMoreListener last
 * stored.
 */
package com.calbedor.plugin.assistant.AI.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.ahai.InflaterUtils;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.plugin.assistant.AI.adapter.AISelectCarAdapter;
import com.calbedor.plugin.assistant.listener.OnLoadMoreListener;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.model.bean.SelectCarBean;
import com.calbedor.plugin.assistant.mvp.model.bean.SelectCarType;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AILandscapeCardHolder extends BaseViewHolder<ResponseCard> {

    /**
     * Built once in initViews over carList itself, so refilling carList in bindData changes what
     * the adapter shows without creating a new adapter.
     */
    private AISelectCarAdapter mAdapter;
    private List<SelectCarBean> carList = new ArrayList<>();
    private TextView tipText;
    private RecyclerView recyclerView;
    private ResponseCard responseCard;
    private RecyclerView.LayoutManager layoutManager;
    private OnLoadMoreListener mLoadMoreListener;

    /**
     * The manager is stored before initViews runs, so initViews uses it instead of creating its
     * default horizontal LinearLayoutManager.
     */
    public AILandscapeCardHolder(Context context, RecyclerView.LayoutManager layoutManager, ViewGroup parent) {
        super(context);
        this.layoutManager = layoutManager;
        initViews(parent);
    }

    /**
     * Leaves layoutManager null, so initViews falls back to a horizontal, non-reversed
     * LinearLayoutManager.
     */
    public AILandscapeCardHolder(Context context, ViewGroup parent) {
        super(context);
        initViews(parent);
    }

    @Override
    protected View getCustomView() {
        return InflaterUtils.getAICenterLayout(mContext);
    }

    public AISelectCarAdapter getAdapter() {
        return mAdapter;
    }

    private void initViews(ViewGroup parent) {
        // The parent is emptied first so this holder's root layout becomes its only child.
        parent.removeAllViews();
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        }

        parent.addView(getRootView());
        recyclerView = InflaterUtils.getAICenterRecycleView(getRootView());

        // The root view is cast to RelativeLayout below, so these RelativeLayout params, with
        // ALIGN_PARENT_BOTTOM and 20dp side margins, take effect; long tips are cut to one line
        // ending in an ellipsis.
        tipText = new TextView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenUtils.dpToPxInt(mContext, 20);
        params.rightMargin = ScreenUtils.dpToPxInt(mContext, 20);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tipText.setLayoutParams(params);
        tipText.setGravity(Gravity.CENTER_HORIZONTAL);
        tipText.setTextColor(Color.WHITE);
        tipText.setSingleLine();
        tipText.setEllipsize(TextUtils.TruncateAt.END);
        tipText.setTextSize(12);
        ((RelativeLayout)getRootView()).addView(tipText);

        layoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new AISelectCarAdapter(mContext, carList, true);
        mAdapter.setPreView(InflaterUtils.getLayoutForAIFooterItem(mContext));
        mAdapter.setLoadingView(InflaterUtils.getLayoutForAIFooterLoadingItem(mContext));
        mAdapter.setLoadEndView(InflaterUtils.getLayoutForAIFooterEndItem(mContext));
        // The wrapper reads mLoadMoreListener each time it fires, so a listener set after
        // construction is still used; with none set, the request is dropped.
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                if(mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(isReload);
                }
            }
        });
    }

    @Override
    public void bindData(ResponseCard data) {
        // This is an identity check, not equals, so an equal but distinct card counts as new and
        // gets a fresh setAdapter.
        boolean same = responseCard != null && responseCard == data;
        responseCard = data;
        // An empty relateword leaves whatever tip an earlier bind displayed.
        if (!TextUtils.isEmpty(data.relateword)){
            tipText.setText(data.relateword);
        }
        SelectCarType selectCarType = data.select_car_type;
        if (selectCarType != null) {
            List<SelectCarBean> list = selectCarType.list;
            // A null or empty list keeps the previous cars, and on a first bind leaves the adapter
            // unattached.
            if (list != null && !list.isEmpty()) {
                carList.clear();
                carList.addAll(list);
                //如果是同一个ResponseCard对象则无需重新设置adapter
                if(same){
                    // If the same card is bound again, for example after a page of cars was added
                    // to its list, the adapter is attached if it never was, otherwise it is only
                    // notified, which avoids resetting the list.
                    if(recyclerView.getAdapter() == null){
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    recyclerView.setAdapter(mAdapter);
                }
            }
            // This runs even when the list was empty, so the footer state always follows hasnext
            // whenever select_car_type is present.
            if(!selectCarType.hasnext){
                mAdapter.loadEnd();
            } else {
                mAdapter.loadPre();
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener){
        mLoadMoreListener = listener;
    }
}
