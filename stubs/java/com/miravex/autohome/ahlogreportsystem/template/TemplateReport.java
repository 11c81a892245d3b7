// Stand-in for the host app's template log reporting: reports nothing, only logs each entry.
package com.miravex.autohome.ahlogreportsystem.template;

import android.util.Log;

public class TemplateReport {
    private static final String TAG = "TemplateReport";

    public static void generalTempReportLog(int pageKey, int logFlag, String status, String extJson) {
        Log.d(TAG, "page=" + pageKey + " flag=" + logFlag + " status=" + status + " ext=" + extJson);
    }
}
