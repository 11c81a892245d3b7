/*
 * Requests the notices of one type over GET and hands the reply to the shared notice parser.
 * getNoticeList puts version, user id, device id and the given type id into query parameters. It
 * has URLFormatter build the final address, logs it, and passes it to the inherited getData
 * together with the caller's listener. parseData then turns the response text into a ResponseCard
 * through AssistantParseUtil.parseNoticeData.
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

public class NoticeListServant extends BaseServant<ResponseCard> {
    private static final String TAG = NoticeListServant.class.getSimpleName();

    private static final String NOTICE_LIST_URL = "https://news.app.example/jiajia_v9.8.0/news/getnoticebytype.ashx";

    public NoticeListServant() {
    }

    /**
     * typeId is added without checks, so a null or empty value reaches URLFormatter as given; the
     * user and device ids are read anew on every call.
     */
    public void getNoticeList(String typeId, ResponseListener<ResponseCard> responseListener) {
        List<NameValuePair> parameter = new LinkedList<>();
        parameter.add(new BasicNameValuePair("version", "10.3.5"));
        parameter.add(new BasicNameValuePair("userid", String.valueOf(UmsAnalytics.getUserId())));
        parameter.add(new BasicNameValuePair("deviceid", AHDeviceUtils.getDeviceId(AHBaseApplication.getContext())));
        parameter.add(new BasicNameValuePair("typeid", typeId));
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter
                .EParamInfo.PM, parameter, NOTICE_LIST_URL);
        String url = formatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url, responseListener);
    }

    @Override
    public ResponseCard parseData(String json) {
        return AssistantParseUtil.parseNoticeData(json);
    }
}
