/*
 * Serializable news item with an id, title, content, int type and a flag marking the current item.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.io.Serializable;

public class TodayNewsItemBean implements Serializable {

    public int id;
    public String title;
    public String content;
    public int type;
    public boolean isCurrent;
}
