/*
 * Tracks page startup timings per page key, keeping one StartupRecorder for each key in a static
 * SparseArray. A session starts when recordStart is called with the t0 key, which creates a fresh
 * recorder and replaces any earlier one for that key. Later keys are stored in that recorder and
 * are dropped when none exists. postEvent adds pageType and status, reports the values and removes
 * the recorder, so stages recorded after it are lost until the next t0. Writes go through static
 * synchronized methods, and isReportStartupTime switches recording and reporting off for all
 * pages.
 */
package com.calbedor.plugin.assistant.util;

import android.util.SparseArray;

public class StartupRecordHelper {
    //page_key
    public static final int PAGE_KEY_VOICEASSISTANT = 184011;
    /************************************************************************/
    /*key*/
    /************************************************************************/
    /**
     * 页面类型
     */
    public static final String TIME_KEY_PAGETYPE = "pageType";
    /**
     * 页面加载结束状态,参考errorcode
     */
    public static final String TIME_KEY_STATUS = "status";
    /**
     * 页面创建
     */
    public static final String TIME_KEY_ONCREATE = "t0";

    /**
     * 页面展现
     */
    public static final String TIME_KEY_ONRESUME = "t1";

    /**
     * 开始拉取缓存
     */
    public static final String TIME_KEY_START_CACHE = "t2";

    /**
     * 缓存数据展现
     */
    public static final String TIME_KEY_END_CACHE = "t3";

    /**
     * 缓存数据绑定
     */
    public static final String TIME_KEY_BIND_DATA_FROM_CACHE = "t4";

    /**
     * 开始拉取网络数据
     */
    public static final String TIME_KEY_START_NET = "t5";

    /**
     * 网络数据展现
     */
    public static final String TIME_KEY_END_NET = "t6";

    /**
     * 网络数据绑定
     */
    public static final String TIME_KEY_BIND_DATA_FROM_NET = "t7";


    /**
     * 网络视频可播
     */
    public static final String TIME_KEY_VIDEO_PALYABLE = "t8";

    /**
     * JS回调客户端
     */
    public static final String TIME_KEY_H5_JSBRIDGE_CALLBACK = "t9";

    /**
     * 首访页面链接加载完成
     */
    public static final String TIME_KEY_H5_ONPAGEFINISHED = "t10";

    /**
     * 通用数据请求发起时间
     */
    public static final String TIME_KEY_COMMONREQUESTSTART = "commonRequestStart";

    /**
     * 通用数据接口返回时间
     */
    public static final String TIME_KEY_COMMONRESPONSEEND = "commonResponseEnd";

    /**
     * 网络请求重试次数
     */
    public static final String TIME_KEY_COMMONNETRETRYCOUNT = "commonNetRetryCount";

    /**
     * 主线程1:开始时间
     */
    public static final String TIME_KEY_MAINTHREAD1BEGINTIME = "mainThread1BeginTime";
    /**
     * 主线程1:结束时间
     */
    public static final String TIME_KEY_MAINTHREAD1LOADTIME = "mainThread1LoadTime";

    /**
     * 主线程2:开始时间
     */
    public static final String TIME_KEY_MAINTHREAD2BEGINTIME = "mainThread2BeginTime";
    /**
     * 主线程2:结束时间
     */
    public static final String TIME_KEY_MAINTHREAD2LOADTIME = "mainThread2LoadTime";

    public static final String STATUS_CODE_BINDED_DATA_FROM_CACHE = "0xA1";
    public static final String STATUS_CODE_BINDED_DATA_FROM_NET = "0xB1";
    public static final String STATUS_CODE_BINDED_VIDEO_FROM_NET = "0xC1";
    public static final String STATUS_CODE_H5_JSBRIDGE_CALLBACK = "0xD1";
    public static final String STATUS_CODE_H5_ONPAGEFINISHED = "0xD2";//首访页面加载完成


    /**
     * When false, recorders are still created and released, but no stage is stored and postEvent
     * sends nothing. The flag is read on every call, so changing it also affects sessions already
     * open.
     */
    public static boolean isReportStartupTime = true;
    /**
     * At most one recorder per page key. Entries are removed only by release, which postEvent
     * calls after reporting.
     */
    private static SparseArray<StartupRecorder> sInstances = new SparseArray<>();

    /**
     * get instance
     */
    private static StartupRecorder getInstance(int pageKey) {
        return sInstances.get(pageKey);
    }

    /**
     * 获取某个事件记录的值
     */
    public static String getEventValue(int pageKey, String key) {
        // Returns "" when the page has no recorder, otherwise the stored string. A stage not yet
        // reached reads "0", and a key the recorder never held gives null from the map.
        StartupRecorder startupRecorder = getInstance(pageKey);
        return startupRecorder == null ? "" : startupRecorder.getStartTimestamps().get(key);
    }

    /**
     * record event start
     */
    public static synchronized void recordStart(int pageKey, String key) {
        StartupRecorder recorder;
        // t0 always starts a new recorder, discarding any values already collected under this page
        // key.
        if (TIME_KEY_ONCREATE.equals(key)) {
            recorder = new StartupRecorder();
            sInstances.put(pageKey, recorder);
        } else {
            recorder = sInstances.get(pageKey);
            if (recorder == null) return;
        }

        // Passing "0" makes the recorder store the current time for this stage.
        if (isReportStartupTime)
            recorder.recordStart(key, "0");
    }

    /**
     * record event start
     */
    public static synchronized void recordStart(int pageKey, String key, String timestamp) {
        // Same as the two-argument form but with a caller timestamp. An empty or "0" timestamp
        // still falls back to the current time inside the recorder.
        StartupRecorder recorder;
        if (TIME_KEY_ONCREATE.equals(key)) {
            recorder = new StartupRecorder();
            sInstances.put(pageKey, recorder);
        } else {
            recorder = sInstances.get(pageKey);
            if (recorder == null) return;
        }
        if (isReportStartupTime)
            recorder.recordStart(key, timestamp);
    }

    /**
     * post event
     */
    public static synchronized void postEvent(int pageKey, int logFlag, String pageType, String status) {
        // Synchronized like recordStart, so a fresh recorder is not released in between.
        StartupRecorder recorder = getInstance(pageKey);
        if (recorder != null) {
            // pageType and status are added only if absent, so they come after the timing keys in
            // the map. The recorder is released even when reporting is off.
            recorder.recordInitOrStatus(TIME_KEY_PAGETYPE, pageType);
            recorder.recordInitOrStatus(TIME_KEY_STATUS, status);
            if (isReportStartupTime)
                recorder.postEvent(logFlag);
            release(pageKey);
        }
    }

    /**
     * release
     */
    public static synchronized void release(int pageKey) {
        if (sInstances != null) {
            sInstances.remove(pageKey);
        }
    }


}
