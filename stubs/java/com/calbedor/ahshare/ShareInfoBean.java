// Stand-in for the host app's share content: title, text, link, mini-program link, picture and
// type (2 shares the picture thumbImg, 6 the mini-program link intentUrl, others the link url).
package com.calbedor.ahshare;

public class ShareInfoBean {
    public int type;
    public String title;
    public String content;
    public String url;
    public String intentUrl;
    public String thumbImg;

    public ShareInfoBean(String title, String content, String url, String thumbImg) {
        this(title, content, url, null, thumbImg);
    }

    public ShareInfoBean(String title, String content, String url, String intentUrl, String thumbImg) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.intentUrl = intentUrl;
        this.thumbImg = thumbImg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }
}
