/*
 * Serializable series summary: names, ids, prices, an image and text fields. It also holds a spec
 * list as ChooseBean options, another as SpecsInfoBean entries, and single specinfo and hotspec
 * entries.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class SeriesInfoBean implements Serializable {
    /**
     * Keeping this value fixed lets stored serialized forms still load after the class changes.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    public int cityid;
    //choose car result
    public String carname;
    public String label1;
    public String specid;
    public String specnumber;
    public String seriesname;
    public String serscheme;
    public String seriesid;
    public String seriesDisc;
    public String koubei;
    public String premiumrate;
    public String imgurl;
    public String price;
    public SpecsInfoBean specinfo;
    public String fullprice;
    public String nudeprice;
    public String oil;
    /**
     * An int, not a boolean; it reads 0 when unset.
     */
    public int isbattery;
    public String kbtext;
    public List<ChooseBean> specsList;
    public List<SpecsInfoBean> specsInfoBeanList;
    public SpecsInfoBean hotspec;
}
