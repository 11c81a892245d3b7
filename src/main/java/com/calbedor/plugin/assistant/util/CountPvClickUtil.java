/*
 * Sends analytics events for the assistant plugin's screens through static helpers, with no state
 * kept between calls. Most helpers build a new AssistantUmsParams, fill it with put(key, value,
 * n), and pass it with an event name to one UmsAnalytics call. In every three-argument put, n
 * counts up from 1 in the order the values are added. The call chosen decides the kind of record:
 * postEventWithShowParams for exposure, postEventWithParams for clicks, postEventWithParamsStatus
 * for status, postEventWithSuccessParams for success, and pvBegin/pvEnd for page-view spans. Each
 * end helper passes the same name its begin helper passed.
 */
package com.calbedor.plugin.assistant.util;

import android.text.TextUtils;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.sdk.SdkUtil;
import com.calbedor.plugin.assistant.constant.AssistantUmsParams;

/**
 * 类描述：用来统计pv点击事件
 */
public class CountPvClickUtil {
	/**展现埋点*/
	public static void recordCommonShowPV(String event_id){
		// No put calls are made, so the event id is the only thing that distinguishes this
		// exposure record.
		AssistantUmsParams params = new AssistantUmsParams();
		// The show dispatch marks this as an exposure; the click and status helpers below build
		// the same empty params and differ only in which UmsAnalytics method they call.
		UmsAnalytics.postEventWithShowParams(event_id, params);
	}
	/**点击埋点*/
	public static void recordCommonClick(String event_id){
		AssistantUmsParams params = new AssistantUmsParams();
		UmsAnalytics.postEventWithParams(event_id, params);
	}
	/**状态埋点*/
	public static void recordCommonStatus(String event_id){
		AssistantUmsParams params = new AssistantUmsParams();
		// Status dispatch with empty params, used for state reports rather than user actions.
		UmsAnalytics.postEventWithParamsStatus(event_id, params);
	}
	/**成功埋点*/
	public static void recordCommonSuccess(String event_id){
		AssistantUmsParams params = new AssistantUmsParams();
		// This is the only helper in the class that uses the success dispatch.
		UmsAnalytics.postEventWithSuccessParams(event_id, params);
	}
	/**pvbegin埋点*/
	public static void recordCommonPvBegin(String event_id){
		AssistantUmsParams params = new AssistantUmsParams();
		// Opens a page-view span named by event_id; recordCommonPvEnd closes it and must be given
		// the same string.
		UmsAnalytics.pvBegin(event_id, params);
	}
	/**pvend埋点*/
	public static void recordCommonPvEnd(String pvid){
		// No params are built for the end call; the id alone is what links it to the earlier
		// pvBegin.
		UmsAnalytics.pvEnd(pvid);
	}
	/**通用点击埋点*/
	public static void recordCommonClickWithTypeId(String typeid,String event_id){
		AssistantUmsParams params = new AssistantUmsParams();
		// The index 1 marks the single parameter's slot; helpers with more parameters number them
		// 1, 2, 3 in the order they are put.
		params.put("typeid", typeid,1);
		UmsAnalytics.postEventWithParams(event_id, params);
	}
	/**通用展现埋点*/
	public static void recordCommonShowWithTypeId(String typeid,String event_id){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("typeid", typeid,1);
		UmsAnalytics.postEventWithShowParams(event_id, params);
	}
    /**通用展现埋点 带classid*/
    public static void recordCommonShowWithClassId(String classid,String pvid){
        AssistantUmsParams params = new AssistantUmsParams();
        // The parameter named pvid is used as the event id, the same role event_id plays in the
        // typeid variants above.
        params.put("classid", classid,1);
        UmsAnalytics.postEventWithShowParams(pvid, params);
    }
	/**通用点击埋点 带classid*/
	public static void recordCommonClickWithClassId(String classid,String pvid){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("classid", classid,1);
		UmsAnalytics.postEventWithParams(pvid, params);
    }
	/**通用点击埋点 带车系id*/
	public static void recordCommonClickWithSeriesId(String seriesid,String pvid){
		AssistantUmsParams params = new AssistantUmsParams();
		// Same click dispatch as the classid variant, with seriesid as the only key.
		params.put("seriesid", seriesid,1);
		UmsAnalytics.postEventWithParams(pvid, params);
    }
	/**点击我知道了  car_aide_dot_dot_dot_know*/
	public static void recordClickOK(){
		AssistantUmsParams params = new AssistantUmsParams();
		// The event id is fixed in the helper, so callers pass nothing.
		UmsAnalytics.postEventWithParams("car_aide_dot_dot_dot_know", params);
	}
	/**选择意向车系*/
	public static void recordClickWindIntentItem(String typeId,int position){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("typeid", typeId,1);
		// position + "" turns the int into its decimal text, for example 4 becomes "4", and it
		// takes index 2 because typeid was put first.
		params.put("position", position + "", 2);
		UmsAnalytics.postEventWithParams("car_aide_intentions", params);
	}
	/**点击选车车系item*/
	public static void recordClickSelectCarItem(int position,String seriesId){
		AssistantUmsParams params = new AssistantUmsParams();
		// Here position is put first at index 1, the reverse of recordClickWindIntentItem, so the
		// indices follow this helper's own put order.
		params.put("position", position + "", 1);
		params.put("seriesid", seriesId, 2);
		UmsAnalytics.postEventWithParams("car_aide_car_series_list", params);
	}
	/**点击选车（模糊选车）item*/
	public static void recordClickVagueSeriesItem(String seriesId, int typePosition, String typeTitle){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("seriesid", seriesId, 1);
		params.put("typeposition", typePosition + "", 2);
		// typeTitle is sent as the caller's text, third after seriesid and the converted
		// typePosition.
		params.put("typetitle", typeTitle, 3);
		UmsAnalytics.postEventWithParams("car_aide_dim_car_series_list", params);
	}
	/**点击口碑选项*/
	public static void recordClickKoubei(String typeId){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("typeid", typeId, 1);
		UmsAnalytics.postEventWithParams("car_aide_reputation", params);
	}
	/**点击配置*/
	public static void recordClickConfig(String seriesId){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("seriesid", seriesId, 1);
		UmsAnalytics.postEventWithParams("car_aide_config", params);
	}
	/**点击对比车系item*/
	public static void recordClickCompareCarItem(int position, String seriesId){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("position", position + "", 1);
		params.put("seriesid", seriesId, 2);
		UmsAnalytics.postEventWithParams("car_aide_contrast_car", params);
	}
	/**直接点击“对比”文字，车系左侧空白区域*/
	public static void recordClickCompareCarPage(String specIds){
		AssistantUmsParams params = new AssistantUmsParams();
		// Blank position and seriesid keep the keys at indices 1 and 2 that
		// recordClickCompareCarItem sends under car_aide_contrast_car, and specid is added at 3,
		// so both compare clicks report through one event.
		params.put("position", "", 1);
		params.put("seriesid", "", 2);
		// specIds is passed on as one string exactly as the caller built it.
		params.put("specid", specIds, 3);
		UmsAnalytics.postEventWithParams("car_aide_contrast_car", params);
	}
	/**点击追问*/
	public static void recordClickAsk(){
		AssistantUmsParams params = new AssistantUmsParams();
		UmsAnalytics.postEventWithParams("car_aide_ask", params);
	}
	/**问车价*/
	public static void recordClickCarPrice(String specId, String type){
		AssistantUmsParams params = new AssistantUmsParams();
		// String.valueOf turns the user id into text; this userid at index 1 opens the parameter
		// list in many helpers below.
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		params.put("seriesid", specId, 2);
		params.put("typeid", type, 3);
		// The caller's type string goes in at index 3 after userid and the id at index 2.
		UmsAnalytics.postEventWithParams("car_aide_price", params);
	}
	/**高价卡片点击*/
	public static void recordClickCarDealer(String typeId, String dealerId){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("typeid", typeId, 1);
		params.put("drl", dealerId, 2);
		UmsAnalytics.postEventWithParams("car_aide_drl_card_module", params);
	}
	/**金融点击*/
	public static void recordClickCarFinance(String url){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		params.put("url", url, 2);
		UmsAnalytics.postEventWithParams("car_aide_finance", params);
	}
	/** 展现聊天记录复制按钮 */
	public static void recordShowChatCopy() {
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		// Show and click for the copy button share the event id car_aide_chat_record_copy and
		// identical params, so the dispatch method alone tells them apart.
		UmsAnalytics.postEventWithShowParams("car_aide_chat_record_copy", params);
	}
	/** 点击聊天记录复制按钮 */
	public static void recordClickChatCopy(){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		UmsAnalytics.postEventWithParams("car_aide_chat_record_copy", params);
	}
	/** 智能小助手中心问题展现*/
	public static void recordShowAskRemmcond() {
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		// Exposure of the recommended questions carries only userid; the matching click below adds
		// typeid at index 2.
		UmsAnalytics.postEventWithShowParams("car_aide_ask_remmcond", params);
	}
	/** 智能小助手中心问题点击*/
	public static void recordClickAskRemmcond(String typeid){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		params.put("typeid", typeid, 2);
		UmsAnalytics.postEventWithParams("car_aide_ask_remmcond", params);
	}
	/**
	 * 离开聊天界面的状态埋点
	 * @param times		停留时长
	 * @param statistics	说话次数
	 */
	public static void recordStatusLeaveChatpage(String times,String statistics){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		// times and statistics arrive as strings, so the caller decides their format; statistics
		// is reported under the key result at index 3.
		params.put("times",times,2);
		params.put("result",statistics,3);
		// Sent as a status event, unlike the show and click records around it.
		UmsAnalytics.postEventWithParamsStatus("car_aide_leave_chatpage", params);
	}
	/** 普通用户TAB汽车电台展现*/
	public static void recordCarAideRadioShow() {
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		UmsAnalytics.postEventWithShowParams("car_aide_radio", params);
	}
	/**选车（一级标签）展现埋点*/
	public static void recordArideSelectFirstTagShow(){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		// The first-level tag exposure and click share car_aide_select_first_car; the click adds
		// objectid at index 2.
		UmsAnalytics.postEventWithShowParams("car_aide_select_first_car", params);
	}
	/**选车（一级标签）点击埋点*/
	public static void recordArideSelectFirstTagClick(String objectid){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		params.put("objectid", objectid, 2);
		UmsAnalytics.postEventWithParams("car_aide_select_first_car", params);
	}
	/**选车（二级标签）展现埋点*/
	public static void recordArideSelectSecondTagShow(){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		// Same show and click split as the first-level tag, under car_aide_select_second_car.
		UmsAnalytics.postEventWithShowParams("car_aide_select_second_car", params);
	}
	/**选车（二级标签）点击埋点*/
	public static void recordAideSelectSecondTagClick(String objectid){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		params.put("objectid", objectid, 2);
		UmsAnalytics.postEventWithParams("car_aide_select_second_car", params);
	}
	/**换车型展现埋点*/
	public static void recordAideChangeSpecShow(){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		// The change-spec show and click helpers send identical params and differ only in
		// dispatch.
		UmsAnalytics.postEventWithShowParams("car_aide_change_spec", params);
	}
	/**换车型点击埋点*/
	public static void recordAideChangeSpecClick(){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		UmsAnalytics.postEventWithParams("car_aide_change_spec", params);
	}
	/**
	 * 智能小助手-问题-速递电台点击 车助手卖车电台免费听 点击埋点
	 * @param typeid   2:电台列表页已订阅列表
	 */
	public static void carAideNewsVoiceClick(int typeid){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		// typeid + "" converts the int, for example 2 becomes "2".
		params.put("typeid", typeid + "", 2);
		// sourceid is always the text "0" here, built from 0 + "".
		params.put("sourceid", 0 + "", 3);
		UmsAnalytics.postEventWithParams("car_aide_news_voice", params);
	}
	/**原生店播放电台*/
	public static void recordVoicePLayShowPV(){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		// Same fixed sourceid "0" under car_aide_news_voice, but as an exposure; with no typeid,
		// sourceid moves to index 2.
		params.put("sourceid", 0 + "", 2);
		UmsAnalytics.postEventWithShowParams("car_aide_news_voice", params);
	}
	
