/*
 * Sends a user's chat text to the assistant's robot endpoint and keeps the conversation id that
 * links successive turns. chatWithAssistant collects location, device, user and request fields
 * into one parameter list, signs it, formats it into a url and hands that to the inherited
 * getData. parseData copies any non-empty conid from a reply into sConid, and the next
 * chatWithAssistant sends it, so turns on one instance chain in call order. The static helpers
 * build the help-guide data from the local response cache, falling back to a built-in JSON reply.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import android.text.TextUtils;
import android.util.Log;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.AIHelpGuideBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseBean;
import com.calbedor.plugin.assistant.mvp.model.db.AssistantDBHelper;
import com.calbedor.plugin.assistant.mvp.model.db.RespCacheBean;
import com.calbedor.plugin.assistant.util.SPUtil;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AIChatServant extends BaseServant<ResponseBean> {

    private final static String TAG = AIChatServant.class.getSimpleName();
    /**
     * Conversation id sent as the conid parameter; it starts empty and changes only through
     * setConid or through parseData on a reply carrying a non-empty conid.
     */
    public String sConid = "";
    private String mSource = "";

    public void setConid(String sConid) {
        this.sConid = sConid;
    }

    /**
     * refer, source, wakeup and thinktype are passed through unchanged as parameters of the same
     * names, and content is sent as ask; nothing is returned here, and the outcome goes to
     * responseListener through getData.
     */
    public void chatWithAssistant(String refer, final String source, final String wakeup, final String content, String thinktype, ResponseListener<ResponseBean> responseListener) {
        LogUtil.i(TAG, "chatWithAssistant");
        mSource = source;
        String cid = LocationHelper.getInstance().getChoseCityId();
        String cname = LocationHelper.getInstance().getChoseCityName();
        String pid = LocationHelper.getInstance().getChoseProvinceId();
        String pname = LocationHelper.getInstance().getChoseProvinceName();
        // A missing or "0" chosen city is replaced with a fixed default id and name; the province
        // check below is separate, so with cid "0" and pid "340000" only the city pair is
        // replaced.
        if (TextUtils.isEmpty(cid) || cid.equals("0")) {
            cid = "110100";
            cname = "北京";
        }
        if (TextUtils.isEmpty(pid) || pid.equals("0")) {
            pid = "110000";
            pname = "北京";
        }

        Log.i(TAG, "chatWithAssistant: sConid=>" + sConid + ",cid=>"+cid);

        // Coordinates are sent as whatever strings LocationHelper holds, with no default applied
        // as there is for city and province.
        String latitude = LocationHelper.getInstance().getCurrentLatitude();
        String longitude = LocationHelper.getInstance().getCurrentLongitude();

        Log.i(TAG, "chatWithAssistant: latitude=>" + latitude + ",longitude=>" + longitude);

        List<NameValuePair> params = new LinkedList<NameValuePair>();

        params.add(new BasicNameValuePair("projectid", "2"));
        params.add(new BasicNameValuePair("osver", DeviceHelper.getOSVersion()));
        params.add(new BasicNameValuePair("version", "10.3.5"));

        params.add(new BasicNameValuePair("userid",
                String.valueOf(UmsAnalytics.getUserId())));
        params.add(new BasicNameValuePair("deviceid", AHDeviceUtils
                .getDeviceId(AHBaseApplication.getContext())));
        // A logged-out user still sends the auth key, with an empty value.
        params.add(new BasicNameValuePair("auth", UserHelper.isLogin() ? UserHelper
                .getUser().getUserToken() : ""));
        params.add(new BasicNameValuePair("ask", content));
        // On a fresh instance with no setConid call this is the empty initial value; later it is
        // the id taken from the previous reply.
        params.add(new BasicNameValuePair("conid", sConid));
        params.add(new BasicNameValuePair("cid", cid));
        params.add(new BasicNameValuePair("cname", cname));
        params.add(new BasicNameValuePair("pid", pid));
        params.add(new BasicNameValuePair("pname", pname));
        params.add(new BasicNameValuePair("longitude", longitude));
        params.add(new BasicNameValuePair("latitude", latitude));
        params.add(new BasicNameValuePair("wakeup", wakeup));
        params.add(new BasicNameValuePair("_appid", "app.android"));
        params.add(new BasicNameValuePair("source", source));

        params.add(new BasicNameValuePair("refer", refer));
        params.add(new BasicNameValuePair("thinktype", thinktype));

        params.add(new BasicNameValuePair("devicename", DeviceHelper.getDeviceMode()));
        // SpHelper.getOperatorCardState() is sent as its string form under the key model.
        params.add(new BasicNameValuePair("model", ""+SpHelper.getOperatorCardState()));

        // _timestamp is added before the sign is computed, so it is part of the list the sign is
        // built from.
        params.add(new BasicNameValuePair("_timestamp", TimeStampHelper
                .getTimeStamp()));


        // The sign is computed from params as it stands before _sign itself is appended, so a new
        // parameter has to be added above this point to be in the list passed to SignHelper.
        String _sign = SignHelper.getInterfaceSign(params);
        params.add(new BasicNameValuePair("_sign", _sign));

        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, params,
                "https://newsbj.app.carassistant.example/jiaserver/base/robot");
        String url = formatter.getFormatUrl();
        // the url carries the user's auth token, so it is not logged
        LogUtil.e(TAG, "chatWithAssistant: request sent");
        getData(url, responseListener);
    }

    @Override
    public ResponseBean parseData(String data) throws Exception {
        // Parsing is delegated to AssistantParseUtil; a null bean, or one without result, is
        // returned as is and leaves both the stored and the in-memory conid untouched.
        ResponseBean responseBean = AssistantParseUtil.parseChatResponse(data);
        if (responseBean != null && responseBean.result != null) {
            String newConid = responseBean.result.conid;
            String oldConid = SPUtil.getStringConid();
            // The stored copy is written only for a non-empty conid that differs from it: stored
            // "a1" and reply "a1" means no write, reply "b2" means "b2" is written; the field
            // below is updated for any non-empty conid.
            if (!TextUtils.isEmpty(newConid) && !newConid.equals(oldConid)) {
                SPUtil.setStringConid(newConid);
            }
            if (!TextUtils.isEmpty(newConid)) {
                this.sConid = newConid;
            }
        }
        return responseBean;
    }

    /**
     * The guide starts as the built-in JSON and is replaced by the first cached row under
     * AI_HELP_GUIDE_2 when one exists; rows under AI_HELP_GUIDE are deleted whenever any are found
     * and are never read.
     */
    public static AIHelpGuideBean getAIHelpGuideData() {

        String cache = "{\"result\":{\"bigtitle\":\"hi，有问题问家家\",\"desc\":\"有任何需求都可以告诉家家哦 ^_^\",\"guidetitle\":\"您可以试着说\",\"guidelist\":[\"“听今日快讯”\",\"“进入宝马3系详情页”\",\"“30万左右买什么车”\",\"“什么是ACC”\"],\"moretitle\":\"您还可以说这些\",\"tablist\":[{\"tabtitle\":\"直达页面\",\"list\":[\"“宝马3系”\",\"“打开购车计算器”\",\"“速腾口碑”\",\"“飞度论坛”\"],\"newlist\":[{\"name\":\"“宝马3系”\",\"sendname\":\"宝马3系\"},{\"name\":\"“打开购车计算器”\",\"sendname\":\"打开购车计算器\"},{\"name\":\"“速腾口碑”\",\"sendname\":\"速腾口碑\"},{\"name\":\"“飞度论坛”\",\"sendname\":\"飞度论坛\"}]},{\"tabtitle\":\"知识解答\",\"list\":[\"“宝马3系保值吗？”\",\"“朗逸保养多少钱”\",\"“新款宝俊730什么时间上市”\",\"“雅阁落地价多少钱”\"],\"newlist\":[{\"name\":\"“宝马3系保值吗？”\",\"sendname\":\"宝马3系保值吗？\"},{\"name\":\"“朗逸保养多少钱”\",\"sendname\":\"朗逸保养多少钱\"},{\"name\":\"“新款宝俊730什么时间上市”\",\"sendname\":\"新款宝俊730什么时间上市\"},{\"name\":\"“雅阁落地价多少钱”\",\"sendname\":\"雅阁落地价多少钱\"}]},{\"tabtitle\":\"选择推荐\",\"list\":[\"“30万油耗低的SUV”\",\"“距离近的宝马4S店”\",\"“附近的飞度维修店”\",\"“思域贷款产品推荐”\"],\"newlist\":[{\"name\":\"“30万油耗低的SUV”\",\"sendname\":\"30万油耗低的SUV\"},{\"name\":\"“距离近的宝马4S店”\",\"sendname\":\"距离近的宝马4S店\"},{\"name\":\"“附近的飞度维修店”\",\"sendname\":\"附近的飞度维修店\"},{\"name\":\"“思域贷款产品推荐”\",\"sendname\":\"思域贷款产品推荐\"}]},{\"tabtitle\":\"新闻播报\",\"list\":[\"“播放迈腾新闻”\",\"“播放热门资讯”\"],\"newlist\":[{\"name\":\"“播放迈腾新闻”\",\"sendname\":\"播放迈腾新闻\"},{\"name\":\"“播放热门资讯”\",\"sendname\":\"播放热门资讯\"}]}],\"bannerinfo\":{\"imgurl\":\"\",\"scheme\":\"\",\"text\":\"\"},\"newguidelist\":[{\"name\":\"“听今日快讯”\",\"sendname\":\"听今日快讯\"},{\"name\":\"“进入宝马3系详情页”\",\"sendname\":\"进入宝马3系详情页\"},{\"name\":\"“30万左右买什么车”\",\"sendname\":\"30万左右买什么车\"},{\"name\":\"“什么是ACC”\",\"sendname\":\"什么是ACC\"}],\"welcometext\":\"“Hi~主人，我们终于见面了！我是您的智能语音助手家家”\",\"welcomeversion\":1,\"randomwords\":\"“打开宝马三系详情页”\",\"randomsendwords\":\"打开宝马三系详情页\",\"configtitle\":\"5分钟听今日大事件\",\"configscheme\":\"autohome://assistant/carnews?from\\u003d1\"},\"returncode\":0,\"message\":\"\"}";
        List<RespCacheBean> oldresps = AssistantDBHelper.getInstance().getRespCache("AI_HELP_GUIDE");
        if (!oldresps.isEmpty()) {
            AssistantDBHelper.getInstance().deleteRespCacheByKey("AI_HELP_GUIDE");
        }
        List<RespCacheBean> resps = AssistantDBHelper.getInstance().getRespCache("AI_HELP_GUIDE_2");
        if (!resps.isEmpty()) {
            // Only the first cached row is used; any further rows under the same key are ignored.
            cache = resps.get(0).json;
        }
        return AssistantParseUtil.parseAIHelpGuideResponse(cache);
    }

    /**
     * Same data as getAIHelpGuideData, with the bannerinfo section cleared before it is returned.
     */
    public static AIHelpGuideBean getAIHelpGuideNoHuoDongData() {
        AIHelpGuideBean guideBean = getAIHelpGuideData();
        guideBean.setBannerinfo(null);
        return guideBean;
    }

}
