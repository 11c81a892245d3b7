/*
 * RecyclerView holder that looks up child views by id once and caches them, with chainable helpers
 * for text and clicks.
 */
package com.calbedor.plugin.assistant.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用的RecyclerView.ViewHolder，按id缓存子view
 */
public class AbsItemViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;
    /**
     * Keyed by view id. Only views that were found are stored, so a missing id is searched again
     * on every call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public AbsItemViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        mContext = context;
    }

    public static AbsItemViewHolder createViewHolder(Context context, View itemView) {
        return new AbsItemViewHolder(context, itemView);
    }

    /**
     * 按id取子view，第一次查找后缓存；没有该id时返回null
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return view;
    }

    public AbsItemViewHolder setText(int viewId, String text) {
        // The id must name a TextView in itemView; another view type throws ClassCastException,
        // and a missing id throws NullPointerException.
        TextView textView = (TextView) getView(viewId);
        textView.setText(text);
        // Returns this so calls chain, for example holder.setText(a, x).setOnClickListener(b, l).
        return this;
    }

    public AbsItemViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // The id must exist in itemView, otherwise this throws NullPointerException.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 整个item的点击
     */
    public AbsItemViewHolder setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }
}