	/** 智能小助手-问题首个快捷问题展现 */
	public static void carAidePageShortCutFirstShow(){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		// Each shortcut position has its own event id, so first and second exposures are counted
		// separately.
		UmsAnalytics.postEventWithShowParams("car_aide_page_shortcut_first", params);
	}
	/** 智能小助手-问题第二个快捷问题展现 */
	public static void carAidePageShortCutSecondShow(){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		UmsAnalytics.postEventWithShowParams("car_aide_page_shortcut_second", params);
	}
	/**选车问我想做的第一个*/
	public static void carAidePageWhatDoShow(){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		UmsAnalytics.postEventWithShowParams("car_aide_page_what_do", params);
	}
	/**智能小助手-问题快捷问题点击 */
	public static void carAidePageShortcutClick(String typeid, String classid){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		params.put("typeid", typeid, 2);
		// typeid and classid follow userid at indices 2 and 3.
		params.put("classid", classid, 3);
		UmsAnalytics.postEventWithParams("car_aide_page_shortcut", params);
	}
	/**快捷问题“首页-智能小助手”新车上市车系tag”点击 */
	public static void carAidePageShortcutPlusClick(String typeid){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		params.put("typeid", typeid, 2);
		// Only typeid follows userid; this event is separate from car_aide_page_shortcut.
		UmsAnalytics.postEventWithParams("car_aide_page_shortcut_plus", params);
	}
	
