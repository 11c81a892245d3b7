/*
 * A scheme string paired with one series' info.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

public class SelectCarBean {
    public String scheme;
    //select car
    public SeriesInfoBean seriesInfoBean;
}
