/*
 * Renders up to five entrance buttons in a row for one series, each given a fixed share of the
 * screen width. A click records the series id, the 1-based slot and the full title, then opens the
 * button's scheme. The series id is fixed at construction, and bindData rebuilds the row on each
 * call.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.model.EntranceBean;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

import java.util.List;

/**
 * vague_series_type卡片中的5个按钮view
 */
public class VagueSeriesButtonsHolder extends BaseViewHolder<List<EntranceBean>> {

    private LinearLayout mButtonsLayout;

    private String mSeriesId;

    public VagueSeriesButtonsHolder(Context context, String seriesId) {
        super(context);
        // The root view itself is the row that holds the buttons, so the layout's root must be a
        // LinearLayout.
        mButtonsLayout = (LinearLayout) getRootView();
        mSeriesId = seriesId;
    }

    @Override
    public void bindData(List<EntranceBean> buttons) {
        mButtonsLayout.removeAllViews();
        if(buttons == null) return;
        // Only the first five are kept. Null or untitled entries among them are skipped without
        // being replaced, and they still use up their index, so fewer buttons can show, with gaps
        // in the click positions.
        if(buttons.size() > 5) {   //确保不超过5个
            buttons = buttons.subList(0,5);
        }
        for(int i = 0; i < buttons.size(); i++) {
            EntranceBean button = buttons.get(i);
            addButton(button,i);
        }
    }

    private void addButton(final EntranceBean entranceBean, int i) {
        if(entranceBean == null || TextUtils.isEmpty(entranceBean.title)) return;

        TextView button = (TextView) LayoutInflater.from(mContext).inflate(R.layout.chat_vague_series_button_layout, null);
        String title = entranceBean.title;
        // Titles longer than three characters keep their first two characters plus "...", so
        // "ABCD" becomes "AB...". The click still reports the full title.
        if(title.length()>3) {
            title = title.substring(0,2) + "...";
        }
        button.setText(title);

        final int typePosition = i + 1;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountPvClickUtil.recordClickVagueSeriesItem(mSeriesId,typePosition,entranceBean.title);
                SchemaInvokeUtil.invoke(mContext, entranceBean.scheme);
            }
        });

        int width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext,40);
        // Per-button width is (screen - 40dp) / 5 - 10dp. On a 1080px screen at density 3 that is
        // (1080 - 120) / 5 - 30 = 162px.
        width = width/5 - ScreenUtils.dpToPxInt(mContext,10);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (width, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Slots 0 to 3 get a 10dp right margin; the fifth gets none.
        if(i < 4) {
            lp.rightMargin = ScreenUtils.dpToPxInt(mContext,10);
        }

        mButtonsLayout.addView(button, lp);
    }


    @Override
    protected Integer getLayoutID() {
        return R.layout.chat_vague_series_buttons_layout;
    }
}