	/**引导意向页换一换点击pv*/
	public static void recordReplaceQuesBtnClickPV(){
		AssistantUmsParams params = new AssistantUmsParams();
		// No params are sent with this click.
		UmsAnalytics.postEventWithParams("car_aide_page_indi_change_ques", params);
	}
	/**引导意向页点击相关车系问题pv*/
	public static void recordGuideQuesClickPV(String fromtype, int typeid) {
		AssistantUmsParams params = new AssistantUmsParams();
		// typeid is converted from int to text at index 1, for example 7 becomes "7".
		params.put("typeid",typeid + "",1);
		UmsAnalytics.postEventWithParams("car_aide_page_indi_ques",params);
	}
	/**引导意向页点击车系相关标签pv*/
	public static void recordSeriesRelationLabelClickPV(String label) {
		AssistantUmsParams params = new AssistantUmsParams();
		// The label text itself is sent under the key typeid.
		params.put("typeid",label,1);
		UmsAnalytics.postEventWithParams("car_aide_page_indi_series_label",params);
	}
	
    /**引导意向页主动提问发送问题btn点击状态 */
    public static void recordSendMessageTypeStatusPV(int typeid) {
        AssistantUmsParams params = new AssistantUmsParams();
        params.put("typeid",typeid + "",1);
        // Status dispatch with the int typeid as text.
        UmsAnalytics.postEventWithParamsStatus("car_aide_page_question_send",params);
    }
    
