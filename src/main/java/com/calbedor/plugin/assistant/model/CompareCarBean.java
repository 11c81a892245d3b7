/*
 * One car in a type-6 comparison card: its series details, rating details and a scheme.
 */
package com.calbedor.plugin.assistant.model;

import com.calbedor.plugin.assistant.mvp.model.bean.SeriesInfoBean;

public class CompareCarBean {
    public SeriesInfoBean seriesInfoBean;
    public KoubeiInfoBean koubeiInfoBean;
    public String scheme;
}
