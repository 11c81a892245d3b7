/*
 * Sends a user's question to the assistant chat endpoint as a signed query URL and parses the
 * reply into a ResponseBean, keeping conversation state in static fields that every instance
 * shares. chatWithAssistant builds the parameter list, signs it, clears the first-message flag,
 * formats the URL and passes it to the inherited getData. parseData, overridden from BaseServant,
 * parses response text and saves any returned conversation id for the next request. As a result,
 * the first request goes out with isfirst "1" and no conid, and later ones carry "0" and the last
 * id the server sent. Static helpers build local cards (guide, question, request) and a canned
 * test card list, and each built card stores its own Gson serialization in its json field.
 */
package com.calbedor.plugin.assistant.servant;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.constant.CardType;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.model.task.AssistantParseUtil;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * description: 对话内容处理
 */
public class CommonChatServant extends BaseServant<ResponseBean> {
    private static final String TAG = CommonChatServant.class.getSimpleName();
    /**
     * Static, so one value is shared by all instances for the life of the process. It stays null
     * until parseData sees a reply whose result carries a non-null conid, so the first request
     * sends it unset.
     */
    private static String sConid; // 会话id
    /**
     * Starts as "1" and is set to "0" by the first chatWithAssistant call. Nothing in this class
     * sets it back to "1", so only the first request in the process is marked as first.
     */
    private static String sIsFirst = "1";

