/*
 * Sends a new-car subscription for one type and state as a form POST and turns the reply into a
 * ResponseCard. Subscribe stores its two arguments in fields, logs the endpoint and hands it with
 * the listener to getData. getPostParams reads those fields back along with the user and device
 * ids, so they must be assigned before the request goes out. parseData keeps the raw reply and
 * copies the message and state out of its result object.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import android.text.TextUtils;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AISubscribeNewCarServant extends BaseServant<ResponseCard> {
    private static final String TAG = AISubscribeNewCarServant.class.getSimpleName();
    /**
     * Written by Subscribe and read by getPostParams; each call to Subscribe replaces the value
     * left by the previous call on this instance.
     */
    private String state;
    private String typeid;

    public void Subscribe (String typeid,String state,ResponseListener<ResponseCard> listener){
        this.typeid=typeid;
        // Both fields are assigned before getData is called, so the form body built from them
        // matches this call's arguments.
        this.state=state;
        String url= "https://assistant.example/jiaserver/notice/subscribenewcar";
        LogUtil.e(TAG, url);
        getData(url,listener);
    }

    // 1 = POST
    @Override
    public int getMethod() {
        return 1;
    }


    @Override
    public Map<String, String> getPostParams() {
        // A fresh map is built each time this runs, so the user and device ids are read at that
        // moment rather than when Subscribe was called.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pm", "2");
        params.put("version", "10.3.5");
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()));
        params.put("deviceid", AHDeviceUtils.getDeviceId(AHBaseApplication.getContext()));
        params.put("typeid", typeid);
        params.put("state", state);
        return params;
    }


    @Override
    public ResponseCard parseData(String data) {
        // Stays null when the reply has no result key or fails to parse as JSON, so listeners must
        // expect a null card.
        ResponseCard cardBean = null;
        try {
            JSONObject jobj = new JSONObject(data);
            if (!TextUtils.isEmpty(data) && jobj.has("result")) {
                JSONObject jdata = jobj.optJSONObject("result");
                cardBean = new ResponseCard();
                // The card keeps the whole reply text, not just the result object.
                cardBean.json=data;
                cardBean.text = jdata.optString("message");
                // A missing message yields an empty string and a missing state yields 0, the
                // optString and optInt defaults.
                cardBean.status = jdata.optInt("state");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cardBean;
    }
}
