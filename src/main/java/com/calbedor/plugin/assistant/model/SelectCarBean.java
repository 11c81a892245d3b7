/*
 * One car in a type-2 card's list: its series details and its scheme.
 */
package com.calbedor.plugin.assistant.model;

public class SelectCarBean {
    public SeriesInfoBean seriesInfoBean;
    public String scheme;
}
