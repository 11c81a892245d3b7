/*
 * Reports score acceptance for the current user and device as a form POST that takes no caller
 * arguments, and parses the reply with parseNewsScore, the same parser GetScoreServant uses.
 * acceptScore only logs the endpoint and calls getData; the body comes from getPostParams.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.NewsScoreBean;

import java.util.HashMap;
import java.util.Map;

public class AcceptScoreServant extends BaseServant<NewsScoreBean> {
    private static final String TAG = AcceptScoreServant.class.getSimpleName();

    // 1 = POST
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Map<String, String> getPostParams() {
        // The body holds only fixed values and the current identity, read when this method runs.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pm", "2");
        params.put("version", "10.3.5");
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()));
        params.put("deviceid", AHDeviceUtils.getDeviceId(AHBaseApplication.getContext()));
        return params;
    }

    /**
     * Needs no arguments, so two calls send the same body unless the user or device id changed in
     * between.
     */
    public void acceptScore(ResponseListener<NewsScoreBean> listener) {
        String url = "https://assistant.example/jiaserver/activity/acceptscore";
        LogUtil.e(TAG, url);
        getData(url,listener);
    }

    @Override
    public NewsScoreBean parseData(String data) {
        return AssistantParseUtil.parseNewsScore(data);
    }
}
