/*
 * Loads the floating ball info with a GET that sends only the version plus PM info, and turns the
 * reply into a ChooseBean through AssistantParseUtil.parseFloatBallInfo. No state is kept, so one
 * instance can be reused for repeated calls.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.ChooseBean;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FloatBallServant extends BaseServant<ChooseBean> {
    private static final String TAG = FloatBallServant.class.getSimpleName();

    public void getSmartFloaterInfo(ResponseListener<ChooseBean> listener) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("version", "10.3.5"));
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.PM, params, "https://assistant.example/jiajia_v9.8.0/news/getfloaterballinfo.ashx");
        String url = urlFormatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url, listener);
    }


    @Override
    public ChooseBean parseData(String data) {
        // The result type is ChooseBean, and its contents depend on parseFloatBallInfo.
        return AssistantParseUtil.parseFloatBallInfo(data);
    }

}
