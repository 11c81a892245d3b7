/*
 * Serializable holder for a price, two text fields, series and spec identifiers, an int city id
 * and an int subscription state.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.io.Serializable;

public class AISubscribeInfoBean implements Serializable {
    public String price;
    public String smsurl;
    public String smstxt;
    public String seriesname;
    public String seriesid;
    public String specid;
    public int cityid;
    public int substate;
}
