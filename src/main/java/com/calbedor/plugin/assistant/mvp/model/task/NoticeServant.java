/*
 * Fetches the list of notice types over GET, using the same parameter assembly and parser as the
 * per-type request but without a type id. getNoticeTypeList collects version, user id and device
 * id, lets URLFormatter attach them to the endpoint, logs the address and starts the inherited
 * getData with the caller's listener. parseData converts the returned text through
 * AssistantParseUtil.parseNoticeData, so both notice endpoints yield the same ResponseCard shape.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NoticeServant extends BaseServant<ResponseCard> {
    private static final String TAG = NoticeServant.class.getSimpleName();
    private static final String NOTICE_URL = "https://news.app.example/jiajia_v9.8.0/news/getnewnoticelist.ashx";

    public NoticeServant() {
    }

    /**
     * Each call builds a fresh parameter list, so two calls share no request state.
     */
    public void getNoticeTypeList(ResponseListener<ResponseCard> responseListener) {
        List<NameValuePair> parameter = new LinkedList<>();
        parameter.add(new BasicNameValuePair("version", "10.3.5"));
        parameter.add(new BasicNameValuePair("userid", String.valueOf(UmsAnalytics.getUserId())));
        parameter.add(new BasicNameValuePair("deviceid", AHDeviceUtils.getDeviceId(AHBaseApplication.getContext())));
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter
                .EParamInfo.PM, parameter, NOTICE_URL);
        String url = formatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url, responseListener);
    }

    @Override
    public ResponseCard parseData(String json) {
        return AssistantParseUtil.parseNoticeData(json);
    }
}
