/*
 * Generic card data. models holds further cards of the same type, so cards can nest.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.util.List;

public class CommonCardBean {
    public int typeid;
    public String title;
    public String subtitle;
    public String description;
    public String imgurl;
    public String linkurl;
    public List<TagBean> tags;
    public String specific;
    public List<CommonCardBean> models;
}
