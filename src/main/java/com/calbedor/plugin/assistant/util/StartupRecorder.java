/*
 * Holds the timing values of one page startup as strings in an insertion-ordered map and sends
 * them as a single JSON log entry. StartupRecordHelper creates one per page, feeds stages through
 * recordStart, adds pageType and status through recordInitOrStatus, and then calls postEvent.
 * Timing keys start at "0", meaning not reached, and the retry count starts at "-1".
 */
package com.calbedor.plugin.assistant.util;

import android.text.TextUtils;
import android.util.Log;

import com.calbedor.commontools.android.LogUtils;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.miravex.autohome.ahlogreportsystem.template.TemplateReport;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class StartupRecorder {
    //标示
    private static final String TAG = StartupRecorder.class.getSimpleName();
    /**
     * LinkedHashMap keeps insertion order. The preset keys come first in constructor order,
     * followed by keys added later such as the main-thread times, pageType and status.
     */
    private Map<String, String> startTimestamps = new LinkedHashMap<>();

    public StartupRecorder() {
        startTimestamps.put(StartupRecordHelper.TIME_KEY_ONCREATE, "0");
        startTimestamps.put(StartupRecordHelper.TIME_KEY_ONRESUME, "0");
        startTimestamps.put(StartupRecordHelper.TIME_KEY_START_CACHE, "0");
        startTimestamps.put(StartupRecordHelper.TIME_KEY_END_CACHE, "0");
        startTimestamps.put(StartupRecordHelper.TIME_KEY_BIND_DATA_FROM_CACHE, "0");
        startTimestamps.put(StartupRecordHelper.TIME_KEY_START_NET, "0");
        startTimestamps.put(StartupRecordHelper.TIME_KEY_END_NET, "0");
        startTimestamps.put(StartupRecordHelper.TIME_KEY_BIND_DATA_FROM_NET, "0");
        startTimestamps.put(StartupRecordHelper.TIME_KEY_VIDEO_PALYABLE, "0");
        startTimestamps.put(StartupRecordHelper.TIME_KEY_H5_JSBRIDGE_CALLBACK, "0");
        startTimestamps.put(StartupRecordHelper.TIME_KEY_H5_ONPAGEFINISHED, "0");
        startTimestamps.put(StartupRecordHelper.TIME_KEY_COMMONREQUESTSTART, "0");
        startTimestamps.put(StartupRecordHelper.TIME_KEY_COMMONRESPONSEEND, "0");
        // Starts at -1 so the first increment gives 0; three recordStart calls with this key leave
        // "2".
        startTimestamps.put(StartupRecordHelper.TIME_KEY_COMMONNETRETRYCOUNT, "-1");

    }

    public Map<String, String> getStartTimestamps() {
        // Returns the live map itself, so changes made through it are included when postEvent
        // reports.
        return startTimestamps;
    }

    /**
     * //记录达到某个阶段的时间戳
     */
    public void recordStart(String state, String timestamp) {
        if (TextUtils.isEmpty(state)) {
            return;
        }
        // t5 keeps only its first recording: once it holds anything but "0", later calls are
        // ignored. Every other stage key is overwritten on each call.
        if (state.equals(StartupRecordHelper.TIME_KEY_START_NET)) {
            if ("0".equals(startTimestamps.get(StartupRecordHelper.TIME_KEY_START_NET))) {
                if (!TextUtils.isEmpty(timestamp) && !"0".equals(timestamp)) {
                    startTimestamps.put(StartupRecordHelper.TIME_KEY_START_NET, timestamp);
                } else {
                    startTimestamps.put(state, "" + System.currentTimeMillis());
                }
            }
        } else if (state.equals(StartupRecordHelper.TIME_KEY_COMMONNETRETRYCOUNT)) {
            // The stored value is parsed, incremented and written back, and any timestamp passed
            // with this key is ignored.
            int count = Integer.parseInt(startTimestamps.get(StartupRecordHelper.TIME_KEY_COMMONNETRETRYCOUNT));
            count++;
            startTimestamps.put(StartupRecordHelper.TIME_KEY_COMMONNETRETRYCOUNT, count + "");
        } else {
            // A non-empty timestamp other than "0" is stored as given. Otherwise the current time
            // in milliseconds is stored as a decimal string.
            if (!TextUtils.isEmpty(timestamp) && !"0".equals(timestamp)) {
                startTimestamps.put(state, timestamp);
            } else {
                Log.i(TAG, " --recordStart-- event = " + state);
                startTimestamps.put(state, "" + System.currentTimeMillis());//直接使用客户端当前时间
            }
        }
    }


    /**
     * 打点上报
     * logFlag 日志采集参数
     */
    public void postEvent(int logFlag) {
        // After the constructor the map holds the preset keys, so a report is sent unless they
        // were removed through the live map.
        if (!startTimestamps.isEmpty()) {
            JSONObject extInfoJsonObj = generateJSONObject(startTimestamps);
            onReport(logFlag, extInfoJsonObj);
        }
    }

    /**
     * 通过map构建JSONObject格式
     */
    private JSONObject generateJSONObject(Map<String, String> map) {
        // The object is created on the first entry. For a null or empty map the method returns
        // null, which onReportLog sends as an empty string.
        JSONObject jsonObject = null;
        if (map != null && !map.isEmpty()) {
            try {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (jsonObject == null) {
                        jsonObject = new JSONObject();
                    }
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (AHClientConfig.getInstance().isDebug()) {
                LogUtils.d(TAG, "上报Json内容:" + jsonObject.toString());
            }
        }
        return jsonObject;
    }

    private void onReport(int logFlag, JSONObject extInfoJsonObj) {
        // Reports under the fixed key 184000 with an empty status, not under the page key the
        // helper stores this recorder under.
        onReportLog(184000, logFlag, "", extInfoJsonObj);
    }

    private void onReportLog(int pageKey, int logFlag, String status, JSONObject extInfoJsonObj) {
        TemplateReport.generalTempReportLog(pageKey, logFlag, status, extInfoJsonObj != null ? extInfoJsonObj.toString() : "");
    }


    /**
     * //记录初始值或者状态
     */
    public void recordInitOrStatus(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Keys already present are left untouched. A value set here cannot overwrite a recorded
        // stage, and a second call for the same key keeps the first value.
        if (!startTimestamps.containsKey(key)) {
            Log.i(TAG, " --recordStart-- event = " + key + "----" + value);
            startTimestamps.put(key, value);
        }
    }

}
