/*
 * Requests the help-guide screen data and parses it with the same AssistantParseUtil routine that
 * AIChatServant uses for its cached and built-in copy. request builds the parameters, formats the
 * url and hands it to getData, and parseData maps the reply body.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import android.text.TextUtils;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.assistant.mvp.model.bean.AIHelpGuideBean;
import com.calbedor.plugin.assistant.util.SPUtil;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AIHelpGuideServant extends BaseServant<AIHelpGuideBean> {

    private final static String TAG = AIHelpGuideServant.class.getSimpleName();

    public void request(int from, int seriesid, String wakeup, ResponseListener<AIHelpGuideBean> responseListener) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();

        params.add(new BasicNameValuePair("version", "10.3.5"));
        // from is sent as decimal text.
        params.add(new BasicNameValuePair("from", from + ""));
        params.add(new BasicNameValuePair("wakeup", wakeup));
        // seriesid + "" always has at least one digit, so this test never skips and seriesid is
        // sent even when it is 0.
        if (!TextUtils.isEmpty(seriesid+"")) {
            params.add(new BasicNameValuePair("seriesid", seriesid+""));
        }
        // isnew comes from the IS_REQUEST_HELP preference and is "1" when nothing is stored.
        params.add(new BasicNameValuePair("isnew", SPUtil.getString("IS_REQUEST_HELP", "1")));

        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.PM, params,
                "https://newsbj.app.carassistant.example/jiaserver/guide/help");
        String url = formatter.getFormatUrl();
        LogUtil.e(TAG, url);
        getData(url, responseListener);
    }

    @Override
    public AIHelpGuideBean parseData(String data) {
        // Returns whatever the parse util returns, with no checks of its own.
        return AssistantParseUtil.parseAIHelpGuideResponse(data);
    }
}
