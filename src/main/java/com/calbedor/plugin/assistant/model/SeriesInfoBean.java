/*
 * Series details kept as text; only type-5 parsing fills specnumber.
 */
package com.calbedor.plugin.assistant.model;

public class SeriesInfoBean {
    public String imgurl;
    public String seriesid;
    public String seriesname;
    public String price;
    public String specnumber;
}
