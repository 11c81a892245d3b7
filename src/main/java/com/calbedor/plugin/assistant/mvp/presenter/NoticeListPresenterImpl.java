/*
 * Drives the screen that lists notices of one type. initParams pulls from, type and title out of
 * the launching intent, onResume shows the title and starts page-view timing that onStop ends, and
 * getNoticeList asks the model for the type's notices and sets the view's loading layout from the
 * outcome. The type read by initParams is the only input to getNoticeList, so initParams has to
 * run first or nothing is requested. onDestroy releases the model's resources.
 */
package com.calbedor.plugin.assistant.mvp.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.mainlib.common.mvp.SecureResponseListener;
import com.calbedor.mvp.base.AbsBasePresenter;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.assistant.mvp.model.NoticeModelImpl;
import com.calbedor.plugin.assistant.mvp.model.bean.NoticeBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.ui.activity.NoticeListActivity;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;

import java.util.List;

public class NoticeListPresenterImpl extends AbsBasePresenter<NoticeListActivity, NoticeModelImpl> {
    private static final String KEY_FROM = "from";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private String mFrom;
    private String mTitle;
    private String mType;

    @Override
    public NoticeModelImpl createModel() {
        return new NoticeModelImpl();
    }

    /**
     * Type and title come only from the URI query, while from is copied into the extras and then
     * re-read from them. A non-empty from in the URI therefore replaces any extra, and an empty
     * one leaves an existing extra in effect. For example, a URI with from=2 gives mFrom "2", and
     * a URI without from plus an extra of "5" gives "5".
     */
    public void initParams() {
        Intent intent = null;
        // The view is only asked for its intent while the presenter is active; otherwise all three
        // fields keep their previous values.
        if (isActive()) {
            intent = getView().getIntent();
        }
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                mFrom = uri.getQueryParameter(KEY_FROM);
                if (!TextUtils.isEmpty(mFrom)) {
                    intent.putExtra(KEY_FROM, mFrom);
                }
                mType = uri.getQueryParameter(KEY_TYPE);
                mTitle = uri.getQueryParameter(KEY_TITLE);
            }
            mFrom = intent.getStringExtra(KEY_FROM);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(mTitle)) {
            getView().refreshTitle(mTitle);
        }
        CountPvClickUtil.recordCommonPvBegin("car_aide_info_details");
    }

    @Override
    public void onStop() {
        super.onStop();
        CountPvClickUtil.recordCommonPvEnd("car_aide_info_details");
    }

    /**
     * Without a type nothing happens, not even the loading layout change, so the view keeps its
     * current state.
     */
    public void getNoticeList() {
        if (!TextUtils.isEmpty(mType)) {
            getView().showWindowLoadingLayout(4);
            getModel().getNoticeList(mType, new SecureResponseListener<ResponseCard>(this) {
                @Override
                public void onSecureReceiveData(ResponseCard response, EDataFrom eDataFrom, Object o) {
                    // The notice parser answers null for a reply without a result object, shown as a
                    // failure.
                    List<NoticeBean> noticeBeanList = response == null ? null : response.noticeList;
                    if (!CollectionUtils.isEmpty(noticeBeanList)) {
                        NoticeListPresenterImpl.this.getView().showWindowLoadingLayout(8);
                        NoticeListPresenterImpl.this.getView().notifyDataSetChanged(noticeBeanList);
                    } else {
                        NoticeListPresenterImpl.this.getView().showWindowLoadingLayout(response == null ? 1 : 3);
                    }
                }

                public void onSecureFailure(AHError error, Object tag) {
                    NoticeListPresenterImpl.this.getView().showWindowLoadingLayout(1);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getModel() != null) {
            getModel().releaseResource();
        }
    }
}