    /**
     * 智能小助手-问题-10秒
     */
    public static void showAssistantFloatView(int fromtype) {
        AssistantUmsParams params = new AssistantUmsParams();
        // fromtype is sent under the key typeid; the click and close helpers below use the same
        // key.
        params.put("typeid",fromtype + "",1);
    	UmsAnalytics.postEventWithShowParams("car_aide_10_sec_no", params);
    }
	
    /**
     * 智能小助手-问题-10秒直接点击icon调整页面->选车/点X关闭
     */
    public static void recordAssistantFloatViewClick(int fromtype) {
        AssistantUmsParams params = new AssistantUmsParams();
        params.put("typeid",fromtype + "",1);
        // Same event id and params as the exposure above, recorded as a click.
        UmsAnalytics.postEventWithParams("car_aide_10_sec_no", params);
    }
    
    /**
     * Records the close button of the floating view under its own event id,
     * car_aide_10_sec_no_close, again with fromtype as typeid.
     */
    public static void recordAssistantFloatViewCloseClick(int fromtype) {
        AssistantUmsParams params = new AssistantUmsParams();
        params.put("typeid",fromtype + "",1);
        UmsAnalytics.postEventWithParams("car_aide_10_sec_no_close", params);
    }
	
    /**聊天页面pvbegin*/
    public static void pvChatMessageBegin(String fromtype) {
        AssistantUmsParams params = new AssistantUmsParams();
        // TextUtils.isEmpty treats null and "" alike, so a missing fromtype is sent as an empty
        // string rather than null.
        params.put("sourceid",TextUtils.isEmpty(fromtype) ? "" : fromtype,1);
        // The AB version is read from SdkUtil with a fixed experiment key each time the chat page
        // span begins.
        String ab_version = SdkUtil.getSdkABVersion("CarAssistant_qianrenqianmian_android");
        // This is the only put in the class without an index argument, so it uses the two-argument
        // form of put.
        params.put("ab_version", ab_version);
        // Opens the chat page span; pvChatMessageEnd closes it by passing the same car_aide_page
        // name.
        UmsAnalytics.pvBegin("car_aide_page", params);
    }
    /**聊天页面pvend*/
    public static void pvChatMessageEnd() {
    	// No params; the name must match the one used in pvChatMessageBegin for the span to pair.
    	UmsAnalytics.pvEnd("car_aide_page");
    }
    /**智能小助手引导页pvbegin*/
    public static void pvGuidePageBegin(int typeid) {
        AssistantUmsParams params = new AssistantUmsParams();
        params.put("typeid",typeid + "",1);
        // Opens the guide page span with typeid as text; pvGuidePageEnd closes it with the same
        // name.
        UmsAnalytics.pvBegin("car_aide_page_indi", params);
    }
    /**智能小助手引导页pvend*/
    public static void pvGuidePageEnd() {
    	UmsAnalytics.pvEnd("car_aide_page_indi");
    }
    /**智能小助手 交人工按钮点击埋点*/
    public static void carAidePageJrClick(int typeid){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("typeid",typeid + "",1);
		// The click carries typeid while the matching exposure below sends empty params.
		UmsAnalytics.postEventWithParams("car_aide_page_jr", params);
    }
    /**智能小助手 交人工按钮展现埋点*/
    public static void carAidePageJrShow(){
    	AssistantUmsParams params = new AssistantUmsParams();
		UmsAnalytics.postEventWithShowParams("car_aide_page_jr", params);
    }
    /**猜你想问关闭按钮点击埋点*/
    public static void carAidePageJrClose(){
		AssistantUmsParams params = new AssistantUmsParams();
		// Empty params under an event id separate from car_aide_page_jr.
		UmsAnalytics.postEventWithParams("car_aide_page_jr_close", params);
    }
    /** 智能小助手问答卡片二手车展现 */
    public static void usedcarCardShow(String carid){
    	AssistantUmsParams params = new AssistantUmsParams();
    	params.put("carid",carid,1);
		// Show and click for the used-car card share car_aide_usered_car and the same carid key.
		UmsAnalytics.postEventWithShowParams("car_aide_usered_car", params);
    }
    /** 智能小助手问答卡片二手车点击 */
    public static void usedcarCardClick(String carid){
    	AssistantUmsParams params = new AssistantUmsParams();
    	params.put("carid",carid,1);
		UmsAnalytics.postEventWithParams("car_aide_usered_car", params);
    }
    
