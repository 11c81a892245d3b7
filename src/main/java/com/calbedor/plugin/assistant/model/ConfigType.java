/*
 * Payload of a type-5 card: one series, including specnumber, and its scheme.
 */
package com.calbedor.plugin.assistant.model;

import com.calbedor.plugin.assistant.mvp.model.bean.SeriesInfoBean;

public class ConfigType {//卡片5
    public SeriesInfoBean seriesInfoBean;
    public String scheme;
}
