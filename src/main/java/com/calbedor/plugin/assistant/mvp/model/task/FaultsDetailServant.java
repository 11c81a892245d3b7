/*
 * Requests the detail of one fault for a series and type near the user's position with a GET, and
 * maps the reply's result object to a FaultDetailBean through Gson. The caller supplies the city,
 * which falls back to a fixed id when empty or "0". Longitude and latitude come from
 * LocationHelper at call time and are logged before all pairs are formatted into the URL with PM
 * info. parseData returns null when the reply lacks result or any step throws.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import android.text.TextUtils;
import android.util.Log;

import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.FaultDetailBean;
import com.calbedor.plugin.assistant.util.GsonUtil;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FaultsDetailServant extends BaseServant<FaultDetailBean> {
    private static final String TAG = FaultsDetailServant.class.getSimpleName();

    public void getFaultsDetail(String cityid, int seriesid, String typeid, ResponseListener<FaultDetailBean> listener) {
        // Unlike FaultsDiagnosisServant, the city comes from the caller rather than
        // LocationHelper; a null, empty or "0" argument is replaced, so "0" becomes the default
        // id.
        if (TextUtils.isEmpty(cityid)|| cityid.equals("0")) {
            cityid = "110100";
        }
        // Position is read fresh on each call and sent as text exactly as LocationHelper returns
        // it.
        String longitude = LocationHelper.getInstance().getCurrentLongitude();
        String latitude = LocationHelper.getInstance().getCurrentLatitude();
        Log.i(TAG, "FaultsDetailServant: latitude=>" + latitude + ",longitude=>" + longitude);
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("version", "10.3.5"));
        // Appending an empty string turns the int into text, so 692 is sent as "692".
        params.add(new BasicNameValuePair("seriesid", seriesid + ""));
        params.add(new BasicNameValuePair("typeid", typeid));
        params.add(new BasicNameValuePair("cityid", cityid));
        params.add(new BasicNameValuePair("longitude", longitude));
        params.add(new BasicNameValuePair("latitude", latitude));
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, params, "https://assistant.example/jiaserver/diagnosis/detail");
        String url = urlFormatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url, listener);
    }

    @Override
    public FaultDetailBean parseData(String data) {
        // Null when the result key is absent; the catch of Exception covers both JSON and Gson
        // failures.
        FaultDetailBean cardBean = null;
        try {
            JSONObject jobj = new JSONObject(data);
            if (!TextUtils.isEmpty(data) && jobj.has("result")) {
                JSONObject jdata = jobj.optJSONObject("result");
                cardBean = GsonUtil.jsonToObject(jdata.toString(), FaultDetailBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardBean;
    }
}
