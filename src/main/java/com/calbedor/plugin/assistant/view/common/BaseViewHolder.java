/*
 * Base for holders that own a root view and look up its children through a per-holder cache keyed
 * by view id. The root comes from the constructor, from getCustomView, or from inflating
 * getLayoutID with an Activity's inflater. findViews then walks the whole tree into the cache.
 * bindData is left to subclasses.
 */
package com.calbedor.plugin.assistant.view.common;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<T> {

    private SparseArray<View> mChildren;

    protected Context mContext;

    protected View mRootView;

    public BaseViewHolder(Context context) {
        this(context, null);
    }
    
    public BaseViewHolder(Context context, View rootView) {
        mChildren = new SparseArray<View>();
        this.mContext = context;
        this.mRootView = rootView;
        // This runs before subclass field initializers, so getCustomView and getLayoutID overrides
        // must not depend on subclass fields.
        if (isPreInitView()) {
            initView();
        }
    }

    protected boolean isPreInitView() {
        return true;
    }

    public void initView() {
        if (mRootView == null) {
            mRootView = getCustomView();
            if (mRootView == null) {
                // Without an Activity context or a layout id the root stays null and no views are
                // cached.
                if (mContext != null && mContext instanceof Activity) {
                    Activity act = (Activity)mContext;
                    Integer layoutId = getLayoutID();
                    if (layoutId != null) {
                        mRootView = act.getLayoutInflater().inflate(layoutId, null);
                    }
                }
            }
        }
        findViews();
    }

    protected void findViews() {
        if (mRootView != null) {
            mChildren.put(mRootView.getId(), mRootView);
            findChildViews(mRootView);
        }
    }

    private void findChildViews(View view) {
        
        if (view != null) {

            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                int count = group.getChildCount();
                for (int i = 0; i < count; i++) {
                    View subView = group.getChildAt(i);
                    // Views sharing an id overwrite each other, so the last one in depth-first
                    // order keeps the cache slot.
                    mChildren.put(subView.getId(), subView);
                    findChildViews(subView);
                }
            }
        }
    }

    protected Integer getLayoutID() {
        return null;
    }

    protected View getCustomView() {
        return null;
    }

    public View getRootView() {
        return mRootView;
    }

    public Context getContext() {
        return mContext;
    }

    public void resetHolder() {
        resetHolder(null);
    }

    public void resetHolder(View rootView) {
        // Passing null makes initView rebuild the root from getCustomView or the layout. The cache
        // is cleared so no view of the old tree is returned.
        mRootView = rootView;
        mChildren.clear();
        initView();
    }

    public View findViewById(Integer id) {
        View view = mChildren.get(id);
        if(view == null) {
            // On a cache miss the root's tree is searched and any hit is cached; this needs a root
            // view to exist.
            view = mRootView.findViewById(id);
            if (view != null) {
                mChildren.put(id, view);
            }
        }
        return view;
    }

    public abstract void bindData(T data);
}
