/*
 * Renders a reputation card by stacking, in a reused vertical container, up to three sections from
 * koubei_type: series info, reputation info and a row of tags, each added only when present.
 * Tapping anywhere on the holder's root records the card type and opens the scheme. getContentView
 * returns the container when at least one section was added, and null otherwise.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.model.KoubeiInfoBean;
import com.calbedor.plugin.assistant.model.KoubeiTabBean;
import com.calbedor.plugin.assistant.model.KoubeiType;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.model.bean.SeriesInfoBean;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

import java.util.List;

/**
 * @Description: 口碑卡片
 */
public class KoubeiCardHolder extends WithMoreCardHolder {
	private LinearLayout mLayout;
	private LinearLayout.LayoutParams mLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
	public KoubeiCardHolder(Context context) {
		super(context);		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		// The pressed background sits on the whole container, since the entire card is a single
		// tap target.
		mLayout.setBackgroundResource(R.drawable.card_press_bg_selector);
	}
	
	@Override
	protected View getContentView(ResponseCard data) {
		View view = null;
		if (null != data && null != data.koubei_type) {
			// The numeric card type becomes a string by concatenation for the analytics call.
			final String typeId = data.type + "";
			final KoubeiType koubeiType = data.koubei_type;
			// The container is cleared first so a rebind does not keep the previous card's
			// sections.
			mLayout.removeAllViews();
			addSeriesView(koubeiType.seriesInfoBean);
			addKoubeiView(koubeiType.koubeiInfoBean);
			addKoubeiTabsView(koubeiType.tags);
			
			// The listener is set before the emptiness check, so it stays on the root even when
			// null is returned.
			this.getRootView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CountPvClickUtil.recordClickKoubei(typeId);
					SchemaInvokeUtil.invoke(mContext, koubeiType.scheme);
				}
			});
			// These checks match the add methods: a section was added exactly when its data is
			// non-null, or, for tags, non-empty.
			if (koubeiType.seriesInfoBean != null || koubeiType.koubeiInfoBean != null) {
				view = mLayout;
			} else if (null != koubeiType.tags && koubeiType.tags.size() > 0) {
				view = mLayout;
			}
		}
		return view;
	}
	
	private void addSeriesView(SeriesInfoBean info) {
		if (null != info) {
			SeriesInfoHolder holder = new SeriesInfoHolder(mContext);
			holder.bindData(info);
			mLayout.addView(holder.getRootView(), mLP);
		}
	}
	
	private void addKoubeiView(KoubeiInfoBean info) {
		if (null != info) {
			KoubeiInfoHolder holder = new KoubeiInfoHolder(mContext);
			holder.bindData(info);
			mLayout.addView(holder.getRootView(), mLP);
		}
	}

	private void addKoubeiTabsView(List<KoubeiTabBean> list) {
		// A null or empty tag list adds no tags row.
		if (null != list && list.size() != 0) {
			KoubeiTabsHolder holder = new KoubeiTabsHolder(mContext);
			holder.bindData(list);
			mLayout.addView(holder.getRootView(), mLP);
		}
	}
}
