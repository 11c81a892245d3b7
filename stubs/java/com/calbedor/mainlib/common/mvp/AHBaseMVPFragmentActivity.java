// Stand-in for the host app's MVP activity template: builds the presenter P named by the
// subclass's type argument and binds itself as its view, then runs the template steps in
// onCreate (beforeSetContentView, initReceiveUpPagerParams, setContentView(getLayoutId()),
// initView, initListener, initData) and passes the lifecycle on to the presenter.
package com.calbedor.mainlib.common.mvp;

import android.os.Bundle;
import android.view.View;

import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.mvp.base.AbsBasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AHBaseMVPFragmentActivity<P extends AbsBasePresenter> extends BaseFragmentActivity {
    private P mPresenter;
    private AHErrorLayout mErrorLayout;

    protected abstract int getLayoutId();

    protected abstract void beforeSetContentView();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected void initReceiveUpPagerParams() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        beforeSetContentView();
        super.onCreate(savedInstanceState);
        initReceiveUpPagerParams();
        setContentView(getLayoutId());
        initView();
        initListener();
        initData();
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)
                || ((ParameterizedType) type).getRawType() != AHBaseMVPFragmentActivity.class) {
            type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type))
                    .getGenericSuperclass();
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            return (P) ((Class<?>) arg).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create presenter " + arg, e);
        }
    }

    public P getPresenter() {
        return mPresenter;
    }

    protected <T extends View> T find(int id) {
        return findViewById(id);
    }

    public void setErrorLayout(AHErrorLayout errorLayout) {
        mErrorLayout = errorLayout;
    }

    public void showErrorLayout(int type) {
        if (mErrorLayout != null) {
            mErrorLayout.setErrorType(type);
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideErrorLayout() {
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
