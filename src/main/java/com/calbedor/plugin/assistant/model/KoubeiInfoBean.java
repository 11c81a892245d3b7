package com.calbedor.plugin.assistant.model;

/**
 * All values are kept as raw strings from optString. A missing key gives an empty string.
 */
public class KoubeiInfoBean {
    public String score;//评分
    public String participants;//参与数
    public String ranking;//排名
    public String levelnumber;//级别数
}
