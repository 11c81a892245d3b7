/*
 * Shows the notices for one car series in a vertical RecyclerView under a custom top bar. The
 * layout, top bar, loading states and adapter handling match the notice-category screen. Here the
 * presenter is set up from the intent in initReceiveUpPagerParams, loads notices through
 * getNoticeList and returns them through showWindowLoadingLayout and notifyDataSetChanged. Through
 * refreshTitle it can also replace the default title with a type name.
 */
package com.calbedor.plugin.assistant.mvp.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonlib.view.navigationbar.AHBaseNavigationBar;
import com.calbedor.mainlib.common.mvp.AHBaseMVPFragmentActivity;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.NoticeBean;
import com.calbedor.plugin.assistant.mvp.presenter.NoticeListPresenterImpl;
import com.calbedor.plugin.assistant.mvp.ui.adapter.NoticeDetailAdapter;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;

import java.util.List;

/**
 * 消息通知某一车系的内容列表
 *
 */

public class NoticeListActivity extends AHBaseMVPFragmentActivity<NoticeListPresenterImpl> {

    private RecyclerView mRecycleView;

    private AHErrorLayout errorLayout;
    private NoticeDetailAdapter noticeAdapter;
    private AHBaseNavigationBar vTopBar;
    /**
     * Built in initTopBar, so initListener can only use it after initView has run.
     */
    ImageView mLeftView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_layout;
    }

    @Override
    protected void initView() {
        mRecycleView = find(R.id.assistant_notice_recycleView);
        errorLayout = find(R.id.assistant_error_layout);
        vTopBar = find(R.id.notice_top_bar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setLayoutManager(layoutManager);
        initTopBar();
        // Uses the same page-view key as NoticeActivity, so both screens are recorded under one
        // key.
        CountPvClickUtil.recordCommonShowPV("car_aide_right_lb");
    }

    @Override
    protected void initReceiveUpPagerParams() {
        super.initReceiveUpPagerParams();
        getPresenter().initParams();
    }

    @Override
    protected void initListener() {
        // Depends on mLeftView having been created by initTopBar during initView.
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }


    @Override
    protected void initData() {
        getPresenter().getNoticeList();
    }

    @Override
    protected void beforeSetContentView() {

    }

    /**
     * The first call wraps the given list in a NoticeDetailAdapter; later calls ignore their
     * argument and only refresh, so new notices must be placed in that first list.
     */
    public void notifyDataSetChanged(List<NoticeBean> list) {
        if (noticeAdapter == null) {
            noticeAdapter = new NoticeDetailAdapter(this, list, false);
            mRecycleView.setAdapter(noticeAdapter);
        } else {
            noticeAdapter.notifyDataSetChanged();
        }
    }

    public void showWindowLoadingLayout(int errorStatus) {

        // Statuses other than 4, 3, 1, 0 and 8 change nothing.
        if (errorStatus == 4) {
            // 数据加载中
            errorLayout.setErrorType(errorStatus);
            errorLayout.setVisibility(View.VISIBLE);
        } else if (errorStatus == 3) {
            // 暂时没有内容
            errorLayout.setErrorType(errorStatus);
            mRecycleView.setVisibility(View.GONE);
            errorLayout.setNoDataContent("当前没有消息通知哦～");
            errorLayout.setVisibility(View.VISIBLE);
        } else if (errorStatus == 1) {
            // 网络异常或者加载失败 设置点击加载监听
            errorLayout.setErrorType(errorStatus);
            errorLayout.setVisibility(View.VISIBLE);
            // A tap on the failed layout repeats getNoticeList, the same request initData makes.
            errorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
                @Override
                public void onNoDataStatusAction(View v) {

                }

                @Override
                public void onFailStatusAction(View v) {
                    getPresenter().getNoticeList();
                }
            });
        } else if (errorStatus == 0 || errorStatus == 8) {
            // 数据加载完成以后去除loadlayout的显示
            mRecycleView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    private void initTopBar(){
        mLeftView = new ImageView(this);
        mLeftView.setImageResource(R.drawable.assistant_back);
        vTopBar.setLeftNavigationView(mLeftView);

        TextView titleText = new TextView(this);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleText.setTextSize(16);
        titleText.setTextColor(Color.parseColor("#FF111E36"));
        // Default title, shown until refreshTitle replaces it.
        titleText.setText("订阅消息");
        vTopBar.setMiddleNavigationView(titleText);
    }
    private void back() {
        finish();
    }
    public void refreshTitle(String typeName){
        // Casts the middle view set in initTopBar; if the bar has no middle view, the title is
        // left unchanged.
        TextView titleText = (TextView) vTopBar.getMiddleNavigationView();
        if(titleText != null){
            titleText.setText(typeName);
        }
    }
}
