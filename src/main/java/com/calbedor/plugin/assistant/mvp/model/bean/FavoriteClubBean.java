/*
 * Mutable record of one favorite forum, with a type, an id and a name, each with a getter and a
 * setter, and a toString for logging.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

/**
 * 收藏的论坛，来自主app的content provider；bbstype为"c"的是车系论坛
 */
public class FavoriteClubBean {

    private String bbstype;
    private String id;
    private String name;

    public String getBbstype() {
        return bbstype;
    }

    public void setBbstype(String bbstype) {
        this.bbstype = bbstype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Each value is quoted, so an empty id and a null id print differently.
        return "FavoriteClubBean{" +
                "bbstype='" + bbstype + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
