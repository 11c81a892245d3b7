/*
 * Drives the notice type screen. initParams reads from and notice count from the launching intent
 * and, when the screen was opened with from "1" and a positive count, reports an update through
 * updateNoticeByType. getNoticeTypeList loads the types and sets the view's loading layout from
 * the reply: a null reply and a network failure both give 1, and an empty list gives 3. onResume
 * and onStop bracket page-view timing under one key, and onDestroy releases the model.
 */
package com.calbedor.plugin.assistant.mvp.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.commontools.java.StringUtils;
import com.calbedor.mainlib.common.mvp.SecureResponseListener;
import com.calbedor.mvp.base.AbsBasePresenter;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.mvp.model.NoticeModelImpl;
import com.calbedor.plugin.assistant.mvp.model.bean.NoticeBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.ui.activity.NoticeActivity;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;

import java.util.List;

public class NoticePresenterImpl extends AbsBasePresenter<NoticeActivity, NoticeModelImpl> {
    private static final String KEY_FROM = "from";
    private static final String KEY_CHAT_HOME_PAGE = "0"; //来着首页
    private static final String KEY_AI_NEWS_CLICK = "1"; //新闻点击
    private static final String KEY_NOTICE_COUNT = "noticecount";
    private String mFrom;
    private String noticeCount;

    @Override
    public NoticeModelImpl createModel() {
        return new NoticeModelImpl();
    }

    public void getNoticeTypeList() {
        getView().showWindowLoadingLayout(4);
        getModel().getNoticeTypeList(new SecureResponseListener<ResponseCard>(this) {
            @Override
            public void onSecureReceiveData(ResponseCard response, EDataFrom eDataFrom, Object o) {
                List<NoticeBean> noticeBeanList = response == null ? null : response.noticeList;
                if (!CollectionUtils.isEmpty(noticeBeanList)) {
                    NoticePresenterImpl.this.getView().showWindowLoadingLayout(8);
                    NoticePresenterImpl.this.getView().notifyDataSetChanged(noticeBeanList);
                } else {
                    NoticePresenterImpl.this.getView().showWindowLoadingLayout(response == null ? 1 : 3);
                }
            }

            public void onSecureFailure(AHError error, Object tag) {
                NoticePresenterImpl.this.getView().showWindowLoadingLayout(1);
            }
        });
    }

    /**
     * Constants.FLOATBALL_MESSAGE is cleared before the request regardless of its result, and both
     * callbacks are empty, so neither success nor failure changes any state here.
     */
    public void updateNoticeByType(String type, String from) {
        Constants.FLOATBALL_MESSAGE = 0;
        getModel().updateNoticeByType(type, from, new SecureResponseListener(this) {
            public void onSecureReceiveData(Object response, EDataFrom eDataFrom, Object o) {

            }

            public void onSecureFailure(AHError error, Object tag) {

            }
        });
    }

    /**
     * The count is copied into the extras only when from is "1". After the URI step both values
     * are re-read from the extras, so a URI count arriving with another from is replaced by the
     * extra's value, possibly null.
     */
    public void initParams() {
        Intent intent = null;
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
                noticeCount = uri.getQueryParameter(KEY_NOTICE_COUNT);
                if (KEY_AI_NEWS_CLICK.equals(mFrom)) {
                    intent.putExtra(KEY_NOTICE_COUNT, noticeCount);
                }
            }
            mFrom = intent.getStringExtra(KEY_FROM);
            noticeCount = intent.getStringExtra(KEY_NOTICE_COUNT);
        }
        // Example: a URI with from=1 and noticecount=3 reaches this call and sends type "0" with
        // from "3"; a count of 0, or from "0", sends nothing.
        if (KEY_AI_NEWS_CLICK.equals(mFrom) && StringUtils.getInt(noticeCount, 0) > 0) {
            updateNoticeByType(KEY_CHAT_HOME_PAGE, "3");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CountPvClickUtil.recordCommonPvBegin("car_aide_info_list");
    }

    @Override
    public void onStop() {
        super.onStop();
        CountPvClickUtil.recordCommonPvEnd("car_aide_info_list");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getModel() != null) {
            getModel().releaseResource();
        }
    }
}
