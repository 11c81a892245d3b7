/*
 * Renders a comparison card as a vertical list with one row per compared car that has series info,
 * each row stacking a series view and an optional reputation view. getContentView rebuilds the
 * rows from compare_car_type.list into the reused container and returns it, or null when the card,
 * its compare data or the list is missing or empty. Tapping a row records its 1-based position and
 * series id, then opens that entry's scheme.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.model.CompareCarBean;
import com.calbedor.plugin.assistant.model.KoubeiInfoBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.model.bean.SeriesInfoBean;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

import java.util.List;

/**
 * @Description: 对比卡片
 */
public class CompareCardHolder extends WithMoreCardHolder {
	private LinearLayout mLayout;
	/**
	 * One params object is shared by every row: full width, with height wrapping the content.
	 */
	private LinearLayout.LayoutParams mLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
	public CompareCardHolder(Context context) {
		super(context);
		
		// The container is made once per holder. Each getContentView call empties it before adding
		// the rows.
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * 获取卡片的内容，可以重定义
	 */
	@Override
	protected View getContentView(ResponseCard responseCard) {
		View view = null;
		if (responseCard != null && responseCard.compare_car_type != null && null != responseCard.compare_car_type.list && responseCard.compare_car_type.list.size() > 0) {
			List<CompareCarBean> list = responseCard.compare_car_type.list;
			mLayout.removeAllViews();
			for (int i = 0; i < list.size(); i ++) {
				CompareCarBean carBean = list.get(i);
				// Entries that are null or lack series info are skipped with no row added.
				if (null != carBean && null != carBean.seriesInfoBean) {
					final SeriesInfoBean seriesInfoBean = carBean.seriesInfoBean;
					// Positions are 1-based, so the first list entry reports 1.
					final int index = i + 1;
					final String seriesId = seriesInfoBean.seriesid;
					final String scheme = carBean.scheme;
					
					LinearLayout layout = new LinearLayout(mContext);
					layout.setOrientation(LinearLayout.VERTICAL);
					// The pressed background sits on each row, so only the tapped row shows
					// feedback.
					layout.setBackgroundResource(R.drawable.card_press_bg_selector);
					
					View seriesView = addSeriesView(seriesInfoBean);
					if (null != seriesView) {
						layout.addView(seriesView);
					}
					View koubeiView = addKoubeiView(carBean.koubeiInfoBean);
					if (null != koubeiView) {
						layout.addView(koubeiView);
					}
					
					layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CountPvClickUtil.recordClickCompareCarItem(index, seriesId);
							SchemaInvokeUtil.invoke(mContext, scheme);
						}
					});
					
					mLayout.addView(layout, mLP);
					// Dividers go between rows: with three valid entries, rows 0 and 1 get one
					// after them and row 2 gets none.
					if (i != list.size() - 1) {
						addLine();
					}
				}
			}
			view = mLayout;
		}
		return view;
	}
	
	/**
	 * Builds a detached view from a fresh SeriesInfoHolder; null in gives null out, and the caller
	 * then skips it.
	 */
	private View addSeriesView(SeriesInfoBean info) {
		View view = null;
		if (null != info) {
			SeriesInfoHolder holder = new SeriesInfoHolder(mContext);
			holder.bindData(info);
			view = holder.getRootView();
		}
		return view;
	}
	
	private View addKoubeiView(KoubeiInfoBean info) {
		View view = null;
		if (null != info) {
			KoubeiInfoHolder holder = new KoubeiInfoHolder(mContext);
			holder.bindData(info);
			view = holder.getRootView();
		}
		return view;
	}
	
	private void addLine() {
		// Inflating with mLayout as the root attaches the divider directly to the container after
		// the current row.
		LayoutInflater.from(mContext).inflate(R.layout.chat_line_layout, mLayout);
	}
}
