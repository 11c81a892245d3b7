/*
 * Fills a WithMoreCardHolder with a series summary row and a row of entrance buttons from
 * vague_series_type. Both sit in one vertical layout, which opens the card's scheme when tapped.
 * getContentView clears that layout, adds whichever parts are present, and returns it only if at
 * least one part was added.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.model.EntranceBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.model.bean.SeriesInfoBean;
import com.calbedor.plugin.assistant.model.VagueSeriesType;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

import java.util.List;

/**
 * 选了品牌、未选车系报价卡片 View
 */

public class VagueSeriesCardholder extends WithMoreCardHolder {

    private LinearLayout mLayout;
    private LinearLayout.LayoutParams mLP;

    public VagueSeriesCardholder(Context context) {
        super(context);
        mLP = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The layout is created once per holder. Each getContentView call empties it before
        // adding the series and button rows.
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundResource(R.drawable.card_press_bg_selector);
    }

    @Override
    protected View getContentView(ResponseCard cardBean) {
        View contentView = null;
        if(cardBean != null && cardBean.vague_series_type != null) {
            final VagueSeriesType seriesType = cardBean.vague_series_type;
            SeriesInfoBean seriesInfoBean = seriesType.seriesInfoBean;
            // A missing series info gives an empty id, which is used both in the button click
            // records and in the whole-card click record.
            final String seriesId = seriesInfoBean == null ? "" : seriesInfoBean.seriesid;
            mLayout.removeAllViews();
            addSeriesView(seriesInfoBean);
            addEntrancesView(seriesType.buttons, seriesId);
            // With no series info and no buttons, the layout stays empty and null is returned,
            // though the card listener below is still set on it.
            if(seriesInfoBean != null || (seriesType.buttons != null && seriesType.buttons.size() > 0)) {
                contentView = mLayout;
            }
            //整个卡片点击监听
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountPvClickUtil.recordClickVagueSeriesItem(seriesId,0,"");
                    SchemaInvokeUtil.invoke(mContext, seriesType.scheme);
                }
            });
        }
        return contentView;
    }

    /**
     * 添加车系介绍信息
     */
    private void addSeriesView(SeriesInfoBean seriesInfo) {
        // The row gets no pressed background or listener of its own; the pressed background is on
        // mLayout.
        if(seriesInfo != null) {
            SeriesInfoHolder seriesInfoHolder = new SeriesInfoHolder(mContext);
            seriesInfoHolder.bindData(seriesInfo);
            View seriesView = seriesInfoHolder.getRootView();
            mLayout.addView(seriesView, mLP);
        }
    }

    /**
     * 添加5个button
     */
    private void addEntrancesView(List<EntranceBean> buttons, String seriesId) {
        if(buttons != null && buttons.size() > 0 ) {
            // A new buttons holder is built on each call with this card's series id, and it keeps
            // at most five buttons.
            VagueSeriesButtonsHolder buttonsHolder = new VagueSeriesButtonsHolder(mContext,seriesId);
            buttonsHolder.bindData(buttons);
            mLayout.addView(buttonsHolder.getRootView(), mLP);
        }
    }
}
