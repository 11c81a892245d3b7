/*
 * Maps an int card type to the view holder that renders it in the chat, through one shared
 * instance. getCardHolder picks text holders for request and reply bubbles, a MessageCardHolder
 * for the content types and a question holder; getWithMoreCardHolder maps those content types to
 * their specific WithMoreCardHolder subclasses; getPageHolder builds pager pages. A type with no
 * case gets null from each method, so callers must check the result.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.assistant.constant.CardType;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

/**
 * @Description: 聊天卡片工厂
 */
public class ChatCardFactory {
	
	/**
	 * The JVM loads this nested class and builds INSTANCE only on the first getInstance call, and
	 * class initialisation makes that creation happen once across threads.
	 */
	private static final class SINGLETON {
		private static final ChatCardFactory INSTANCE = new ChatCardFactory();
	}
	
	public static ChatCardFactory getInstance() {
		return SINGLETON.INSTANCE;
	}
	
	/**
	 * 创建引导卡片
	 * @param context  上下文context
	 * @return 引导卡片
	 */
	public GuideCardHolder getGuideCardHolder(Context context) {
		return new GuideCardHolder(context);
	}

	/**
	 * 创建单卡片
	 * @param context  上下文context
	 * @param type 卡片类型
	 * @return 单卡片
	 */
	public BaseViewHolder getCardHolder(Context context, int type) {
		BaseViewHolder<ResponseCard> holder = null;
		LogUtil.e("getCardHolder", type + "");
		switch (type) {
		case CardType.TYPE_REQUEST:
			holder = new IconTxtCardHolder(context, IconTxtCardHolder.Type.LEFT_TXT_RIGHT_ICON);
			// The two text holders are initialised here, while MessageCardHolder and
			// QuestionCardHolder are returned without an initView call.
			holder.initView();
			break;
			
		case CardType.TYPE_TXT:
			holder = new IconTxtCardHolder(context, IconTxtCardHolder.Type.LEFT_ICON_RIGHT_TXT);
			holder.initView();
			break;
			
		case CardType.TYPE_WIND_INTENT:
		case CardType.TYPE_SELECT_CAR:
		case CardType.TYPE_VAGUE_SERIES:
		case CardType.TYPE_KOUBEI:
		case CardType.TYPE_CONFIG:
		case CardType.TYPE_COMPARE_CAR:
		// The literal 7 is routed to MessageCardHolder just like the named content types.
		case 7:
			// The type is passed on so MessageCardHolder can later ask getWithMoreCardHolder for
			// the matching content holder.
			holder = new MessageCardHolder(context, type);
			break;
		case CardType.TYPE_QUESTION:
			holder = new QuestionCardHolder(context);
			break;
		default:
			break;
		}
		return holder;
	}
	
	/**
	 * 创建带More的卡片
	 * @param context
	 * @param type
	 * @return
	 */
	public WithMoreCardHolder getWithMoreCardHolder(Context context, int type) {
		WithMoreCardHolder holder = null;
		// The type is the card type that MessageCardHolder got from getCardHolder.
		switch (type) {
		case CardType.TYPE_WIND_INTENT:
			holder = new WindIntentCardHolder(context);
			break;
		case CardType.TYPE_SELECT_CAR:
			holder = new SelectCarCardHolder(context);
			break;
		case CardType.TYPE_VAGUE_SERIES:
			holder = new VagueSeriesCardholder(context);
			break;
		case CardType.TYPE_KOUBEI:
			holder = new KoubeiCardHolder(context);
			break;
		case CardType.TYPE_CONFIG:
			holder = new ConfigCardHolder(context);
			break;
		case CardType.TYPE_COMPARE_CAR:
			holder = new CompareCardHolder(context);
			break;
		default:
			break;
		}
		return holder;
	}
	
	/**
	 * 获取翻页的holder
	 * @param context
	 * @param object 翻页的信息
	 * @param type 类型
	 * @param index pageview的角标
	 * @return
	 */
	public BaseViewHolder getPageHolder(Context context, Object object, int type, int index) {
		BaseViewHolder holder = null;		
		switch (type) {
		case CardType.TYPE_WIND_INTENT:
			holder = new WindIntentPageHolder(context, index);
			// Only the wind-intent type has pages; its holder is built for the given pager index
			// and bound with the page data at once.
			holder.bindData(object);
			break;

		default:
			break;
		}
		return holder;
	}
}
