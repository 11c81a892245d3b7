/*
 * Data holder for a score summary: a date range, a route, a state code, titles, messages, a detail
 * name and scheme, a tomorrow text, and an int double flag with its text. Each of the twelve
 * fields is private and reached through a matching getter and setter pair. None of the accessors
 * checks or converts its value.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

public class NewsScoreBean {


    private String daterange;
    private String scoreroute;
    /**
     * Read as 0 until set, because it is a primitive int.
     */
    private int state;
    private String bigtitle;
    private String title;
    private String scoremsg;
    private String relatedmsg;
    private String detailname;
    private String detailscheme;
    private String tomorrowtext;
    /**
     * An int rather than a boolean; nothing here maps it to true or false, so callers compare its
     * value themselves.
     */
    private int isdouble;
    private String doubletext;

    public String getBigtitle() {
        return bigtitle;
    }

    public void setBigtitle(String bigtitle) {
        this.bigtitle = bigtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScoremsg() {
        return scoremsg;
    }

    public void setScoremsg(String scoremsg) {
        this.scoremsg = scoremsg;
    }

    public String getRelatedmsg() {
        return relatedmsg;
    }

    public void setRelatedmsg(String relatedmsg) {
        this.relatedmsg = relatedmsg;
    }

    public String getDetailscheme() {
        return detailscheme;
    }

    public void setDetailscheme(String detailscheme) {
        this.detailscheme = detailscheme;
    }

    public String getDetailname() {
        return detailname;
    }

    public void setDetailname(String detailname) {
        this.detailname = detailname;
    }

    public String getTomorrowtext() {
        return tomorrowtext;
    }

    public void setTomorrowtext(String tomorrowtext) {
        this.tomorrowtext = tomorrowtext;
    }

    public int getIsdouble() {
        return isdouble;
    }

    public void setIsdouble(int isdouble) {
        this.isdouble = isdouble;
    }

    public String getDoubletext() {
        return doubletext;
    }

    public void setDoubletext(String doubletext) {
        this.doubletext = doubletext;
    }

    /**
     * The daterange, scoreroute and state accessors come last even though those fields are
     * declared first.
     */
    public String getDaterange() {
        return daterange;
    }

    public void setDaterange(String daterange) {
        this.daterange = daterange;
    }

    public String getScoreroute() {
        return scoreroute;
    }

    public void setScoreroute(String scoreroute) {
        this.scoreroute = scoreroute;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
