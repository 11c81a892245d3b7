/*
 * Fetches the fault diagnosis index with a GET whose query holds only the version plus PM info,
 * and delegates parsing to AssistantParseUtil.parseFaultIndex. No user, device or location value
 * is sent, so every call issues the same request.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.FaultIndexBean;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FaultsIndexServant extends  BaseServant<FaultIndexBean> {
    private static final String TAG = FaultsIndexServant.class.getSimpleName();

    public void getFaultIndex(ResponseListener<FaultIndexBean> listener) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("version", "10.3.5"));
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.PM, params, "https://assistant.example/jiaserver/diagnosis/index");
        String url = urlFormatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url,listener);
    }


    @Override
    public FaultIndexBean parseData(String data) {
        // How an empty or malformed reply is handled is decided entirely by parseFaultIndex.
        return AssistantParseUtil.parseFaultIndex(data);
    }
}
