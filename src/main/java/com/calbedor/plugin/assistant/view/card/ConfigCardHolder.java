/*
 * Renders a configuration card showing one car series' image, name, price and spec count from
 * config_type, and on tap records the click and opens its scheme. getContentView returns null when
 * the card, its config data or its series info is missing.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHImageView;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.model.bean.SeriesInfoBean;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

/**
 * @Description: 配置卡片
 */
public class ConfigCardHolder extends WithMoreCardHolder {
	
	public ConfigCardHolder(Context context) {
		super(context);
	}

	@Override
	protected View getContentView(ResponseCard responseCard) {
		View view = null;
		if (null != responseCard && responseCard.config_type != null && responseCard.config_type.seriesInfoBean != null) {
			view = addSeriesView(responseCard.config_type.seriesInfoBean, responseCard.config_type.scheme);
		}
		return view;
	}
	
	private View addSeriesView(final SeriesInfoBean info, final String scheme) {
		// Inflated without a parent, so the caller decides where the returned view is attached.
		View view = LayoutInflater.from(mContext).inflate(R.layout.chat_config_card_layout, null);
		AHImageView leftImage = (AHImageView) view.findViewById(R.id.series_info_left_image);
		TextView name = (TextView) view.findViewById(R.id.series_info_right_name);
		TextView price = (TextView) view.findViewById(R.id.series_info_right_price);
		TextView specnumber = (TextView) view.findViewById(R.id.series_info_right_spec_number);
		
		leftImage.setImageUrl(info.imgurl);
		name.setText(info.seriesname);
		price.setText(info.price);
		specnumber.setText(info.specnumber);
		
		// The listener goes on the holder's root view rather than the inflated content, so the
		// whole card is the tap target, and each bind replaces the previous listener.
		this.getRootView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CountPvClickUtil.recordClickConfig(info.seriesid);
				
				SchemaInvokeUtil.invoke(mContext, scheme);
			}
		});
		return view;
	}
}
