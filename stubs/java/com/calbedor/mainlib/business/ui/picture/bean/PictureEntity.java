// Stand-in for the host app's picture bean: one image of the image viewer (AHImagePager).
package com.calbedor.mainlib.business.ui.picture.bean;

public class PictureEntity {
    private int id;
    private String bigImageUrl;

    public PictureEntity() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