    /** 汽车问答看车顶车底推荐关闭按钮点击埋点 */
    public static void closeRecommBtnClick(int typeid){
        AssistantUmsParams params = new AssistantUmsParams();
        params.put("typeid",typeid + "",1);
        // The int typeid is converted to text at index 1.
        UmsAnalytics.postEventWithParams("car_aide_rec_close", params);
    }

    /**
     * Reports a status event for car_aide_voice_requ with the int typeid as text at index 1.
     */
    public static void voiceWindowsRequStates(int typeid){
        AssistantUmsParams params = new AssistantUmsParams();
        params.put("typeid",typeid + "",1);
        UmsAnalytics.postEventWithParamsStatus("car_aide_voice_requ", params);
    }
    /** 研值再识别车型点击*/
    public static void yanzhiRetakeDetail(String seriesid, String typeid){
        AssistantUmsParams params = new AssistantUmsParams();
        params.put("seriesid",seriesid,1);
        params.put("typeid",typeid,2);
        // seriesid and typeid are passed on as strings at indices 1 and 2.
        UmsAnalytics.postEventWithParams("car_aide_page_yz_reshot", params);
    }
    /** 研值相机入口展现*/
    public static void yanzhiPageShow(String sourceid){
        AssistantUmsParams params = new AssistantUmsParams();
        params.put("sourceid",sourceid,1);
        // Exposure with only the caller's sourceid.
        UmsAnalytics.postEventWithShowParams("car_aide_page_yz_page", params);
    }
    /**智能小助手 车型识别助手标签点击埋点*/
    public static void carModelTagClick(String typeid){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("typeid",typeid,1);
		// Click with the caller's typeid string as its only parameter.
		UmsAnalytics.postEventWithParams("car_aide_page_ar_label", params);
    }
	/**智能小助手 市场线索点击埋点*/
	public static void marketClueClick(String pvEvent, String phone400, String dealerid,
			String brandid, String seriesid, String specid, String cityid, String province){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("phone400", phone400,1);
		params.put("dealerid", dealerid,2);
		params.put("brandid", brandid,3);
		params.put("seriesid", seriesid,4);
		params.put("specid", specid,5);
		params.put("cityid", cityid,6);
		params.put("province", province,7);
		// pvEvent is the event id chosen by the caller; the seven fields fill indices 1 to 7 in
		// the order listed and are handed to put as given.
		UmsAnalytics.postEventWithParams(pvEvent, params);
	}
	
