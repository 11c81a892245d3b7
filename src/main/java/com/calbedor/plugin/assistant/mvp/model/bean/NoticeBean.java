/*
 * Notice entry with type and link names, icon, count, message, date, image, int type, scheme and
 * raw json.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

public class NoticeBean {
    public String typename;
    public String linkname;
    public String iconurl;
    public String msgcount;
    public String message;
    public String date;
    public String imgurl;
    public int type;
    public String scheme;
    public String json;
}
