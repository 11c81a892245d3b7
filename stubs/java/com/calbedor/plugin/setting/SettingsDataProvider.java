// Stand-in for the host's settings plug-in data provider (authority
// com.calbedor.plugin.setting.data.settings): getType of getbaiduwakeupstate answers the wake-up
// switch kept by WakeUpUtil, baiduwakeup 0 when on and 1 when off. Not in the plug-in's manifest:
// tests register it with Robolectric.setupContentProvider(SettingsDataProvider.class, AUTHORITY).
package com.calbedor.plugin.setting;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.calbedor.ahai.floatingball.WakeUpUtil;

public class SettingsDataProvider extends ContentProvider {
    public static final String AUTHORITY = "com.calbedor.plugin.setting.data.settings";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        if (!"getbaiduwakeupstate".equals(uri.getLastPathSegment())) {
            return null;
        }
        int state = WakeUpUtil.getBaiduWakeupState() ? 0 : 1;
        return "{\"returncode\":0,\"message\":\"\",\"result\":{\"baiduwakeup\":" + state + "}}";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
