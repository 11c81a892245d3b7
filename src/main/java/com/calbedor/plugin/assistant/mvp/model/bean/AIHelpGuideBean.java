/*
 * Data holder for a guide screen: titles, a config entry with its scheme, a nested banner with
 * image, text and scheme, a welcome text with an integer version, and two word strings. The
 * private fields are reached through plain getters and setters that do no checks. json is the
 * exception: it is a public field with no accessor.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

public class AIHelpGuideBean {


    private String guidetitle;
    private String configtitle;
    private String configscheme;
    private BannerinfoBean bannerinfo;
    private String welcometext;
    /**
     * This is a primitive int, so it reads 0 when never set, while the String fields read null.
     */
    private int welcomeversion;
    private String randomwords;
    private String randomsendwords;
    /**
     * The only public field; it is read and written directly rather than through accessors.
     */
    public String json;

    public String getGuidetitle() {
        return guidetitle;
    }

    public void setGuidetitle(String guidetitle) {
        this.guidetitle = guidetitle;
    }

    public String getConfigtitle() {
        return configtitle;
    }

    public void setConfigtitle(String configtitle) {
        this.configtitle = configtitle;
    }

    public String getConfigscheme() {
        return configscheme;
    }

    public void setConfigscheme(String configscheme) {
        this.configscheme = configscheme;
    }

    public BannerinfoBean getBannerinfo() {
        return bannerinfo;
    }

    public void setBannerinfo(BannerinfoBean bannerinfo) {
        this.bannerinfo = bannerinfo;
    }

    public String getWelcometext() {
        return welcometext;
    }

    public void setWelcometext(String welcometext) {
        this.welcometext = welcometext;
    }

    public int getWelcomeversion() {
        return welcomeversion;
    }

    /**
     * Stores the value as given; no range or version comparison is done here.
     */
    public void setWelcomeversion(int welcomeversion) {
        this.welcomeversion = welcomeversion;
    }

    public String getRandomwords() {
        return randomwords;
    }

    public void setRandomwords(String randomwords) {
        this.randomwords = randomwords;
    }

    public String getRandomsendwords() {
        return randomsendwords;
    }

    public void setRandomsendwords(String randomsendwords) {
        this.randomsendwords = randomsendwords;
    }

    /**
     * A static nested type, so a banner can be created and set without any outer guide instance.
     */
    public static class BannerinfoBean {

        private String imgurl;
        private String text;
        private String scheme;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }
}
