/*
 * Builds an AssistantUmsParams for each kind of tap on the assistant's cards and posts it through
 * UmsAnalytics.postEventWithParams under a fixed event name. Each method is static and keeps no
 * state: it creates a fresh params object, puts zero to three string values numbered from slot 1
 * upward, and posts exactly once.
 */
package com.calbedor.plugin.assistant.util;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.plugin.assistant.constant.AssistantUmsParams;

/**
 * @Description: 统计点击
 */
public class CountClickUtil {
	/**
	 * 点击大家都爱问事件
	 */
	public static void recordClickAsk() {
		// No values are put before posting, so this event carries only the event name and whatever
		// the params object holds by itself.
		AssistantUmsParams params = new AssistantUmsParams();
		UmsAnalytics.postEventWithParams("car_aide_ask", params);
	}
	
	/**
	 * 点击口碑
	 * @param typeId 返回类型id
	 */
	public static void recordClickKoubei(String typeId) {
		AssistantUmsParams params = new AssistantUmsParams();
		// The type id arrives already as a string and goes into slot 1.
		params.put("typeid", typeId, 1);
		UmsAnalytics.postEventWithParams("car_aide_reputation", params);
	}
	
	/**
	 * 点击配置
	 * @param seriesId
	 */
	public static void recordClickConfig(String seriesId) {
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("seriesid", seriesId, 1);
		UmsAnalytics.postEventWithParams("car_aide_config", params);
	}
	
	/**
	 * 点击对比条目
	 * @param index
	 * @param seriesId
	 */
	public static void recordClickCompareCarItem(int index, String seriesId) {
		AssistantUmsParams params = new AssistantUmsParams();
		// The int position becomes a string by concatenation, so index 3 is sent as "3" in slot 1,
		// with the series id in slot 2.
		params.put("position", "" + index, 1);
		params.put("seriesid", seriesId, 2);
		UmsAnalytics.postEventWithParams("car_aide_contrast_car", params);
	}
	
	/**
	 * 点击模糊车系条目
	 * @param seriesId
	 * @param typeIndex
	 * @param typeName
	 */
	public static void recordClickVagueSeriesItem(String seriesId, int typeIndex, String typeName) {
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("seriesid", seriesId, 1);
		// The three values fill slots 1 to 3 in the order id, position, title.
		params.put("typeposition", "" + typeIndex, 2);
		params.put("typetitle", typeName, 3);
		UmsAnalytics.postEventWithParams("car_aide_dim_car_series_list", params);
	}
	
	/**
	 * 点击选车条目
	 * @param index
	 * @param seriesId
	 */
	public static void recordClickSelectCarItem(int index, String seriesId) {
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("position", "" + index, 1);
		params.put("seriesid", seriesId, 2);
		UmsAnalytics.postEventWithParams("car_aide_car_series_list", params);
	}
	
	/**
	 * 点击风向标条目
	 * @param typeId
	 * @param position
	 */
	public static void recordClickWindIntentItem(String typeId, int position) {
		AssistantUmsParams params = new AssistantUmsParams();
		// The order here is the reverse of the compare and select events: type id in slot 1 and
		// position in slot 2.
		params.put("typeid", typeId, 1);
		params.put("position", "" + position, 2);
		UmsAnalytics.postEventWithParams("car_aide_intentions", params);
	}
	
	/**
	 * 点击了解function
	 */
	public static void recordClickOK() {
		// Like recordClickAsk, this posts with no values put.
		AssistantUmsParams params = new AssistantUmsParams();
		UmsAnalytics.postEventWithParams("car_aide_dot_dot_dot_know", params);
	}
	
	/**
	 * 点击more事件
	 */
	public static void recordClickMore(String typeId) {
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("typeid", typeId, 1);
		UmsAnalytics.postEventWithParams("car_aide_dot_dot_dot", params);
	}

}
