/*
 * Tab entry whose type, name and state are all strings.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

public class TabBean {
    public String type;
    public String name;
    public String state;
}
