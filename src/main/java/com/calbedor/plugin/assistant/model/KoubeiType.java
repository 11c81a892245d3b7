/*
 * Payload of a type-4 card: series, rating details, a scheme and an optional tag list.
 */
package com.calbedor.plugin.assistant.model;

import com.calbedor.plugin.assistant.mvp.model.bean.SeriesInfoBean;

import java.util.List;

public class KoubeiType {//卡片4
    public SeriesInfoBean seriesInfoBean;
    public KoubeiInfoBean koubeiInfoBean;
    public String scheme;
    public List<KoubeiTabBean> tags;
}
