/*
 * Asks the server for the address of a QR code image for one object and delivers it as a plain
 * string. getQrCode sends the object id, version and device id as query parameters built by
 * URLFormatter and starts the inherited getData. parseData pulls codeurl out of the reply's result
 * object.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import android.text.TextUtils;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.ResponseListener;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareQrCodeServant extends BaseServant<String> {
    private static final String TAG = ShareQrCodeServant.class.getSimpleName();

    public ShareQrCodeServant() {
    }

    /**
     * Unlike the notice requests, no user id is sent; only objId, version and device id go into
     * the query.
     */
    public void getQrCode(String objId, ResponseListener<String> responseListener) {
        List<NameValuePair> parameter = new LinkedList<>();
        parameter.add(new BasicNameValuePair("objid", objId));
        parameter.add(new BasicNameValuePair("version", "10.3.5"));
        parameter.add(new BasicNameValuePair("deviceid", AHDeviceUtils.getDeviceId(AHBaseApplication.getContext())));
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM,
                parameter, "https://news.app.example/jiaserver/base/wxqrcode");
        String url = formatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url, responseListener);
    }

    @Override
    public String parseData(String json) {
        // imageUrl stays null for unparseable text and for a reply without a result key. It also
        // stays null when result is not an object, because optString on the null result throws and
        // lands in the second catch. A result without codeurl yields an empty string rather than
        // null.
        String imageUrl = null;
        try {
            JSONObject obj = new JSONObject(json);
            if (!TextUtils.isEmpty(json) && obj.has("result")) {
                JSONObject result = obj.optJSONObject("result");
                imageUrl = result.optString("codeurl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageUrl;
    }
}
