/*
 * Result payload: activity and state codes, ids, place, car info, a page index and the card list.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

public class ResponseResult {

    public int activetype;
    public int state;
    public String conid;
    public int talktype;
    public PlaceBean place;
    public String activeid;
    public CarInfo carInfo;
    public String pageindex;
    /**
     * Starts as an empty list, so a fresh result can be iterated or added to without a null check.
     */
    public List<ResponseCard> cardlist = new ArrayList<>();
}
