/*
 * Fetches one page of car cards for an activity with a signed GET and parses the reply as a chat
 * response. getCarList collects the activity, page, condition and conid values with version, pm
 * and device id, signs exactly those pairs, appends the signature as _sign and formats everything
 * into the URL. parseData may throw, so exceptions reach whoever calls it.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseBean;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChooseCarByPageServant extends BaseServant<ResponseBean> {
    private static final String TAG = ChooseCarByPageServant.class.getSimpleName();

    public void getCarList(String activityid, String pageindex, String pageCondition, String conid,
                              ResponseListener<ResponseBean> listener) {
        String deviceid = AHDeviceUtils.getDeviceId(AHBaseApplication.getContext());
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("activityid", activityid));
        params.add(new BasicNameValuePair("version", "10.3.5"));
        params.add(new BasicNameValuePair("pm", "2"));
        params.add(new BasicNameValuePair("pageCondition", pageCondition));
        params.add(new BasicNameValuePair("pageindex", pageindex));
        params.add(new BasicNameValuePair("conid", conid));
        params.add(new BasicNameValuePair("deviceid", deviceid));
        // The signature is computed before _sign is added, so it covers only the seven pairs
        // above; adding or changing any of them changes the signature sent.
        String _sign = SignHelper.getInterfaceSign(params);
        params.add(new BasicNameValuePair("_sign", _sign));

        // EParamInfo.NULL is passed where the other GET servants pass PM; pm is already one of the
        // signed pairs here.
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.NULL, params, "https://assistant.example/jiajia_v9.8.0/news/choosecarcardbypage.ashx");
        String url = urlFormatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url, listener);
    }

    @Override
    public ResponseBean parseData(String data) throws Exception {
        return AssistantParseUtil.parseChatResponse(data);
    }

}
