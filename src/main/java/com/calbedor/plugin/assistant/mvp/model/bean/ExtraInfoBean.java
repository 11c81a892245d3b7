/*
 * A viewpoint text plus a follow text and its list of tags.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.util.List;

public class ExtraInfoBean {
    public String viewpoint;
    public String followtext;
    public List<TagBean> followtags;
}
