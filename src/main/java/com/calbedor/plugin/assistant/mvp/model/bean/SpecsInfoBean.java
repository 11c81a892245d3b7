/*
 * Serializable spec entry with prices, image and text, plus two int subscription fields that the
 * boolean helpers read.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.io.Serializable;

public class SpecsInfoBean implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;

    public String seriesid;
    public String specid;
    public String specname;
    public String specprice;
    public int issubscribe;
    public String ask;
    public String cancelask;
    public int dealerminprice;
    public String pricetitle;
    public String pricestr;
    public String imgurl;
    public String hotspectext;
    public int issubscribeTemp;
    public int cityid;

    /**
     * Only the exact value 1 counts as subscribed; 0, 2 or any other value returns false.
     */
    public boolean isSubscribe() {
        return 1 == issubscribe;
    }


    /**
     * Applies the same rule to issubscribeTemp, which is separate from issubscribe.
     */
    public boolean isSubscribeTemp() {
        return 1 == issubscribeTemp;
    }

}
