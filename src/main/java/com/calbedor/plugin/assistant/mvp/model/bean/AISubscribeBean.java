/*
 * Read-only result of a subscription request. Gson sets the private fields by name, and keys
 * missing from the JSON leave their fields null.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

/**
 * 降价订阅结果，由Gson按接口result填充
 */
public class AISubscribeBean {

    private String message;
    private String text;
    private String relatedwords;
    private String smstxt;
    private String smsurl;

    public String getMessage() {
        return message;
    }

    public String getText() {
        return text;
    }

    public String getRelatedwords() {
        return relatedwords;
    }

    public String getSmstxt() {
        return smstxt;
    }

    public String getSmsurl() {
        return smsurl;
    }
}
