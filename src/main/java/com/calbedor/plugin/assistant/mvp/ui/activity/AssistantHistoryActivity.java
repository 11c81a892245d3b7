/*
 * Shows two horizontal strips of recently viewed items, pages and cars, read from the presenter in
 * initData. initView binds the views, wires the close button to finish() and puts the error layout
 * into state 4 over a transparent background. initData then either switches the layout to the
 * no-data message when both lists are empty, or sorts, trims and binds each non-empty list to its
 * adapter and hides the layout. Each list's timestamps are logged before and after sorting so the
 * resulting order can be checked.
 */
package com.calbedor.plugin.assistant.mvp.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commontools.android.LogUtils;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.mainlib.common.mvp.AHBaseMVPFragmentActivity;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.HistoryBean;
import com.calbedor.plugin.assistant.mvp.presenter.HistoryPresenterImpl;
import com.calbedor.plugin.assistant.mvp.ui.adapter.HistoryCarAdapter;
import com.calbedor.plugin.assistant.mvp.ui.adapter.HistoryPageAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 汽车助手历史浏览页
 *
 */

public class AssistantHistoryActivity extends AHBaseMVPFragmentActivity<HistoryPresenterImpl> {

    private RecyclerView mAssistantHistoryPageRecycle;
    private RecyclerView mAssistantHistoryCarRecycle;

    private TextView mAssistantHistoryTvPage;
    private TextView mAssistantHistoryTvCar;
    private ImageView mAssistantHistoryClose;
    private AHErrorLayout errorLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initView() {
        mAssistantHistoryTvPage = findViewById(R.id.assistant_history_tv_page);
        mAssistantHistoryTvCar = findViewById(R.id.assistant_history_tv_car);
        // Only the page heading gets its text here; the car heading is filled in initData, and
        // only when car history exists.
        mAssistantHistoryTvPage.setText("浏览历史");
        mAssistantHistoryPageRecycle = findViewById(R.id.assistant_history_page_recycle);
        mAssistantHistoryCarRecycle = findViewById(R.id.assistant_history_car_recycle);
        mAssistantHistoryClose = findViewById(R.id.assistant_history_close);
        errorLayout = findViewById(R.id.loadingLayout);
        mAssistantHistoryClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Registers the layout with the base class so that showErrorLayout and hideErrorLayout act
        // on it; the transparent background lets what is behind it show through.
        setErrorLayout(errorLayout);
        errorLayout.setBackgroundColor(Color.TRANSPARENT);
        showErrorLayout(4);
        mAssistantHistoryPageRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAssistantHistoryCarRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        List<HistoryBean> pageHistoryData = getPresenter().getPageHistoryData();
        List<HistoryBean> carHistoryData = getPresenter().getCarHistoryData();
        // The no-data message is used only when both lists are empty; if just one is empty, only
        // that strip is hidden and the other still shows.
        if (CollectionUtils.isEmpty(pageHistoryData) && CollectionUtils.isEmpty(carHistoryData)) {
            //无数据
            showErrorLayout(3);
            // hideErrorLayout is not reached on this path, so this message stays on screen with
            // white text over the transparent background.
            errorLayout.setNoDataContent("您暂时没有浏览记录哟～");
            errorLayout.setBackgroundColor(Color.TRANSPARENT);
            errorLayout.getLoadResultTextView().
                    setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            if (CollectionUtils.isEmpty(pageHistoryData)) {
                // The page heading set in initView stays visible even when this strip is hidden.
                mAssistantHistoryPageRecycle.setVisibility(View.GONE);
            } else {
                mAssistantHistoryPageRecycle.setVisibility(View.VISIBLE);
                //这里做段日志，看下返回的数据是否已经排序过了
                StringBuilder beforeBuilder = new StringBuilder();
                for (int i = 0; i < pageHistoryData.size(); i++) {
                    beforeBuilder.append(pageHistoryData.get(i).timestamp);
                    beforeBuilder.append(",");
                }
                LogUtils.d("tqq", "页面浏览历史排序前：" + beforeBuilder.toString());
                // Sorts the returned list in place with HistoryBean's own comparison, so both the
                // order and which ten items survive the trim below depend on that comparison.
                Collections.sort(pageHistoryData);
                // Keeps at most ten entries: with 14 sorted items, indices 0 to 9 are kept.
                // subList returns a view backed by the sorted list, not a copy.
                if (pageHistoryData.size() > 10) {
                    pageHistoryData = pageHistoryData.subList(0, 10);
                }
                StringBuilder afterBuilder = new StringBuilder();

                for (int i = 0; i < pageHistoryData.size(); i++) {
                    afterBuilder.append(pageHistoryData.get(i).timestamp);
                    afterBuilder.append(",");
                }
                LogUtils.e("tqq", "页面浏览历史排序后：" + afterBuilder.toString());
                mAssistantHistoryPageRecycle.setAdapter(new HistoryPageAdapter(this, pageHistoryData, false));
            }
            if (CollectionUtils.isEmpty(carHistoryData)) {
                // Unlike the page strip, an empty car list hides its heading as well.
                mAssistantHistoryTvCar.setVisibility(View.GONE);
                mAssistantHistoryCarRecycle.setVisibility(View.GONE);
            } else {
                mAssistantHistoryCarRecycle.setVisibility(View.VISIBLE);
                //这里做段日志，看下返回的数据是否已经排序过了
                StringBuilder beforeBuilder = new StringBuilder();
                for (int i = 0; i < carHistoryData.size(); i++) {
                    beforeBuilder.append(carHistoryData.get(i).timestamp);
                    beforeBuilder.append(",");
                }
                LogUtils.d("tqq", "Car浏览历史排序前：" + beforeBuilder.toString());
                // Same in-place sort and ten-item cap as the page list; with 3 items nothing is
                // trimmed.
                Collections.sort(carHistoryData);
                if (carHistoryData.size() > 10) {
                    carHistoryData = carHistoryData.subList(0, 10);
                }
                StringBuilder afterBuilder = new StringBuilder();

                for (int i = 0; i < carHistoryData.size(); i++) {
                    afterBuilder.append(carHistoryData.get(i).timestamp);
                    afterBuilder.append(",");
                }
                LogUtils.e("tqq", "Car浏览历史排序后：" + afterBuilder.toString());
                mAssistantHistoryTvCar.setText("浏览过的车");
                mAssistantHistoryCarRecycle.setAdapter(new HistoryCarAdapter(this, carHistoryData, false));
            }
            // Reached whenever at least one list had data, after both strips have been set up.
            hideErrorLayout();
        }
    }

    @Override
    protected void beforeSetContentView() {
        setBgColorEnabled(false);
        // Turns off the base background colour and sets the inherited animation style field to 1
        // before the content view is set.
        mActivityAnimationStyle = 1;
    }
}
