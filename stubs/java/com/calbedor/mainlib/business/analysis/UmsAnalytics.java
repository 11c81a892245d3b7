// Stand-in for the host app's analytics reporter (a cloud service): each event and page view
// is written to the log with its parameters; the user id is the signed-in user's, else 0.
package com.calbedor.mainlib.business.analysis;

import android.util.Log;

import com.calbedor.mainlib.common.user.UserHelper;

public class UmsAnalytics {
    private static final String TAG = "UmsAnalytics";

    public static int getUserId() {
        return UserHelper.isLogin() ? UserHelper.getUser().getUserId() : 0;
    }

    public static void postEventWithParams(String eventId, UmsParams params) {
        log("event", eventId, params);
    }

    public static void postEventWithShowParams(String eventId, UmsParams params) {
        log("show", eventId, params);
    }

    public static void postEventWithParamsStatus(String eventId, UmsParams params) {
        log("status", eventId, params);
    }

    public static void postEventWithSuccessParams(String eventId, UmsParams params) {
        log("success", eventId, params);
    }

    public static void postEventSelectWithParams(String eventId, UmsParams params) {
        log("select", eventId, params);
    }

    public static void pvBegin(String label, UmsParams params) {
        log("pvBegin", label, params);
    }

    public static void pvEnd(String label) {
        log("pvEnd", label, null);
    }

    private static void log(String kind, String id, UmsParams params) {
        Log.i(TAG, kind + " " + id + (params != null ? " " + params : ""));
    }
}
