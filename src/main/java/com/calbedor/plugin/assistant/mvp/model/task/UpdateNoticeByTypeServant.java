/*
 * Reports a notice type update to the server as a POST and returns the server's message.
 * updateNoticeByType stores type and from in fields and starts getData on the bare endpoint.
 * getMethod answers 1, and getPostParams builds the form fields including that stored pair, so the
 * fields must be set before the body is built. parseData wraps the raw reply and result.message in
 * a ResponseCard.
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

public class UpdateNoticeByTypeServant extends BaseServant<ResponseCard> {
    private static final String TAG = UpdateNoticeByTypeServant.class.getSimpleName();
    private static final String NOTICE_URL = "https://news.app.example/jiajia_v9.8.0/news/updatenoticebytype.ashx";
    /**
     * Written by updateNoticeByType and read by getPostParams; a later call on the same instance
     * overwrites both fields.
     */
    private String type;
    private String from;

    public UpdateNoticeByTypeServant() {
    }

    public void updateNoticeByType(String type, String from, ResponseListener<ResponseCard> responseListener) {
        this.type = type;
        this.from = from;
        String url = NOTICE_URL;
        LogUtil.e(TAG, url);
        getData(url, responseListener);
    }

    // 1 = POST
    public int getMethod() {
        return 1;
    }

    /**
     * A new map is built on each call, so the user and device ids are read when the body is made,
     * not when updateNoticeByType ran.
     */
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<>();
        map.put("pm", "2");
        map.put("version", "10.3.5");
        map.put("userid", String.valueOf(UmsAnalytics.getUserId()));
        map.put("deviceid", AHDeviceUtils.getDeviceId(AHBaseApplication.getContext()));
        map.put("type", type);
        map.put("from", from);
        return map;
    }

    @Override
    public ResponseCard parseData(String json) {
        // card stays null for unparseable text or a reply without a result key. When result is
        // present but not an object, a card is still returned with json set and text unassigned,
        // since the card is created before message is read and the null dereference is caught.
        ResponseCard card = null;
        try {
            JSONObject obj = new JSONObject(json);
            if (!TextUtils.isEmpty(json) && obj.has("result")) {
                JSONObject result = obj.optJSONObject("result");
                card = new ResponseCard();
                card.json = json;
                card.text = result.optString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return card;
    }
}
