/*
 * Wraps one root view for binding data of type T, and caches its child views by id. The
 * constructors store the context and root, hand any extra arguments to initParams, then call
 * initView unless isPreInitView returns false. initView settles the root and findViews walks its
 * whole tree into the cache. findViewById reads that cache first. resetHolder clears the cache and
 * runs initView again, optionally with a different root.
 */
package com.calbedor.plugin.assistant.mvp.ui.view.common;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<T> {

    protected Context mContext;
    protected View mRootView;

    /**
     * Maps view id to view. Views with the same id overwrite each other, so the last one visited
     * wins. Views without an id all share the key View.NO_ID.
     */
    private SparseArray<View> mChildren;

    public BaseViewHolder(Context context){
        this(context, null);
    }

    public BaseViewHolder(Context context, View rootView){
        mChildren = new SparseArray<>();
        mContext = context;
        mRootView = rootView;
        if (isPreInitView()){
            initView();
        }
    }

    public BaseViewHolder(Context context, View rootView, Object... ts){
        mChildren = new SparseArray<>();
        mContext = context;
        mRootView = rootView;
        // Runs before initView so layout choice and findViews can use the extra arguments. It runs
        // from the superclass constructor, so a subclass field initializer would later overwrite
        // what it stores.
        initParams(ts);
        if (isPreInitView()){
            initView();
        }
    }

    /** initView是否提前调用，默认提前调用*/
    protected boolean isPreInitView(){
        return true;
    }
    /**
     * 初始化布局，resetHolder()后只调用该方法
     */
    public void initView(){
        // The root comes from the first source that gives one: the given root, then getCustomView,
        // then inflating getLayoutID. Inflating needs an Activity context; if none applies, the
        // root stays null and findViews does nothing.
        if (mRootView == null){
            mRootView = getCustomView();
            if (mRootView == null){
                if (mContext != null && mContext instanceof Activity) {
                    Activity a = (Activity) mContext;
                    Integer id = getLayoutID();
                    if (id != null) {
                        mRootView = a.getLayoutInflater().inflate(id, null);
                    }
                }
            }
        }
        findViews();
    }

    /** BaseViewHolder的构造方法中使用其它参数时使用 */
    protected void initParams(Object... ts){
    }

    /** 查找子View */
    protected void findViews(){
        if (mRootView != null){
            mChildren.put(mRootView.getId(), mRootView);
            findChildViews(mRootView);
        }
    }

    private void findChildViews(View v){
        // Depth-first walk that records every descendant and stops at views that are not
        // ViewGroups.
        if (v == null || !(v instanceof ViewGroup)){
            return;
        }
        ViewGroup vp = (ViewGroup)v;
        int count = vp.getChildCount();
        for (int i = 0; i < count; i++) {
            View cv = vp.getChildAt(i);
            mChildren.put(cv.getId(), cv);
            findChildViews(cv);
        }
    }

    /**
     * 获取相对应的子view
     * 先从SparseArray集合取出
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <VIEW extends View> VIEW findViewById(@IdRes int viewId){
        VIEW childView = (VIEW) mChildren.get(viewId);
        if (childView == null){
            // On a cache miss it falls back to the root's own lookup, which finds views added
            // after the initial scan.
            childView = mRootView.findViewById(viewId);
            if (childView != null){
                mChildren.put(viewId, childView);//将新找到的子View再放入SparseArray
            }
        }
        return childView;
    }

    /**
     * 获取相对应的子view并设置点击监听
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <VIEW extends View> VIEW findViewById(int viewId, View.OnClickListener click){
        VIEW childView = findViewById(viewId);
        if (childView != null){
            childView.setOnClickListener(click);
        }
        return childView;
    }

    /** 为Holder设置布局ID */
    protected Integer getLayoutID(){
        return null;
    }

    /** 为Holder设置布局view */
    protected View getCustomView(){
        return null;
    }

    /** 获取根View */
    public View getRootView(){
        return mRootView;
    }

    /** 绑定数据 */
    public abstract void bindData(T t);

    /** 获取Context */
    public Context getContext(){
        return mContext;
    }

    /** 重新初始化ViewHolder */
    public void resetHolder(){
        resetHolder(null);
    }

    /** 重新初始化ViewHolder，切换其它布局view */
    public void resetHolder(View rootView){
        // Clearing the cache before initView drops the old root's views. A null root makes
        // initView rebuild it from getCustomView or the layout id.
        mRootView = rootView;
        mChildren.clear();
        initView();
    }

}
