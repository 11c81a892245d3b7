/*
 * Pairs a card, of the ResponseCard type from mvp.model.bean, with an action kind, TYPE_RESEND or
 * TYPE_REEDIT; the constructor accepts any int.
 */
package com.calbedor.plugin.assistant.model;

import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;

public class ResponseCardWrapper {

    /**
     * 上一条问题重新发送
     */
    public static final int TYPE_RESEND = 0;

    /**
     * 重新编辑
     */
    public static final int TYPE_REEDIT = 1;

    public int type;
    public ResponseCard responseCard;

    public ResponseCardWrapper(int type, ResponseCard responseCard) {
        this.type = type;
        this.responseCard = responseCard;
    }
}
