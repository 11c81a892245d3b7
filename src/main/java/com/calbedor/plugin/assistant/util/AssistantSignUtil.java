/*
 * Adds a timestamp and a signature to request parameters. The parameters are copied and a
 * timestamp pair is appended. BlackBox computes a signature over the copy, and the result comes
 * back as a map holding the parameters, timestamp and sign.
 */
package com.calbedor.plugin.assistant.util;

import com.calbedor.commonlib.tools.ListUtils;
import com.calbedor.mainlib.common.util.BlackBox;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.common.util.TimeStampHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AssistantSignUtil {

    public static final String KEY_SIGN = "sign";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static Map<String, String> makePostParamsWithTimeStamp(Map<String, String> postParams) {
        return makePostParamsWithTimeStamp(SignHelper.convertNameValuePairToList(postParams));
    }
    public static Map<String, String> makePostParamsWithTimeStamp(List<NameValuePair> list) {
        ArrayList<NameValuePair> set = new ArrayList<>();
        if (!ListUtils.equalsNull(list)) {
            set.addAll(list);
        }
        // Fallback in seconds, for when TimeStampHelper's value does not parse as a long; 5000 ms
        // gives 5.
        long timeStamp = System.currentTimeMillis()/1000;
        try {
            timeStamp = Long.parseLong(TimeStampHelper.getTimeStamp());
        } catch (Exception e){
            e.printStackTrace();
        }
        set.add(new BasicNameValuePair(KEY_TIMESTAMP, ""
                + timeStamp));
        // getInterfaceSign appends the timestamp again to its own copy, so the signed list holds
        // the timestamp pair twice while the returned set holds it once.
        String sign = AssistantSignUtil.getInterfaceSign(set, timeStamp);
        // Added after signing, so the sign is never part of its own input.
        set.add(new BasicNameValuePair(KEY_SIGN, sign));
        return SignHelper.convertNameValuePairToMap(set);
    }
    public static String getInterfaceSign(List<NameValuePair> params,
                                          long timestamp) {
        // Works on a copy, so the caller's list is left unchanged.
        List<NameValuePair> set = new ArrayList<>() ;
        if (!ListUtils.equalsNull(params)) {
            set.addAll(params);
        }
        set.add(new BasicNameValuePair(KEY_TIMESTAMP, String
                .valueOf(timestamp)));

        String sign = BlackBox.getInstance().getInterfaceSign(set);
        if (sign!= null && sign.length() == 0){
        }
        return sign;
    }
}
