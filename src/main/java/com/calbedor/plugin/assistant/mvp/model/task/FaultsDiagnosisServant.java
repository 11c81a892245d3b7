/*
 * Looks up the faults listed for a series and type with a GET and maps the reply's result object
 * to a FaultDiagnosisBean through Gson. The city comes from LocationHelper's chosen city and falls
 * back to a fixed id when empty or "0". The pairs go through URLFormatter with PM info, are logged
 * and handed to getData. parseData catches every exception, so the listener gets null both for a
 * missing result key and for malformed JSON.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import android.text.TextUtils;

import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.FaultDiagnosisBean;
import com.calbedor.plugin.assistant.util.GsonUtil;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FaultsDiagnosisServant extends BaseServant<FaultDiagnosisBean> {
    private static final String TAG = FaultsDiagnosisServant.class.getSimpleName();

    /**
     * The type argument is sent under the name typeid.
     */
    public void getFaultsDiagnosis(int seriesid, String type,
                                   ResponseListener<FaultDiagnosisBean> listener) {
        // Unlike FaultsDetailServant, the city is read here rather than taken from the caller.
        String cityid= LocationHelper.getInstance().getChoseCityId();
        if (TextUtils.isEmpty(cityid)||cityid.equals("0")){
            cityid="110100";//北京
        }
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("version", "10.3.5"));
        // The int series id becomes text by string concatenation, so 0 is sent as "0".
        params.add(new BasicNameValuePair("seriesid", seriesid + ""));
        params.add(new BasicNameValuePair("typeid", type));
        params.add(new BasicNameValuePair("cityid", cityid));
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.PM, params, "https://assistant.example/jiaserver/diagnosis/faults");
        String url = urlFormatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url, listener);
    }


    @Override
    public FaultDiagnosisBean parseData(String data) {
        FaultDiagnosisBean cardBean = null;
        try {
            JSONObject jobj = new JSONObject(data);
            if (!TextUtils.isEmpty(data) && jobj.has("result")) {
                JSONObject jdata = jobj.optJSONObject("result");
                // Gson sees only the result object, so bean fields must match keys inside it.
                cardBean = GsonUtil.jsonToObject(jdata.toString(), FaultDiagnosisBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardBean;
    }
}
