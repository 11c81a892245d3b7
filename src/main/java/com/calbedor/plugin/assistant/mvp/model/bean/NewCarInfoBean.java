/*
 * Serializable summary of one new car: an int city id, plus series and spec ids, image, label,
 * price, time and scheme as strings.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.io.Serializable;

public class NewCarInfoBean implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    public int cityid;
    public String seriesid;
    public String seriesname;
    public String specid;
    public String imgurl;
    public String lablename;
    public String price;
    public String time;
    public String scheme;
}
