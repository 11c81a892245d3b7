/*
 * Asks for the unread notice list of the current user and device with a GET and parses the reply
 * into a ResponseCard through AssistantParseUtil.parseAINoticeData. The version, user id and
 * device id are collected at call time, formatted into the query with PM info, logged and passed
 * to getData with the listener. Unlike the subscription servants, nothing is stored on the
 * instance between calls.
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

public class AIUnReadNoticeServant extends BaseServant<ResponseCard> {
    private static final String TAG = AIUnReadNoticeServant.class.getSimpleName();

    public void getNoticeTypeList(ResponseListener<ResponseCard> listener) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("version", "10.3.5"));
        // User and device ids are read on every call, so a change of user between two calls shows
        // up in the next request.
        params.add(new BasicNameValuePair("userid", String.valueOf(UmsAnalytics.getUserId())));
        params.add(new BasicNameValuePair("deviceid", AHDeviceUtils.getDeviceId(AHBaseApplication.getContext())));
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.PM, params, "https://assistant.example/jiaserver/notice/getnoreadnoticelist");
        String url = urlFormatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url,listener);
    }

    @Override
    public ResponseCard parseData(String data) {
        // Whether a malformed reply yields null or an exception is decided by parseAINoticeData.
        return AssistantParseUtil.parseAINoticeData(data);
    }
}
