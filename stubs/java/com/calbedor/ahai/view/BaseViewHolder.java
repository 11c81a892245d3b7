// Stand-in for the host app's AI module: base of the card holders of the assistant window.
package com.calbedor.ahai.view;

import android.content.Context;

public abstract class BaseViewHolder<T> {
    protected Context mContext;

    protected BaseViewHolder(Context context) {
        mContext = context;
    }

    public abstract void bindData(T data);
}
