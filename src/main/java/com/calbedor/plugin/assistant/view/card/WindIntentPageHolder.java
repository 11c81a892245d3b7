/*
 * Shows one page of up to three intent rows, each with a title and subtitle, that records a click
 * and opens the entry's scheme. The super constructor inflates the card layout. initViews then
 * caches the three rows' views. bindData fills or hides each row from the list.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.model.IntentBean;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

import java.util.List;

public class WindIntentPageHolder extends BaseViewHolder<List<IntentBean>> {

    /**
     * The three arrays are parallel: index i in each holds the row layout, title and subtitle of
     * the same slot.
     */
    private TextView[] mItemTitleArray = new TextView[3];
    private TextView[] mItemSubtitleArray = new TextView[3];
    private View[] mItemLayoutArray = new View[3];
    /**
     * Index of this page among its sibling pages, used to number rows across pages.
     */
    private int mPosition;

    public WindIntentPageHolder(Context context, int position) {
        super(context);
        this.mPosition = position;
        initViews();
    }

    private void initViews() {
        mItemLayoutArray[0] = findViewById(R.id.wind_intent_item1_layout);
        mItemLayoutArray[1] = findViewById(R.id.wind_intent_item2_layout);
        mItemLayoutArray[2] = findViewById(R.id.wind_intent_item3_layout);
        mItemTitleArray[0] = (TextView) findViewById(R.id.wind_intent_item1_title);
        mItemTitleArray[1] = (TextView) findViewById(R.id.wind_intent_item2_title);
        mItemTitleArray[2] = (TextView) findViewById(R.id.wind_intent_item3_title);
        mItemSubtitleArray[0] = (TextView) findViewById(R.id.wind_intent_item1_subtitle);
        mItemSubtitleArray[1] = (TextView) findViewById(R.id.wind_intent_item2_subtitle);
        mItemSubtitleArray[2] = (TextView) findViewById(R.id.wind_intent_item3_subtitle);
    }

    @Override
    public void bindData(List<IntentBean> intentList) {

        // A null list counts as empty, so every row is hidden; a list longer than three shows only
        // its first three entries.
        int count = 0;
        if (intentList != null) {
            count = intentList.size();
        }

        if (count > 3) {
            count = 3;
        }

        for (int index = 0; index < 3; index++) {
            if (index < count) {
                final IntentBean intentBean = intentList.get(index);
                mItemLayoutArray[index].setVisibility(View.VISIBLE);
                // A null entry still shows its row, with empty texts, and a click on it only
                // records the event.
                mItemTitleArray[index].setText(intentBean == null ? "" : intentBean.title);
                mItemSubtitleArray[index].setText(intentBean == null ? "" : intentBean.subtitle);

                // One-based row number across all pages: page 2, row index 1 gives 2 * 3 + 1 + 1 =
                // 8.
                final int position = mPosition * 3 + index + 1;
                // The listener is replaced on every bind so the click acts on the entry shown now,
                // not one from an earlier bind.
                mItemLayoutArray[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CountPvClickUtil.recordClickWindIntentItem("1", position);
                        if (intentBean != null) {
                            SchemaInvokeUtil.invoke(mContext, intentBean.scheme);
                        }
                    }
                });
            } else {
                mItemLayoutArray[index].setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected Integer getLayoutID() {
        return R.layout.chat_wind_intent_page_card_layout;
    }
}
