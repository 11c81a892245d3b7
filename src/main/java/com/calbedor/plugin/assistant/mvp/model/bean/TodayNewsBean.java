/*
 * Mutable model for today's news flash: a title, an object id, a newest id and an activity switch.
 * It also has public fields for the item list and share info, which callers set directly. title
 * has only a setter and activityswitch has only a getter.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.util.List;

/**
 * 今日快讯
 */
public class TodayNewsBean {

    private String title;
    private String objid;
    /**
     * Stays 0 until setNewestid is called.
     */
    private int newestid;
    /**
     * 活动开关，1为开启；解析时不读取，保持0
     */
    private int activityswitch;
    /**
     * Set directly rather than through a setter; null until assigned.
     */
    public List<TodayNewsItemBean> itemBeans;
    public TodayNewsShareInfoBean shareInfoBean;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public int getNewestid() {
        return newestid;
    }

    public void setNewestid(int newestid) {
        this.newestid = newestid;
    }

    public int getActivityswitch() {
        return activityswitch;
    }

    /**
     * 分享信息
     */
    public static class TodayNewsShareInfoBean {
        private String url;
        private String title;
        private String path;
        private String weixintitle;
        private String logo;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * The Weixin title and the logo have setters but no getters.
         */
        public void setWeixintitle(String weixintitle) {
            this.weixintitle = weixintitle;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
