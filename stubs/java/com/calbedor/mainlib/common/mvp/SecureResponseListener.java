// Stand-in for the host app's presenter-safe response listener: forwards a response or a
// failure only while its presenter is still active (its view not yet destroyed).
package com.calbedor.mainlib.common.mvp;

import com.calbedor.mvp.base.AbsBasePresenter;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;

public abstract class SecureResponseListener<T> extends ResponseListener<T> {
    private final AbsBasePresenter mPresenter;

    public SecureResponseListener(AbsBasePresenter presenter) {
        mPresenter = presenter;
    }

    public abstract void onSecureReceiveData(T data, EDataFrom from, Object tag);

    public abstract void onSecureFailure(AHError error, Object tag);

    @Override
    public void onReceiveData(T data, EDataFrom from, Object tag) {
        if (mPresenter != null && mPresenter.isActive()) {
            onSecureReceiveData(data, from, tag);
        }
    }

    @Override
    public void onFailure(AHError error, Object tag) {
        super.onFailure(error, tag);
        if (mPresenter != null && mPresenter.isActive()) {
            onSecureFailure(error, tag);
        }
    }
}
