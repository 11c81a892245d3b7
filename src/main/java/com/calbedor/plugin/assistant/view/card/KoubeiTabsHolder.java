/*
 * Lays out a list of tab beans as styled text chips over at most two rows, and hides a row or the
 * whole card when it ends up empty. bindData inflates one chip per tab through getTabView.
 * getTabView also measures the chip and stores its width in the bean's titleLength. bindData then
 * adds those widths into a running total, which decides whether each chip goes to row 1 or row 2,
 * or whether the loop stops.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.model.KoubeiTabBean;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

import java.util.List;

/**
 * 口碑榜，tabs（售后服务，油耗,动力） View
 */
public class KoubeiTabsHolder extends BaseViewHolder<List<KoubeiTabBean>> {

    private LinearLayout mLine1;
    private LinearLayout mLine2;

    private int mMaxLineWidth;
    private static final int MAX_LINE = 2;

    public KoubeiTabsHolder(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        mLine1 = (LinearLayout) findViewById(R.id.koubei_tabs_line1);
        mLine2 = (LinearLayout) findViewById(R.id.koubei_tabs_line2);

        // Each row's width budget in pixels is the screen width minus 50dp. On a 1080px screen at
        // density 3 that is 1080 - 150 = 930px, so the two rows together allow 1860px.
        mMaxLineWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext,50);
    }

    @Override
    public void bindData(List<KoubeiTabBean> koubeiTabBeens) {
        // Both rows are emptied first so that rebinding never stacks chips from an earlier list.
        mLine1.removeAllViews();
        mLine2.removeAllViews();
        if(koubeiTabBeens != null && koubeiTabBeens.size() > 0) {
            getRootView().setVisibility(View.VISIBLE);
            int tabsLength = 0;
            for (KoubeiTabBean tabBean : koubeiTabBeens) {
                if(tabBean == null || TextUtils.isEmpty(tabBean.title)) continue;
                TextView contentView = getTabView(tabBean);
                if(contentView == null) continue;
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                linearLayoutParams.rightMargin = ScreenUtils.dpToPxInt(mContext, 5);
                // titleLength is read only after getTabView has set it for this chip. The total is
                // cumulative, so once a chip passes row 1's budget, every later chip goes to row 2
                // or ends the loop.
                tabsLength += tabBean.titleLength;

                // Trace at 930px per row with chip widths 400, 400, 300, 500 and 400: totals 400
                // and 800 go to row 1, and 1100 and 1600 go to row 2. The next total, 2000,
                // exceeds 1860, so the loop ends and that chip is dropped.
                if (tabsLength <=  mMaxLineWidth) {
                    mLine1.addView(contentView, linearLayoutParams);
                }else if(tabsLength > mMaxLineWidth * MAX_LINE) {  //0-1 允许两行。超出隐藏
                    break;
                }else {
                    mLine2.addView(contentView, linearLayoutParams);
                }
            }

            //如果有数据是0，就隐藏该行
            getRootView().setVisibility(mLine1.getChildCount() == 0 ? View.GONE : View.VISIBLE);
            // The card is hidden when row 1 got no chip. This also happens when the first chip
            // alone is wider than one row, even though that chip was placed in row 2.
            mLine2.setVisibility(mLine2.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        }else {
            getRootView().setVisibility(View.GONE);
        }
    }

    private TextView getTabView(KoubeiTabBean tabs) {
        TextView contentView = null;
        if(tabs != null) {
            contentView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.chat_koubei_tab_item_layout, null);
            String text = tabs.title;
            contentView.setText(text);
            // Only isactive 0 and 1 change the colour and background; any other value keeps the
            // inflated layout's look.
            if (tabs.isactive == 0) {
                contentView.setTextColor(mContext.getResources().getColor(R.color.tab_unactivie_title_color));
                contentView.setBackground(mContext.getResources().getDrawable(R.drawable.unactive_tab_bg));
            } else if(tabs.isactive == 1) {
                contentView.setTextColor(mContext.getResources().getColor(R.color.tab_activie_title_color));
                contentView.setBackground(mContext.getResources().getDrawable(R.drawable.active_tab_bg));
            }
            Paint paint = contentView.getPaint();
            // Width is the measured text plus left and right padding plus 5dp, which matches the
            // 5dp right margin bindData gives each chip. The result is written back into the bean.
            tabs.titleLength = (int) (paint.measureText(text) + contentView.getPaddingLeft() +
                    contentView.getPaddingRight()) + ScreenUtils.dpToPxInt(mContext, 5);
        }
        return contentView;
    }

    @Override
    protected Integer getLayoutID() {
        return R.layout.chat_koubei_tabs_layout;
    }
}
