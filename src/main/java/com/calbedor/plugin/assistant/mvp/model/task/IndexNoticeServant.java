/*
 * Fetches the notice for the index screen for the current user and device with a GET, and parses
 * the reply into an IndexNoticeBean through AssistantParseUtil.parseIndexNoticeData.
 * getIndexNotice adds the caller's from value to the version and identity pairs, formats them with
 * PM info, logs the URL and passes it to getData. Nothing is stored on the instance.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.IndexNoticeBean;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class IndexNoticeServant extends  BaseServant<IndexNoticeBean>{
    private static final String TAG = IndexNoticeServant.class.getSimpleName();

    /**
     * from is an int turned into text with String.valueOf, so 3 is sent as "3"; any value,
     * including negatives, is passed through unchecked.
     */
    public void getIndexNotice( int from,ResponseListener<IndexNoticeBean> listener) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("version", "10.3.5"));
        params.add(new BasicNameValuePair("userid", String.valueOf(UmsAnalytics.getUserId())));
        params.add(new BasicNameValuePair("deviceid", AHDeviceUtils.getDeviceId(AHBaseApplication.getContext())));
        params.add(new BasicNameValuePair("from", String.valueOf(from)));
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.PM, params, "https://assistant.example/jiaserver/notice/getindexnotice");
        String url = urlFormatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url,listener);
    }


    @Override
    public IndexNoticeBean parseData(String data) {
        // Parsing and null handling are left to parseIndexNoticeData.
        return AssistantParseUtil.parseIndexNoticeData(data);
    }
}
