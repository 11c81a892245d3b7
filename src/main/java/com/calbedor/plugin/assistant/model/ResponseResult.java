/*
 * The conversation id and cards of a reply; cardlist is null when the reply has no card array.
 */
package com.calbedor.plugin.assistant.model;

import java.util.List;

public class ResponseResult {
    public String conid;
    public List<ResponseCard> cardlist;
}
