package com.calbedor.plugin.assistant.model;

/**
 * One car in a compare card (type 6), with its series and koubei figures.
 */
public class CompareCarBean {
    public SeriesInfoBean seriesInfoBean;
    public KoubeiInfoBean koubeiInfoBean;
    public String scheme;
}
