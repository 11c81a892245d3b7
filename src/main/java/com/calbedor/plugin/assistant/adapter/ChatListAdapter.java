/*
 * Shows ResponseCard rows in a ListView with one holder per card. Each holder is created once by
 * ChatCardFactory and kept in mHolders, and getView returns its root view every time, so a row
 * keeps its own view while its card stays in the list. setCardList replaces the list and drops the
 * holders of cards that are no longer in it.
 */
package com.calbedor.plugin.assistant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;
import com.calbedor.plugin.assistant.view.card.ChatCardFactory;
import com.calbedor.plugin.assistant.view.card.MessageCardHolder;
import com.calbedor.plugin.assistant.view.card.WithMoreCardHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天列表：每张卡片一行，行的holder由ChatCardFactory按卡片类型创建，并按卡片保留
 */
public class ChatListAdapter extends BaseAdapter {

    /** 列表中第一张带“更多”的卡片，首次进入时页面在它上面显示操作弹窗 */
    public WithMoreCardHolder mFirstWithMoreCardHolder;

    private Context mContext;
    private List<ResponseCard> mCardList = new ArrayList<>();
    /**
     * Holder cache keyed by card; lookups use ResponseCard's equals and hashCode.
     */
    private Map<ResponseCard, BaseViewHolder> mHolders = new HashMap<>();

    public ChatListAdapter(Context context) {
        mContext = context;
    }

    public void setCardList(List<ResponseCard> cardList) {
        // null becomes an empty list; a non-null list is kept as given, not copied.
        mCardList = cardList == null ? new ArrayList<ResponseCard>() : cardList;
        // Removing through the key set removes those map entries, so holders of cards that left
        // the list are no longer held here.
        mHolders.keySet().retainAll(mCardList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCardList.size();
    }

    @Override
    public ResponseCard getItem(int position) {
        return mCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 每行的view属于它的卡片，不交给ListView复用 */
    @Override
    public int getItemViewType(int position) {
        // With this type, ListView keeps no scrap views for these rows, which fits getView never
        // using convertView.
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResponseCard card = getItem(position);
        BaseViewHolder holder = mHolders.get(card);
        if (holder == null) {
            holder = ChatCardFactory.getInstance().getCardHolder(mContext, card.type);
            if (holder == null || holder.getRootView() == null) {
                // An unknown type, or a holder without a root view, gets an empty placeholder
                // view. Nothing is cached, so the factory is asked again on the next call.
                return new View(mContext);
            }
            mHolders.put(card, holder);
            // The first binding happens right after creation, for every holder type.
            holder.bindData(card);
        } else if (!(holder instanceof MessageCardHolder)) {
            // 请求卡片的发送状态会变；MessageCardHolder每次绑定都重建内容，只绑定一次
            holder.bindData(card);
        }
        // This takes the first MessageCardHolder that reaches getView, which need not be the first
        // in list order. If its mWithMoreCardHolder is null, later ones are tried.
        if (mFirstWithMoreCardHolder == null && holder instanceof MessageCardHolder) {
            mFirstWithMoreCardHolder = ((MessageCardHolder) holder).mWithMoreCardHolder;
        }
        return holder.getRootView();
    }
}
