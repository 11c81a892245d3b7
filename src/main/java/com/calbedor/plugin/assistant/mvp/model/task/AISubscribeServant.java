/*
 * Sends a price subscription for a series, spec and price as a form POST and maps the reply's
 * result object to an AISubscribeBean through Gson. subscribe stores its five arguments in fields
 * and calls getData. getPostParams reads them back together with the user id, device id and the
 * chosen city, so the fields must be set first. parseData catches every Exception, so any JSON or
 * Gson failure ends in a null bean.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import android.text.TextUtils;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.AISubscribeBean;
import com.calbedor.plugin.assistant.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AISubscribeServant extends BaseServant<AISubscribeBean> {
    private static final String TAG = AISubscribeServant.class.getSimpleName();
    private String typeid;
    private String seriesid;
    private String specid;
    private String price;
    private String from;
    /**
     * The arguments are kept on the instance rather than passed along, so each call overwrites the
     * values of the previous call on the same servant.
     */
    public void subscribe(String from,String typeid,
                          String seriesid, String specid,String price,
                          ResponseListener<AISubscribeBean> listener){
    this.typeid=typeid;
    this.seriesid=seriesid;
    this.specid=specid;
    this.price=price;
    this.from=from;
        String url= "https://assistant.example/jiaserver/notice/subscribeprice";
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
        // The city is looked up when the form body is built, not when subscribe is called.
        String cityid=LocationHelper.getInstance().getChoseCityId();
        // An empty id and "0" both count as no chosen city; "0", for example, is replaced by the
        // default below, while any other id is sent unchanged.
        if (TextUtils.isEmpty(cityid)||cityid.equals("0")){
            cityid="110100";//北京
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("pm", "2");
        params.put("version", "10.3.5");
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()));
        params.put("deviceid", AHDeviceUtils.getDeviceId(AHBaseApplication.getContext()));
        params.put("typeid", typeid);
        params.put("cityid", cityid);
        params.put("seriesid", seriesid);
        params.put("specid", specid);
        params.put("price", price);
        params.put("from", from);
        return params;
    }
    @Override
    public AISubscribeBean parseData(String data) {
        // Remains null when the reply has no result key or parsing throws.
        AISubscribeBean cardBean = null;
        try {
            JSONObject jobj = new JSONObject(data);
            if (!TextUtils.isEmpty(data) && jobj.has("result")) {
                JSONObject jdata = jobj.optJSONObject("result");
                // Only the result object is handed to Gson, so bean fields map to keys inside
                // result, not to top-level keys of the reply.
                cardBean=GsonUtil.jsonToObject(jdata.toString(), AISubscribeBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardBean;
    }
}