	/**智能小助手 市场线索点击埋点*/
	public static void marketClueDrlWXClick(String pvEvent,String phone400,String dealerid,
			String brandid,String seriesid,String specid,String rowid,String cityid,String province){
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("phone400", phone400,1);
		params.put("dealerid", dealerid,2);
		params.put("brandid", brandid,3);
		params.put("seriesid", seriesid,4);
		params.put("specid", specid,5);
		// rowid is inserted at index 6, so cityid and province move to 7 and 8 compared with
		// marketClueClick.
		params.put("rowid", rowid,6);
		params.put("cityid", cityid,7);
		params.put("province", province,8);
		UmsAnalytics.postEventWithParams(pvEvent, params);
	}
	
	/**
	 * 订阅微助点击
	 * @param typeid	1
	 */
	public static void cardrlwzdyClick(String typeid) {
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("typeid",typeid,1);
		// Click with the caller's typeid string under car_aide_drl_wz_dy.
		UmsAnalytics.postEventWithParams("car_aide_drl_wz_dy", params);
	}
	
	/**
	 * 点击车助手资讯列表
	 * @param typeid	
	 *			1:车助手原生店	2:车助手资讯列表
	 */
	public static void caraideInfoListClick(String typeid) {
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("typeid",typeid,1);
		// typeid is sent as the caller's string; the method's own comment lists 1 and 2 as its
		// values.
		UmsAnalytics.postEventWithParams("car_aide_info_list", params);
	}
	
	/** 确认购车类型、新旧车类型选择状态状态 */
	public static void carAidePageCarYesNoStates(int classid){
		AssistantUmsParams params = new AssistantUmsParams();
		// The int classid is converted to text and sent as a status event.
		params.put("classid",classid + "",1);
		UmsAnalytics.postEventWithParamsStatus("car_aide_page_car_yes_no", params);
	}
	/**
	 * 新车卡片车系点击
	 * @param seriesid	车系id
	 */
	public static void carAideNewCarClick(String seriesid) {
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("seriesid",seriesid,1);
		UmsAnalytics.postEventWithParams("car_aide_new_car_card", params);
	}
	
	/**
	 * 新车二级分类点击
	 * @param classid	1:新能源 2:限时优惠
	 */
	public static void carAideNewCarSecondTagClick(String classid) {
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("classid",classid,1);
		// classid is sent as given; the method's own comment lists 1 and 2 as its values.
		UmsAnalytics.postEventWithParams("car_aide_dy_new_car_second", params);
	}
	/**
	 * 订阅降价点击
	 * @param typeStr	1
	 * @param sourceId	名片点击： 1-原生模式 0-多选模式
	 */
	public static void cardrljjdyClick(String typeStr, String sourceId) {
		AssistantUmsParams params = new AssistantUmsParams();
		params.put("typeid",typeStr,1);
		// typeStr goes under the key typeid, and sourceId follows at index 2.
		params.put("sourceid",sourceId,2);
		UmsAnalytics.postEventWithParams("car_aide_drl_jj_dy", params);
	}
	
