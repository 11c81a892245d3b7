/*
 * Turns a card's wide_intent_type list into at most three pages of up to three IntentBeans each.
 * The pages are shown in a ViewPagerHolder bound with the wind-intent card type. getPageList does
 * the paging, and getContentView builds a new pager holder from its result on each call.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.view.View;

import com.calbedor.plugin.assistant.constant.CardType;
import com.calbedor.plugin.assistant.model.IntentBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.model.WideIntentType;
import com.calbedor.plugin.assistant.view.viewpager.ViewPagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系属性车型筛选View
 */

public class WindIntentCardHolder extends WithMoreCardHolder{


    public WindIntentCardHolder(Context context) {
        super(context);
    }

    @Override
    protected View getContentView(ResponseCard cardBean) {
        View contentView = null;
        // Returns null when the card or its wide_intent_type is missing, or when the list yields
        // no page.
        if(cardBean != null && cardBean.wide_intent_type != null) {
            WideIntentType wideIntentType = cardBean.wide_intent_type;

            List<Object> pageList = getPageList(wideIntentType);
            if(pageList == null || pageList.size() == 0 ) return null;

            ViewPagerHolder viewpagerHodler = new ViewPagerHolder(mContext);
            // Each page entry is a subList of IntentBean typed only as Object.
            viewpagerHodler.bindDataWithType(pageList, CardType.TYPE_WIND_INTENT);
            contentView = viewpagerHodler.getRootView();

        }
        return contentView;
    }

    /**
     * 把intentList转换为可供viewpager显示的数据
     */
    private List<Object> getPageList(WideIntentType wideIntentType) {

        // Returns a new list that may be empty, never null.
        List<Object> pageList = new ArrayList<>();

        if(wideIntentType != null && wideIntentType.list != null && wideIntentType.list.size() > 0) {

            List<IntentBean> intentList = wideIntentType.list;
            int size = intentList.size();

            // Items are split into pages of 3, with at most 3 pages. E.g. 7 items give [0-3),
            // [3-6), [6-7), and 12 items drop the last 3. An empty list adds no page.
            if (size <= 3) {
                // Pages are subList views, so they read through to wideIntentType.list instead of
                // copying it.
                pageList.add(intentList.subList(0,size));
            }else if(size <= 6) {
                pageList.add(intentList.subList(0,3));
                pageList.add(intentList.subList(3,size));
            }else if(size <= 9) {
                pageList.add(intentList.subList(0,3));
                pageList.add(intentList.subList(3,6));
                pageList.add(intentList.subList(6,size));
            }else if(size > 9) {  //只显示3页，每页最多3个
                pageList.add(intentList.subList(0,3));
                pageList.add(intentList.subList(3,6));
                pageList.add(intentList.subList(6,9));
            }
        }
        return pageList;
    }
}
