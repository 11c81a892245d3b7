/*
 * Mutable record of one favorite car series, filled through setters and printed field by field in
 * toString. Only id, imgurl and name have getters. The other fields can be written but are visible
 * only through toString.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

/**
 * 收藏的车系，来自主app的content provider
 */
public class FavoriteBean {

    private int hotspecid;
    private int id;
    private int imgnum;
    private String imgurl;
    private boolean isNewEnergy;
    private String level;
    private String name;
    private String price;
    private String timestamp;

    public void setHotspecid(int hotspecid) {
        this.hotspecid = hotspecid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgnum(int imgnum) {
        this.imgnum = imgnum;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIsNewEnergy(boolean isNewEnergy) {
        this.isNewEnergy = isNewEnergy;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes and null fields print as null, so an empty
        // value and a missing one look different in logs.
        return "FavoriteBean{" +
                "hotspecid=" + hotspecid +
                ", id=" + id +
                ", imgnum=" + imgnum +
                ", imgurl='" + imgurl + '\'' +
                ", isNewEnergy=" + isNewEnergy +
                ", level='" + level + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
