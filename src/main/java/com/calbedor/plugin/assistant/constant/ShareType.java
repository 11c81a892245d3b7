/*
 * Share targets as an enum, each holding an int code returned by value(); the codes 0 to 8 match
 * each constant's ordinal().
 */
package com.calbedor.plugin.assistant.constant;

/**
 * 分享类型：枚举
 */
public enum ShareType {
    /**
     * 0：新浪微博
     */
    SINA(0),
    /**
     * 1：QQ
     */
    QQ(1),
    /**
     * 2：微信好友
     */
    WECHAT(2),
    /**
     * 3：微信朋友圈
     */
    WECHATFRIENDS(3),
    /**
     * 4：腾讯微博
     */
    TENCENTWEIBO(4),
    /**
     * 5：QQ空间
     */
    QQZONE(5),
    /**
     * 6：短信
     */
    SMS(6),
    /**
     * 7：邮箱
     */
    EMAIL(7),
    /**
     * 8：支付宝
     */
    ALIPAY(8);

    /**
     * Set once by the constructor and never changed afterwards.
     */
    private int value = 0;

    private ShareType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

}
