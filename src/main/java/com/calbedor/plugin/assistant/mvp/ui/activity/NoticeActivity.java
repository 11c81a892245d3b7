/*
 * Lists notification categories for followed car series in a vertical RecyclerView under a custom
 * top bar. The presenter is set up from the incoming intent and loads the list in initData. It
 * then drives this activity through two callbacks: showWindowLoadingLayout switches the error
 * layout between loading, empty, failed and loaded states, and notifyDataSetChanged binds or
 * refreshes the adapter. After a failed load, tapping the error layout requests the same list
 * again.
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
import com.calbedor.plugin.assistant.mvp.presenter.NoticePresenterImpl;
import com.calbedor.plugin.assistant.mvp.ui.adapter.NoticeAdapter;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;

import java.util.List;

/**
 * 关注车系的消息通知列表页
 *
 */

public class NoticeActivity extends AHBaseMVPFragmentActivity<NoticePresenterImpl> {
    private RecyclerView mRecycleView;

    private AHErrorLayout errorLayout;
    private NoticeAdapter noticeAdapter;
    private AHBaseNavigationBar vTopBar;

    /**
     * Created in initTopBar rather than found in the layout, so it is non-null only after initView
     * has run.
     */
    ImageView mLeftView;


    @Override
    protected void initReceiveUpPagerParams() {
        super.initReceiveUpPagerParams();
        getPresenter().initParams();
    }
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
        // Records a page view under the same key that NoticeListActivity uses.
        CountPvClickUtil.recordCommonShowPV("car_aide_right_lb");
    }

    @Override
    protected void initListener() {
        // Depends on initView having already created mLeftView through initTopBar.
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    @Override
    protected void initData() {
        getPresenter().getNoticeTypeList();
    }

    @Override
    protected void beforeSetContentView() {

    }

    /**
     * The first call creates the adapter around the given list; later calls ignore their argument
     * and only refresh, so updates must be made in the list passed first.
     */
    public void notifyDataSetChanged(List<NoticeBean> list) {
        if (noticeAdapter == null) {
            noticeAdapter = new NoticeAdapter(this, list, false);
            mRecycleView.setAdapter(noticeAdapter);
        } else {
            noticeAdapter.notifyDataSetChanged();
        }
    }

    public void showWindowLoadingLayout(int errorStatus) {

        // Any status other than 4, 3, 1, 0 or 8 leaves both views unchanged.
        if (errorStatus == 4) {
            // 数据加载中
            errorLayout.setErrorType(errorStatus);
            // The list's visibility is not changed here, so an earlier list keeps its state.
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
            // Tapping the failed layout calls getNoticeTypeList again, the same request that
            // initData makes.
            errorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
                @Override
                public void onNoDataStatusAction(View v) {

                }

                @Override
                public void onFailStatusAction(View v) {
                    getPresenter().getNoticeTypeList();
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
        titleText.setText("订阅消息");
        vTopBar.setMiddleNavigationView(titleText);
    }
    private void back() {
        finish();
    }
}