    /**小助手声音试听窗口使用语音发送问题埋点*/
    public static void voiceWindowsSend(int typeid) {
        AssistantUmsParams params = new AssistantUmsParams();
        params.put("typeid",typeid + "",1);
        // As in carAideNewsVoiceClick, sourceid is fixed to "0" after typeid.
        params.put("sourceid",0 + "",2);
        UmsAnalytics.postEventWithParams("car_aide_jjxm_test_window_yy_word", params);
    }
    /**小助手声音试听悬浮窗点击埋点*/
    public static void aiFloatShow(int typeid) {
    	AssistantUmsParams params = new AssistantUmsParams();
    	params.put("typeid",typeid + "",1);
    	// Sent with click dispatch under car_aide_jjxm_test_window, with the int typeid as text.
    	UmsAnalytics.postEventWithParams("car_aide_jjxm_test_window", params);
    }
    /**小助手声音试听窗口展现统计埋点 */
    public static void aiWindowShow(int sourceid, int typeid){
        AssistantUmsParams params = new AssistantUmsParams();
        params.put("sourceid",sourceid + "",1);
        params.put("typeid",typeid + "",2);
        // Both ints are converted to text; sourceid is put first at index 1 and typeid second.
        UmsAnalytics.postEventWithShowParams("car_aide_jjxm_test_windows", params);
    }
    /**小助手订阅车系车型展现 */
    public static void aiSubscribeShow(String typeid, String sourceid){
        AssistantUmsParams params = new AssistantUmsParams();
        params.put("typeid",typeid,1);
        params.put("sourceid",sourceid,2);
        // Exposure and the OK click below share car_aide_jjxm_jjinfo but carry different keys:
        // typeid and sourceid here, and seriesid, specid and typeid on the click.
        UmsAnalytics.postEventWithShowParams("car_aide_jjxm_jjinfo", params);
    }
    /**订阅车系车型OK点击 */
    public static void aiSubscribeOKClick(String seriesid, String specid, String typeid) {
    	AssistantUmsParams params = new AssistantUmsParams();
    	params.put("seriesid",seriesid,1);
    	params.put("specid",specid,2);
    	params.put("typeid",typeid,3);
    	UmsAnalytics.postEventWithParams("car_aide_jjxm_jjinfo", params);
    }
    /**订阅新车车型OK点击 */
    public static void aiSubscribeNewCarOKClick(String objectid) {
    	AssistantUmsParams params = new AssistantUmsParams();
    	params.put("objectid",objectid,1);
    	// objectid alone at index 1 under a separate new-car event.
    	UmsAnalytics.postEventWithParams("car_aide_jjxm_new_car", params);
    }
    /**小助手声音试听窗口首次展现红色新字icon */
    public static void aiWindowNewsShow(String number) {
    	AssistantUmsParams params = new AssistantUmsParams();
    	params.put("number",number,1);
    	// number is sent as the caller's string.
    	UmsAnalytics.postEventWithShowParams("car_aide_new_icon", params);
    }
    /**打点点击*/
    public static void recordbreakClick(String type,String eventname){
    	AssistantUmsParams params = new AssistantUmsParams();
    	// The two recordbreakClick overloads differ by argument count; this one puts type at index
    	// 1, while the three-argument one puts objectid first and type at 2.
    	params.put("type",type,1);
    	UmsAnalytics.postEventWithParams(eventname, params);
    }
    /**打点点击*/
	public static void recordbreakClick(String objectid, String type, String eventName) {
    	AssistantUmsParams params = new AssistantUmsParams();
    	// eventName comes from the caller, so this helper can post under any event id.
    	params.put("objectid",objectid,1);
    	params.put("type",type,2);
    	UmsAnalytics.postEventWithParams(eventName, params);
	}
}
