/*
 * Fetches image entries for a set of car series ids and turns the reply's result array into
 * SeriesImgUrlBean objects. getSeriesImgUrl sends seriesids as one parameter and hands the
 * formatted url to getData; parseData builds the list from the reply body.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import android.text.TextUtils;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.SeriesImgUrlBean;
import com.calbedor.plugin.assistant.util.AssistantUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AIGetseriespngimagebyidsServant extends BaseServant<List<SeriesImgUrlBean>> {

    private final static String TAG = AIGetseriespngimagebyidsServant.class.getSimpleName();


    /**
     * seriesids is sent as a single string value, so several ids must already be joined by the
     * caller.
     */
    public void getSeriesImgUrl(String seriesids, ResponseListener<List<SeriesImgUrlBean>> responseListener) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("seriesids", seriesids));
        params.add(new BasicNameValuePair("version", "10.3.5"));

        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, params,
                "https://newsbj.app.carassistant.example/jiaserver/activity/getseriespngimagebyids.ashx");
        String url = formatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url, responseListener);
    }

    @Override
    public List<SeriesImgUrlBean> parseData(String data) {

        // Outcomes: a reply without result gives null; a result that AssistantUtil.isJsonCorrect
        // rejects, or an empty array, gives an empty list; a JSONException is caught with the list
        // as built so far; any other exception gives null.
        List<SeriesImgUrlBean> seriesImgUrlBeans = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(data);
            // This runs after the JSONObject constructor, so an empty data string never reaches
            // this test; the constructor has already thrown for it, and the JSONException catch
            // returns the empty list.
            if (TextUtils.isEmpty(data) || !jsonObject.has("result")) {
                seriesImgUrlBeans = null;
            } else if (AssistantUtil.isJsonCorrect(jsonObject.optString("result"))) {
                JSONArray jsonArray = jsonObject.optJSONArray("result");

                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element yields null here, and the next line then throws.
                        // The catch then returns null, as for a reply without a result.
                        JSONObject object = jsonArray.optJSONObject(i);
                        SeriesImgUrlBean imgUrlBean = new SeriesImgUrlBean();
                        // Missing fields fall back to 0 for seriesid and an empty string for
                        // pngimge, as optInt and optString do.
                        imgUrlBean.setSeriesid(object.optInt("seriesid"));
                        imgUrlBean.setPngimge(object.optString("pngimge"));
                        seriesImgUrlBeans.add(imgUrlBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            seriesImgUrlBeans = null;
        }


        return seriesImgUrlBeans;
    }

}
