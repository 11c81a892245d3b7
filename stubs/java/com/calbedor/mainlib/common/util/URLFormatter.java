// Stand-in for the host app's URL builder: appends the URL-encoded parameters to the base URL
// as its query string; EParamInfo.PM first adds the common pm=2 and version when missing.
package com.calbedor.mainlib.common.util;

import com.calbedor.mainlib.common.constant.AHClientConfig;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class URLFormatter {
    public enum EParamType {
        URL_PARAM
    }

    public enum EParamInfo {
        PM, NULL
    }

    private final EParamInfo mInfo;
    private final List<NameValuePair> mParams;
    private final String mBaseUrl;

    public URLFormatter(EParamType type, EParamInfo info, List<NameValuePair> params, String baseUrl) {
        mInfo = info;
        mParams = params != null ? new ArrayList<>(params) : new ArrayList<NameValuePair>();
        mBaseUrl = baseUrl;
    }

    public String getFormatUrl() {
        List<NameValuePair> params = new ArrayList<>(mParams);
        if (mInfo == EParamInfo.PM) {
            addIfMissing(params, "pm", "2");
            addIfMissing(params, "version", AHClientConfig.getInstance().getAhClientVersion());
        }
        StringBuilder url = new StringBuilder(mBaseUrl);
        char sep = mBaseUrl.indexOf('?') >= 0 ? '&' : '?';
        for (NameValuePair pair : params) {
            url.append(sep).append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
            sep = '&';
        }
        return url.toString();
    }

    private static void addIfMissing(List<NameValuePair> params, String name, String value) {
        for (NameValuePair pair : params) {
            if (name.equals(pair.getName())) {
                return;
            }
        }
        params.add(new BasicNameValuePair(name, value));
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
