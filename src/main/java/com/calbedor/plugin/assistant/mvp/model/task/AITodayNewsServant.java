/*
 * Fetches the daily news with a GET whose query holds the version and an optional date, and leaves
 * parsing to AssistantParseUtil.parseTodayNews. getTodayNews builds the pairs, lets URLFormatter
 * join them with PM info onto the endpoint, logs the finished URL and passes it to getData. No
 * state is kept between calls.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import android.text.TextUtils;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.TodayNewsBean;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AITodayNewsServant extends BaseServant<TodayNewsBean> {
    private static final String TAG = AITodayNewsServant.class.getSimpleName();

    public void getTodayNews(String date, ResponseListener<TodayNewsBean> listener) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("version", "10.3.5"));
        // A null or empty date leaves the parameter out entirely rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(date)){
            params.add(new BasicNameValuePair("date", date));
        }
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.PM, params, "https://assistant.example/jiaserver/base/todaynews");
        // The formatted string is both what gets logged and what is requested, so the log shows
        // the exact query sent.
        String url = urlFormatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url,listener);
    }

    @Override
    public TodayNewsBean parseData(String data) {
        return AssistantParseUtil.parseTodayNews(data);
    }
}
