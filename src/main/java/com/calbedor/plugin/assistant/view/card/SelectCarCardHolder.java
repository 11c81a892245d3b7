/*
 * Fills a WithMoreCardHolder with up to three car-series rows from select_car_type. Each row is
 * built by SeriesInfoHolder and opens its own scheme when tapped. getContentView clears the shared
 * vertical layout and calls addCarList, which adds the rows and divider lines. A more row follows
 * when the list was cut.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.More;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.model.bean.SelectCarBean;
import com.calbedor.plugin.assistant.mvp.model.bean.SelectCarType;
import com.calbedor.plugin.assistant.mvp.model.bean.SeriesInfoBean;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

import java.util.List;

/**
 * 最多显示 3 个车系,超出时显示更多;最后一个车系下的横线只在显示更多时添加
 */
public class SelectCarCardHolder extends WithMoreCardHolder {

    /**
     * mLayout is created once; each getContentView call empties it before adding the rows.
     */
    private LinearLayout mLayout;
    /**
     * One MATCH_PARENT-by-WRAP_CONTENT params object is passed for every row, line and more view
     * added to mLayout.
     */
    private LinearLayout.LayoutParams mLP;


    public SelectCarCardHolder(Context context) {
        super(context);
         mLP = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected View getContentView(ResponseCard cardBean) {
        View contentView = null;
        // Returns null when the card or its select_car_type is absent. An empty car list still
        // returns mLayout, just with no children.
        if(cardBean != null && cardBean.select_car_type != null) {
            SelectCarType selectCarType = cardBean.select_car_type;
            mLayout.removeAllViews();
            addCarList(selectCarType);
            contentView = mLayout;
        }
        return contentView;
    }

    /**
     *  添加车系列表
     */
    private void addCarList(final SelectCarType selectCarType) {
        List<SelectCarBean> carList = selectCarType.list;
        if(carList == null || carList.size() == 0) return;
        //最多显示3个车系
        boolean needShowMore = false;
        // With 5 cars, subList keeps indexes 0-2 and needShowMore is set. With exactly 3 cars, all
        // are shown and no more row is added.
        if(carList.size() > 3 ) {
            carList = carList.subList(0,3);
            needShowMore = true;
        }
        for(int i = 0; i < carList.size(); i ++) {
            final SelectCarBean carBean = carList.get(i);
            // Entries without seriesInfoBean are skipped but still use up an index, so the other
            // rows keep their list positions.
            if(carBean != null && carBean.seriesInfoBean != null) {
                View seriesView = addSeriesView(carBean.seriesInfoBean);
                //车系位置监听
                final int position = i + 1;
                final String seriesId = carBean.seriesInfoBean.seriesid;
                seriesView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CountPvClickUtil.recordClickSelectCarItem(position,seriesId);
                        SchemaInvokeUtil.invoke(mContext, carBean.scheme);
                    }
                });
                // A divider follows every row except the last, and it follows the last row too
                // when a more row comes after it.
                if(i != carList.size() - 1 || needShowMore) {
                    addLine();
                }
            }
        }
        if(needShowMore) {
            addMore(selectCarType.more);
        }
    }

    /**
     * 添加车系描述信息
     */
    private View addSeriesView(SeriesInfoBean seriesInfo) {
        // Adds the row to mLayout as a side effect and returns it so the caller can attach a
        // listener. It returns null only for a null seriesInfo, which addCarList has already ruled
        // out.
        View seriesView = null;
        if(seriesInfo != null) {
            SeriesInfoHolder seriesInfoHolder = new SeriesInfoHolder(mContext);
            seriesInfoHolder.bindData(seriesInfo);
            seriesView = seriesInfoHolder.getRootView();
            seriesView.setBackgroundResource(R.drawable.card_press_bg_selector);
            mLayout.addView(seriesView, mLP);
        }
        return seriesView;
    }

    /**
     * 添加横线
     */
    private void addLine() {
        View line = LayoutInflater.from(mContext).inflate(R.layout.chat_line_layout, null);
        mLayout.addView(line, mLP);
    }

    /**
     * 添加, more
     */
    private void addMore(final More more) {
        // A null more object adds nothing, so a cut list then ends with a divider and no more row.
        if(more != null) {
            View moreView = LayoutInflater.from(mContext).inflate(R.layout.chat_more_layout, null);
            mLayout.addView(moreView, mLP);
            TextView moreTV = (TextView) moreView.findViewById(R.id.select_car_more);
            moreTV.setText(more.title);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountPvClickUtil.recordClickSelectCarItem(0,"");
                    SchemaInvokeUtil.invoke(mContext, more.scheme);
                }
            });
        }
    }
}
