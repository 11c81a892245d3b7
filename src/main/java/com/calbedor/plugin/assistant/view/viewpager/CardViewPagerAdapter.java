/*
 * Wraps a list of card data as a looping pager by adding one extra page before the first item and
 * one after the last. The extra pages show copies of the last and first items. getRealPosition
 * maps each pager index back to a list index. instantiateItem uses that index to ask
 * ChatCardFactory for a holder and adds the holder's root view to the container.
 */
package com.calbedor.plugin.assistant.view.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.plugin.assistant.view.card.ChatCardFactory;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

import java.util.List;

public class CardViewPagerAdapter extends PagerAdapter {
    private int mType;
    private Context mContext;
    private List<Object> mList;

    public CardViewPagerAdapter(Context mContext, List<Object> list, int type) {
        this.mContext = mContext;
        this.mList = list;
        this.mType = type;
    }

    @Override
    public int getCount() {
        // Two extra padding pages: a list of 3 gives 5 pages. A null list gives 0 pages.
        return mList == null ? 0 : mList.size() + 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        position = getRealPosition(position);
        // For an empty list, getRealPosition(0) returns -1, so this bounds check skips the factory
        // and no view is added.
        if (mList != null && position < mList.size() && position >= 0) {
            BaseViewHolder viewHolder = ChatCardFactory.getInstance().getPageHolder(mContext, mList.get(position), mType, position);
            if (viewHolder != null) {
                view = viewHolder.getRootView();
            }
        }
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * With 3 items, pager indices 0..4 map to 2, 0, 1, 2, 0. Both padding pages therefore show the
     * same card as the real page at the other end.
     */
    public int getRealPosition(int position) {
        int totalSize = getCount() - 2;
        if (position == 0) {
            return totalSize - 1;
        } else if (position == totalSize + 1) {
            return 0;
        } else {
            return position - 1;
        }
    }

}
