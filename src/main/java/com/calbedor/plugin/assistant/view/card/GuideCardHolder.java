/*
 * Shows the fixed guide layout in the chat; bindData ignores its argument, so this card has no
 * per-message content.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;

import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

/**
 * @Description: 引导页卡片
 */
public class GuideCardHolder extends BaseViewHolder {
	
	public GuideCardHolder(Context context) {
		super(context);
	}
	
	@Override
	protected Integer getLayoutID() {
		return R.layout.chat_guide_card_layout;
	}

	@Override
	public void bindData(Object object) {
		
	}
}
