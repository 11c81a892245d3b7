/*
 * History entry holding display content, a scheme, an int type id and a string timestamp, plus
 * string tracking parameters grouped under car, article, club and uchuang prefixes. Sorting relies
 * on compareTo, which parses both timestamps through AssistantUtil.stringToDate on every
 * comparison.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import android.support.annotation.NonNull;

import com.calbedor.plugin.assistant.util.AssistantUtil;

import java.util.Date;

public class HistoryBean implements Comparable<HistoryBean> {
    public int contentid;
    public String imageurl;
    public String content;
    public String title;
    public String scheme;
    public String timestamp;
    public int typeid;
    /**
     * 数据埋点参数
     */
    public String parma_car_seriesid;
    public String parma_car_series_price;
    public String parma_car_specid;
    public String parma_car_spec_price;
    public String parma_car_fromtype;

    public String parma_article_newstype;
    public String parma_article_newsid;
    public String parma_article_typeid;
    public String parma_article_indexdetail;

    public String parma_club_bbstype;
    public String parma_club_pageid;
    public String parma_club_bbsid;

    public String parma_uchuang_id;
    public String parma_uchuang_typeid;


    /**
     * Newer entries first; equal timestamps compare as 0, and a timestamp that stringToDate cannot
     * parse counts as the oldest.
     */
    @Override
    public int compareTo(@NonNull HistoryBean o) {
        Date date = AssistantUtil.stringToDate(timestamp);
        Date date2 = AssistantUtil.stringToDate(o.timestamp);
        // A null Date becomes 0, so two unparsable timestamps compare equal.
        long time = date == null ? 0 : date.getTime();
        long time2 = date2 == null ? 0 : date2.getTime();
        // For example, time 2000 against time2 1000 returns -1, so the entry at 2000 sorts first;
        // with the values swapped it returns 1.
        if (time < time2) {
            return 1;
        }
        return time == time2 ? 0 : -1;
    }
}
