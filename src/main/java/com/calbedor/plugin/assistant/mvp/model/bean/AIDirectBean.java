/*
 * Plain data holder for a titled group with current and total counts; each item has an id, title,
 * image, type and delete flag.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.util.List;

public class AIDirectBean {
    public String title;
    public String desc;
    public String currentNum;
    public String totalNum;
    public int type;
    public List<AIDirectItem> items;
    /**
     * A single item kept next to the items list.
     */
    public AIDirectItem item;
    public String json;

    public static class AIDirectItem {
        public String id;
        public String title;
        public String imageUrl;
        public int type;
        public boolean isShowDelete;
    }
}
