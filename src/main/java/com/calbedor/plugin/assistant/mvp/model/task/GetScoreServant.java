/*
 * Reads the current user's score with a GET whose query carries the version, user id and device
 * id, and parses the reply with parseNewsScore. AcceptScoreServant uses the same parser, so both
 * deliver a NewsScoreBean of the same shape. The ids are read at call time, formatted with PM
 * info, logged and passed to getData.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.NewsScoreBean;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetScoreServant extends BaseServant<NewsScoreBean> {
    private static final String TAG = GetScoreServant.class.getSimpleName();

    public void getScoreData(ResponseListener<NewsScoreBean> listener) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("version", "10.3.5"));
        // Identity goes in the query here, while AcceptScoreServant sends the same values in a
        // POST body.
        params.add(new BasicNameValuePair("userid", String.valueOf(UmsAnalytics.getUserId())));
        params.add(new BasicNameValuePair("deviceid", AHDeviceUtils.getDeviceId(AHBaseApplication.getContext())));
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.PM, params, "https://assistant.example/jiaserver/activity/getscore");
        String url = urlFormatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url,listener);
    }

    @Override
    public NewsScoreBean parseData(String data) {
        // Failure handling for a bad reply lies with parseNewsScore.
        return AssistantParseUtil.parseNewsScore(data);
    }
}
