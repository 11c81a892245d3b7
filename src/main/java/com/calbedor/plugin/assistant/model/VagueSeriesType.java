/*
 * Payload of a type-3 card: one series, its scheme and optional buttons.
 */
package com.calbedor.plugin.assistant.model;

import com.calbedor.plugin.assistant.mvp.model.bean.SeriesInfoBean;

import java.util.List;

public class VagueSeriesType {//卡片3
    public SeriesInfoBean seriesInfoBean;
    public String scheme;
    public List<EntranceBean> buttons;
}
