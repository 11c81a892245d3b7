/*
 * Turns a voice-assistant URI into an in-app broadcast with action
 * "Assistant_Action_AI_Float_State", copying six query parameters into extras under the same key
 * names. Missing or empty parameters fall back to defaults: 0 for from, seriesid and specid, true
 * for isshow, and an empty string for query and queryid. A null URI sends nothing.
 */
package com.calbedor.plugin.assistant.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.commontools.java.StringUtils;
import com.calbedor.mainlib.core.AHBaseApplication;


public class IntentUtil {
    private static final String KEY_FROM = "from";
    private static final String KEY_IS_SHOW = "isshow";
    private static final String KEY_QUERY = "query";
    private static final String KEY_QUERYID = "queryid";
    private static final String KEY_SERIESID = "seriesid";
    private static final String KEY_SPECID = "specid";

    public static void handleVoiceAssistantScheme(Uri uri){
        if(uri!=null){
            int mFrom = 0;
            boolean mIsShow = true;
            int mSeriesId = 0;
            int mSpecId = 0;
            String mQuery = "";
            String mQueryId = "";
            String from = uri.getQueryParameter(KEY_FROM);
            if (!TextUtils.isEmpty(from)) {
                // Numeric parameters go through StringUtils.getInt with 0 as the second argument,
                // the same value used when the parameter is absent.
                mFrom = StringUtils.getInt(from,0);
            }
            String isShow = uri.getQueryParameter(KEY_IS_SHOW);
            if (!TextUtils.isEmpty(isShow)) {
                // Boolean.parseBoolean ignores case and returns false for anything but "true". So
                // isshow=TRUE gives true, while isshow=1 or isshow=yes gives false.
                mIsShow = Boolean.parseBoolean(isShow);
            }
            String query = uri.getQueryParameter(KEY_QUERY);
            if (!TextUtils.isEmpty(query)) {
                mQuery = query;
            }
            String queryid = uri.getQueryParameter(KEY_QUERYID);
            if (!TextUtils.isEmpty(queryid)) {
                mQueryId = queryid;
            }
            String seriesId = uri.getQueryParameter(KEY_SERIESID);
            if (!TextUtils.isEmpty(seriesId)) {
                mSeriesId = StringUtils.getInt(seriesId,0);
            }
            String specId = uri.getQueryParameter(KEY_SPECID);
            if (!TextUtils.isEmpty(specId)) {
                mSpecId = StringUtils.getInt(specId,0);
            }


            Intent mIntent = new Intent();
            mIntent.setAction("Assistant_Action_AI_Float_State");
            mIntent.putExtra(KEY_FROM,mFrom);
            mIntent.putExtra(KEY_IS_SHOW,mIsShow);
            mIntent.putExtra(KEY_QUERY,mQuery);
            mIntent.putExtra(KEY_SERIESID,mSeriesId);
            mIntent.putExtra(KEY_SPECID,mSpecId);
            mIntent.putExtra(KEY_QUERYID,mQueryId);
            String packageName = AHBaseApplication.getContext().getPackageName();
            // Setting the package limits delivery to receivers inside this app.
            mIntent.setPackage(packageName);
            AHBaseApplication.getInstance().sendBroadcast(mIntent);

        }


    }

}