    /**
     * Reads sConid and sIsFirst at call time. If a second call is made before the first reply is
     * parsed, it still sends the older conid.
     */
    public void chatWithAssistant(final String content, final ResponseListener<ResponseBean> responseListener) {
        LogUtil.e(TAG, "chatWithAssistant");
        // 链接参数
        final List<NameValuePair> params = new LinkedList<NameValuePair>();
        // pm and projectid are fixed literals, not derived from the device or the user.
        params.add(new BasicNameValuePair("pm", "2"));
        params.add(new BasicNameValuePair("projectid", "2"));
        params.add(new BasicNameValuePair("osver", DeviceHelper.getOSVersion()));
        params.add(new BasicNameValuePair("version", AHClientConfig.getInstance().getAhClientVersion()));
        params.add(new BasicNameValuePair("userid", String.valueOf(UmsAnalytics.getUserId())));
        params.add(new BasicNameValuePair("deviceid", DeviceHelper.getIMEI()));
        params.add(new BasicNameValuePair("ask", content));
        // Echoes the id from the previous reply so the server can continue the same conversation.
        params.add(new BasicNameValuePair("conid", sConid));
        params.add(new BasicNameValuePair("isfirst", sIsFirst));
        params.add(new BasicNameValuePair("_appid", "app.android"));
        params.add(new BasicNameValuePair("_timestamp", TimeStampHelper.getTimeStamp()));
        // The signature covers only the parameters added above, which excludes _sign itself. Any
        // new request parameter has to be added before this line, or it will not be part of the
        // signature.
        String _sign = SignHelper.getInterfaceSign(params);// 需拼完URL后再做加密运算
        params.add(new BasicNameValuePair("_sign", _sign));

        // The flag is cleared as soon as the first request is built, not when a reply arrives. A
        // first request that fails therefore still makes the next one go out with "0".
        sIsFirst = "0";

        // URL_PARAM formats the signed list into the URL for the fixed endpoint. The parameter
        // order is kept as added because params is a LinkedList.
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.NULL, params, "https://carhelper.example/carhelper_v8.1.5/news/carhelper.ashx");
        String url = formatter.getFormatUrl();
        LogUtil.e(TAG, url);
        // The request runs through BaseServant, and the listener receives the outcome.
        getData(url, responseListener);
    }

    @Override
    public ResponseBean parseData(String data) throws Exception {
        ResponseBean responseBean = AssistantParseUtil.parseChatResponse(data);
        if (responseBean != null && responseBean.result != null && responseBean.result.conid != null) {
            sConid = responseBean.result.conid;
        }
        return responseBean;
    }


    /**
     * 下面这个方法仅供测试
     * 构造测试数据--cardlist
     */
    public static List<ResponseCard> getTestCardList() {
        LogUtil.e(TAG, "getTestCardList");
        // This canned reply holds card types 0, 1, 2, 3, 4, 5, 6, 8 and 9, with several long texts
        // and lists, so each card layout can be exercised without a server. Its empty conid is
        // never stored, because this method does not go through parseData.
        final String json = "{\"returncode\":0,\"message\":\"ok\",\"result\":{\"conid\":\"\",\"cardlist\":[{\"type\":0,\"text\":\"文本卡片标题1\"},{\"type\":0,\"text\":\"文本卡片标题2\"},{\"type\":0,\"text\":\"文本卡片标题3\"},{\"type\":0,\"text\":\"文本卡片标题4\"},{\"type\":0,\"text\":\"文本卡片标题文本卡片标题文本5卡片标题文本卡片标题文本卡片标题文本卡片标题文本卡片标题文本卡片标题5\"},{\"type\":0,\"text\":\"文本卡片标题6\"},{\"type\":0,\"text\":\"文本卡片标题7\",\"linkname\":\"去提问呀\"},{\"type\":0,\"text\":\"文本卡片标题8\"},{\"type\":0,\"text\":\"文本卡片标题9\"},{\"type\":0,\"text\":\"文本卡片标题10\"},{\"type\":0,\"text\":\"文本卡片标题11\"},{\"type\":0,\"text\":\"文本卡片标题12\"},{\"type\":0,\"text\":\"文本卡片标题13\"},{\"type\":5,\"text\":\"配置卡片\",\"value\":{\"imgurl\":\"http://img.carhelper.example/2015/09/06/ac434a57-c69d-4216-bc7f-8beb3ebd9865.png\",\"seriesid\":\"123456\",\"seriesname\":\"宝马M4\",\"price\":\"92.70-199.00万\",\"specnumber\":\"20个车型\",\"scheme\":\"https://www.baidu.com\"}},{\"type\":2,\"text\":\"找车卡片\",\"value\":{\"list\":[{\"imgurl\":\"http://img.carhelper.example/2015/09/06/ac434a57-c69d-4216-bc7f-8beb3ebd9865.png\",\"seriesid\":\"123456\",\"seriesname\":\"别克君越1\",\"price\":\"19万-29万\",\"scheme\":\"https://www.baidu.com\"},{\"imgurl\":\"http://img.carhelper.example/2015/09/06/ac434a57-c69d-4216-bc7f-8beb3ebd9865.png\",\"seriesid\":\"123456\",\"seriesname\":\"别克君越2\",\"price\":\"19万-29万\",\"scheme\":\"https://www.baidu.com\"},{\"imgurl\":\"http://img.carhelper.example/2015/09/06/ac434a57-c69d-4216-bc7f-8beb3ebd9865.png\",\"seriesid\":\"123456\",\"seriesname\":\"别克君越3\",\"price\":\"19万-29万\",\"scheme\":\"https://www.baidu.com\"},{\"imgurl\":\"http://img.carhelper.example/2015/09/06/ac434a57-c69d-4216-bc7f-8beb3ebd9865.png\",\"seriesid\":\"123456\",\"seriesname\":\"别克君越4\",\"price\":\"19万-29万\",\"scheme\":\"https://www.baidu.com\"}],\"more\":{\"title\":\"查看更多\",\"scheme\":\"https://www.baidu.com\"}}},{\"type\":3,\"text\":\"模糊车系卡片\",\"value\":{\"imgurl\":\"http://img.carhelper.example/2015/09/06/ac434a57-c69d-4216-bc7f-8beb3ebd9865.png\",\"seriesid\":\"123456\",\"seriesname\":\"别克君越\",\"price\":\"19万-29万\",\"scheme\":\"https://www.baidu.com\",\"buttons\":[{\"title\":\"配置\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"口碑\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"论坛\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"资讯\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"经销商\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"图片\",\"scheme\":\"https://www.baidu.com\"}]}},{\"type\":1,\"text\":\"泛意图卡片\",\"value\":{\"list\":[{\"title\":\"宝马M4111就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"subtitle\":\"宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"宝马M4111就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"subtitle\":\"宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"宝马M4111就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"subtitle\":\"宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"宝马M4222就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"subtitle\":\"宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"宝马M4222就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"subtitle\":\"宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"宝马M4222就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"subtitle\":\"宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"宝马M4333就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"subtitle\":\"宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"宝马M4333就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"subtitle\":\"宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"宝马M4333就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"subtitle\":\"宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"宝马M4444就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"subtitle\":\"宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"scheme\":\"https://www.baidu.com\"},{\"title\":\"宝马M4444就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"subtitle\":\"宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!宝马M4就是好呀!\",\"scheme\":\"https://www.baidu.com\"}]}},{\"type\":4,\"text\":\"口碑卡片\",\"value\":{\"imgurl\":\"http://img.carhelper.example/2015/09/06/ac434a57-c69d-4216-bc7f-8beb3ebd9865.png\",\"seriesid\":\"123456\",\"seriesname\":\"宝马M4\",\"price\":\"92.70-199.00万\",\"scheme\":\"https://www.baidu.com\",\"score\":\"9.6\",\"participants\":\"1256人参加\",\"ranking\":\"16\",\"levelnumber\":\"126个紧凑车型\",\"tags\":[{\"title\":\"大空间豪华舒适\",\"isactive\":\"1\"},{\"title\":\"安全性好性能超级棒\",\"isactive\":\"1\"},{\"title\":\"太贵了吧\",\"isactive\":\"0\"},{\"title\":\"性价比不高\",\"isactive\":\"0\"}]}},{\"type\":6,\"text\":\"比车卡片\",\"value\":{\"list\":[{\"imgurl\":\"http://img.carhelper.example/2015/09/06/ac434a57-c69d-4216-bc7f-8beb3ebd9865.png\",\"seriesid\":\"123\",\"seriesname\":\"宝马M4111\",\"price\":\"92.70-199.00万\",\"scheme\":\"https://www.baidu.com\",\"score\":\"9.2\",\"participants\":\"123人参与\",\"ranking\":\"12\",\"levelnumber\":\"120个紧凑车型\"},{\"imgurl\":\"http://img.carhelper.example/2015/09/06/ac434a57-c69d-4216-bc7f-8beb3ebd9865.png\",\"seriesid\":\"123\",\"seriesname\":\"宝马M4222\",\"price\":\"92.70-199.00万\",\"scheme\":\"https://www.baidu.com\",\"score\":\"9.2\",\"participants\":\"123人参与\",\"ranking\":\"12\",\"levelnumber\":\"120个紧凑车型\"},{\"imgurl\":\"http://img.carhelper.example/2015/09/06/ac434a57-c69d-4216-bc7f-8beb3ebd9865.png\",\"seriesid\":\"123\",\"seriesname\":\"宝马M4333\",\"price\":\"92.70-199.00万\",\"scheme\":\"https://www.baidu.com\",\"score\":\"9.2\",\"participants\":\"123人参与\",\"ranking\":\"12\",\"levelnumber\":\"120个紧凑车型\"}]}},{\"type\":9,\"text\":\"人见人爱，请求卡片；人见人爱，请求卡片\"},{\"type\":9,\"text\":\"人见人爱，请求卡片\"},{\"type\":8,\"text\":\"人见人爱，请求卡片\"},{\"type\":8,\"text\":\"人见人爱，请求卡片，请求卡片，请求卡片，请求卡片，请求卡片，请求卡片，请求卡片，请求卡片\"}]}}";
        ResponseBean responseBean = null;
        try {
            // This uses the same parser as live replies, so the test cards match what parseData
            // would produce.
            responseBean = AssistantParseUtil.parseChatResponse(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseBean.result.cardlist;
    }

    /**
     * 构造指引卡片
     */
    public static ResponseCard getGuideCardData() {
        LogUtil.e(TAG, "getGuideCardData");
        // The guide card is built locally and never requested from the server.
        ResponseCard responseCard = new ResponseCard();
        // Uses a raw 7, while the other builders take their type from CardType. No card in the
        // test list above uses type 7.
        responseCard.type = 7;
        responseCard.text = "Hi，我是家家小秘！有关选车、车系对比、口碑、配置的问题，我都可以帮您解答哦～";
        // json is assigned last, so it is still null while Gson serializes the card. Gson omits
        // null fields by default, so the stored string holds only type and text and never a nested
        // copy of json.
        responseCard.json = new Gson().toJson(responseCard);
        return responseCard;
    }

    /**
     * 构造猜你想问卡片
     *
     * @param title  卡片文案
     */
    public static ResponseCard getQuestionCardData(String title, String scheme) {
        LogUtil.e(TAG, "getQuestionCardData");
        ResponseCard responseCard = new ResponseCard();
        // Type, text and question_scheme are all set before serializing, so all three appear in
        // json. Null arguments are left out of json by Gson.
        responseCard.type = CardType.TYPE_QUESTION;
        responseCard.text = title;
        // The scheme goes into question_scheme, which is separate from the scheme fields that
        // server cards carry inside their values.
        responseCard.question_scheme = scheme;
        responseCard.json = new Gson().toJson(responseCard);
        return responseCard;
    }

    /**
     * 构造问答求助卡片
     */
    public static ResponseCard getRequestCardData(String title) {
        LogUtil.e(TAG, "getRequestCardData");
        ResponseCard responseCard = new ResponseCard();
        // Like the question card, this is assembled on the client. Only type and text are set, so
        // json holds just those two fields, and only when title is non-null.
        responseCard.type = CardType.TYPE_REQUEST;
        responseCard.text = title;
        responseCard.json = new Gson().toJson(responseCard);
        return responseCard;
    }
}
