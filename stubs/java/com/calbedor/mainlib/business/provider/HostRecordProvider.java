// Stand-in for the host app's history and favourite providers (car, article, club and uchuang
// histories, car and club favourites; their authorities are in the plug-in's
// util/AssistantProviderUtils). Registered once per authority, it keeps the records inserted into
// it in memory (values typeid, contentid, content = a JSON object's text, timestamp
// "yyyy-MM-dd HH:mm:ss", now if missing) and answers the host's data call (PluginDataHelper, which
// asks getType) with the records of the uri's typeid, newest first:
// {"returncode":0,"message":"","result":{"list":[{"typeid","contentid","content":{...},"timestamp"}]}}.
package com.calbedor.mainlib.business.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HostRecordProvider extends ContentProvider {
    private final List<ContentValues> mRecords = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues record = new ContentValues(values);
        if (!record.containsKey("timestamp")) {
            record.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        }
        mRecords.add(0, record);
        return ContentUris.withAppendedId(uri, mRecords.size());
    }

    @Override
    public synchronized String getType(Uri uri) {
        try {
            JSONArray list = new JSONArray();
            for (ContentValues record : mRecords) {
                if (String.valueOf(record.get("typeid")).equals(uri.getQueryParameter("typeid"))) {
                    list.put(new JSONObject().put("typeid", record.getAsInteger("typeid"))
                            .put("contentid", record.getAsInteger("contentid"))
                            .put("content", new JSONObject(record.getAsString("content")))
                            .put("timestamp", record.getAsString("timestamp")));
                }
            }
            return new JSONObject().put("returncode", 0).put("message", "")
                    .put("result", new JSONObject().put("list", list)).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
