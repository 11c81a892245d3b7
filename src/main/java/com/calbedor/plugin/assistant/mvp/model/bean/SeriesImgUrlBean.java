/*
 * Pairs an int series id with an image string, through plain getters and setters.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

public class SeriesImgUrlBean {
    /**
     * An int here, while SeriesInfoBean and SpecsInfoBean hold seriesid as a String, so mixing
     * them needs conversion.
     */
    private int seriesid;
    private String pngimge;

    public int getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(int seriesid) {
        this.seriesid = seriesid;
    }

    public String getPngimge() {
        return pngimge;
    }

    public void setPngimge(String pngimge) {
        this.pngimge = pngimge;
    }
}
