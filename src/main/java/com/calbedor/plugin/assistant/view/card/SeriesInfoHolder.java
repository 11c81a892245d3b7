/*
 * Binds a SeriesInfoBean's image URL, series name and price into three views that are looked up
 * once in the constructor.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHImageView;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.SeriesInfoBean;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

/**
 * 车系信息View
 */

public class SeriesInfoHolder extends BaseViewHolder<SeriesInfoBean> {

    private AHImageView mImageView;

    private TextView mNameView;

    private TextView mPriceView;

    public SeriesInfoHolder(Context context) {
        super(context);
        initViews();
    }

    /**
     * Runs once from the constructor; bindData relies on these references.
     */
    private void initViews() {
        mImageView = (AHImageView) findViewById(R.id.series_info_left_image);
        mNameView = (TextView) findViewById(R.id.series_info_right_name);
        mPriceView = (TextView) findViewById(R.id.series_info_right_price);
    }

    @Override
    public void bindData(SeriesInfoBean seriesInfoBean) {
        // A null bean leaves the views as they were. Fields are passed on without checks.
        if (seriesInfoBean != null) {
            mImageView.setImageUrl(seriesInfoBean.imgurl);
            mNameView.setText(seriesInfoBean.seriesname);
            mPriceView.setText(seriesInfoBean.price);
        }
    }

    @Override
    protected Integer getLayoutID() {
        return R.layout.chat_series_info_layout;
    }
}
