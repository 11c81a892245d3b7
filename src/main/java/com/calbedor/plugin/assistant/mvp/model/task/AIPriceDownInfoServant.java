/*
 * Requests price-drop and new-car notice data for a series and spec in the user's chosen city, and
 * turns the reply's result object into a ResponseCard carrying a subscription bean.
 * getPriceDownInfo builds the parameters and hands the formatted url to getData; parseData maps
 * the reply fields onto the card.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import android.text.TextUtils;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.AISubscribeInfoBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AIPriceDownInfoServant extends BaseServant<ResponseCard> {

    private final static String TAG = AIPriceDownInfoServant.class.getSimpleName();

    public void getPriceDownInfo(int seriesid, int specid, String from, ResponseListener<ResponseCard> responseListener) {
        String cityid = LocationHelper.getInstance().getChoseCityId();
        // An empty or "0" chosen city falls back to a fixed default id, the same one AIChatServant
        // uses; unlike there, no city name is sent.
        if (TextUtils.isEmpty(cityid) || cityid.equals("0")) {
            cityid = "110100";
        }

        List<NameValuePair> params = new LinkedList<NameValuePair>();

        params.add(new BasicNameValuePair("version", "10.3.5"));
        params.add(new BasicNameValuePair("userid",
                String.valueOf(UmsAnalytics.getUserId())));
        params.add(new BasicNameValuePair("deviceid", AHDeviceUtils.getDeviceId(AHBaseApplication.getContext())
        ));
        // seriesid and specid are sent as decimal text, so 0 is sent as "0" and not left out.
        params.add(new BasicNameValuePair("seriesid", seriesid + ""));
        params.add(new BasicNameValuePair("specid", specid + ""));
        params.add(new BasicNameValuePair("cityid", cityid));

        params.add(new BasicNameValuePair("from", from));

        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, params,
                "https://newsbj.app.carassistant.example/jiaserver/notice/getpriceandnewcarinfo");
        String url = formatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url, responseListener);
    }

    @Override
    public ResponseCard parseData(String data) {
        // Null is returned when result is missing or is not an object; an empty or malformed body
        // makes the constructor throw, and the catch also leaves null, since the card is assigned
        // only after these checks.
        ResponseCard responseCard = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (TextUtils.isEmpty(data) || null == jsonObject.optJSONObject("result")) {
                responseCard = null;
            } else {
                JSONObject dataObject = jsonObject.optJSONObject("result");
                responseCard = new ResponseCard();
                // The whole raw reply is kept in json, not only the result object.
                responseCard.json = data;
                responseCard.text = dataObject.optString("text");
                // The reply key relatedwords goes into the field relateword.
                responseCard.relateword = dataObject.optString("relatedwords");
                AISubscribeInfoBean subscribeInfoBean = new AISubscribeInfoBean();
                subscribeInfoBean.seriesid = dataObject.optString("seriesid");
                subscribeInfoBean.specid = dataObject.optString("specid");
                subscribeInfoBean.price = dataObject.optString("price");
                // substate is read as an int and is 0 when absent, while ids and price stay
                // strings and are empty when absent.
                subscribeInfoBean.substate = dataObject.optInt("substate");
                subscribeInfoBean.smstxt = dataObject.optString("smstxt");
                subscribeInfoBean.smsurl = dataObject.optString("smsurl");
                responseCard.subscribeInfoBean = subscribeInfoBean;

                // optString gives a JSON array's text form, and that text is what getTagList
                // receives.
                String tagString = dataObject.optString("tags");
                responseCard.tags = AssistantParseUtil.getTagList(tagString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception from getTagList is caught after the card was assigned, so the card is
        // returned without its tags.
        return responseCard;

    }


}
