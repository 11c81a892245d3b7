/*
 * Two id-and-name string pairs: cid with cname, and pid with pname.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

public class PlaceBean {
    public String cid;
    public String cname;
    public String pid;
    public String pname;
}
