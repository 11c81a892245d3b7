// Stand-in for the host app's MVP presenter base: holds the view it is attached to and the model
// it creates through createModel() on attach; active while attached and not destroyed.
package com.calbedor.mvp.base;

public abstract class AbsBasePresenter<V, M extends IBaseModel> {
    private V mView;
    private M mModel;
    private boolean mDestroyed;

    public abstract M createModel();

    public void attachView(V view) {
        mView = view;
        mDestroyed = false;
        if (mModel == null) {
            mModel = createModel();
        }
    }

    public V getView() {
        return mView;
    }

    public M getModel() {
        return mModel;
    }

    public boolean isActive() {
        return mView != null && !mDestroyed;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mDestroyed = true;
        mView = null;
    }
}
