/*
 * Exposes a content provider whose getType call serves as a small command interface. UriMatcher
 * maps each path to a code. The switch then returns a JSON answer built by DisposerResult, returns
 * the version string as is, or broadcasts an intent to this app's own package. query, insert,
 * delete and update do nothing and return null or 0. Floater paths end in a numeric segment that
 * is read back as fromtype and sent with the broadcast.
 */
package com.calbedor.plugin.assistant.mvp.model.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.util.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用信息ContentProvider
 */

public class AppInfoProvider extends ContentProvider {
    private static final String TAG = "AppInfoProvider";

    public static final String AUTHORITY = "com.calbedor.plugin.assistant.data.appinfo";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    public static final Uri CONTENT_URI_GETAPPUSED = Uri.parse("content://" + AUTHORITY+"/getappused");
    public static final Uri CONTENT_URI_SMARTFLOATER = Uri.parse("content://" + AUTHORITY+"/getsmartfloaterdata");

    /**
     * Codes follow the paths registered below, not their order. CONTENT_URI_SMARTFLOATER matches
     * its pattern only after a number is appended, e.g.
     * ContentUris.withAppendedId(CONTENT_URI_SMARTFLOATER, 2).
     */
    public static final int QUERY_APP_USED_TYPE = 1;
    public static final int QUERY_ASSISTANT_VERSION_TYPE = 5;
    public static final int SMART_FLOATER_TYPE=2;
    public static final int SMART_FLOATER_SHOW_TYPE=3;
    public static final int SMART_FLOATER_HIDE_TYPE=4;

    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "getappused", QUERY_APP_USED_TYPE);
        // # matches a single all-digit segment, so "getsmartfloaterdata/abc" or a URI without an
        // id falls to the default branch.
        uriMatcher.addURI(AUTHORITY, "getsmartfloaterdata/#", SMART_FLOATER_TYPE);
        uriMatcher.addURI(AUTHORITY, "showsmartfloater/#", SMART_FLOATER_SHOW_TYPE);
        uriMatcher.addURI(AUTHORITY, "hidesmartfloater/#", SMART_FLOATER_HIDE_TYPE);
        uriMatcher.addURI(AUTHORITY, "getassistantversion", QUERY_ASSISTANT_VERSION_TYPE);
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String s, @Nullable String[] strings1, @Nullable String s1) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        LogUtil.d(TAG, "getType Uri:" + uri);
        switch (uriMatcher.match(uri)) {
            case QUERY_APP_USED_TYPE:
                JSONObject appInfo = new JSONObject();
                try {
                    // appused is 1 when SPUtil reports the assistant app was used, else 0. A
                    // JSONException is only logged and the reply still carries returncode 0, e.g.
                    // {"returncode":0,"message":"查询成功","result":{"appused":1}}.
                    appInfo.put("appused", SPUtil.isUsedAssistantApp() ? 1 : 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "操作失败");
                }
                return new DisposerResult(0, "查询成功", appInfo).format();
            case SMART_FLOATER_TYPE:
                // parseId reads the last segment as a long, cast to int here. setPackage limits
                // delivery to receivers in this app.
                int fromtype= (int) ContentUris.parseId(uri);
                Intent intent = new Intent();
                intent.setAction("Assistant_Action_Smart_Info_Floater_Request");
                intent.setPackage(AHBaseApplication.getContext().getPackageName());
                intent.putExtra("fromtype",fromtype);
                intent.putExtra("isrn",true);
                AHBaseApplication.getInstance().sendBroadcast(intent);
                // Each floater branch breaks after broadcasting, so the caller gets the returncode
                // -1 JSON from the method's end. Example: .../hidesmartfloater/7 sends the Show
                // action with isshow false and fromtype 7, then returns that JSON.
                break;
            case SMART_FLOATER_SHOW_TYPE:
                int showfloat_fromtype= (int) ContentUris.parseId(uri);
                Intent showintent = new Intent();
                showintent.setAction("Assistant_Action_Smart_Info_Floater_Show");
                showintent.setPackage(AHBaseApplication.getContext().getPackageName());
                showintent.putExtra("isshow",true);
                showintent.putExtra("fromtype",showfloat_fromtype);
                AHBaseApplication.getInstance().sendBroadcast(showintent);
                break;
            case SMART_FLOATER_HIDE_TYPE:
                int hidefloat_fromtype= (int) ContentUris.parseId(uri);
                Intent hideintent = new Intent();
                // Hide reuses the show action and differs only in isshow being false.
                hideintent.setAction("Assistant_Action_Smart_Info_Floater_Show");
                hideintent.setPackage(AHBaseApplication.getContext().getPackageName());
                hideintent.putExtra("isshow",false);
                hideintent.putExtra("fromtype", hidefloat_fromtype);
                AHBaseApplication.getInstance().sendBroadcast(hideintent);
                break;
            case QUERY_ASSISTANT_VERSION_TYPE:
                // Returns Constants.VERSION bare, without DisposerResult's JSON wrapper.
                return Constants.VERSION;
            default:
                break;
        }
        return new DisposerResult(-1, "操作失败").format();


    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }


}
