/*
 * Reply and notice counts with their texts, a reply link and a shaketimes string.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

public class IndexNoticeBean {
    public int replycount;
    public int noticecount;
    public String shaketimes;
    public String replyurl;
    public String noticetext;
    public String replytext;
}
