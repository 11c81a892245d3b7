/*
 * Lists TodayNewsItemBean records as rows of title and content, on top of BaseLoadAdapter for the
 * data and any extra views. The view type comes from each record's type field, and type 2 inflates
 * the item layout into an ItemViewHolder; non-common types go to the base adapter. Binding maps
 * the adapter position to a data index and sets the title and content. For a record marked
 * current, it shows a marker picture and colours the title blue.
 */
package com.calbedor.plugin.assistant.AI.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.TodayNewsItemBean;
import com.calbedor.plugin.assistant.mvp.ui.adapter.BaseLoadAdapter;

import java.util.List;

public class AITodayNewsPageAdapter extends BaseLoadAdapter<TodayNewsItemBean> {

    public AITodayNewsPageAdapter(Context context, List<TodayNewsItemBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected int getViewType(int position, TodayNewsItemBean data) {
        // Each record's type field is its view type, and type 2 is the value that gets an item row
        // below.
        return data.type;
    }

    @Override
    public long getItemId(int position) {
        // Each record's id field is reported as its item id.
        return getItem(position).id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The inflater comes from the parent's context.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (isCommonItemView(viewType)) {
            switch (viewType) {
                case 2: {
                    // attachToRoot is false: the parent supplies layout params while RecyclerView
                    // adds the view itself.
                    View v = inflater.inflate(R.layout.layout_today_news_item, viewGroup, false);
                    holder = new ItemViewHolder(v);
                }
                break;
            }
        } else {
            holder = super.onCreateViewHolder(viewGroup, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = holder.getItemViewType();
        if (isCommonItemView(viewType)) {
            // Subtracting the header count gives the data index: with one header, adapter position
            // 1 reads record 0.
            TodayNewsItemBean item = getItem(position - getHeaderCount());
            if (holder instanceof ItemViewHolder) {
                // When the title is empty, the title is cleared and the marker hidden.
                if (!TextUtils.isEmpty(item.title)) {
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemTitle.setText(item.title);
                    // Both branches set the marker visibility and the title colour, so a recycled
                    // row gets both set again. Current rows show the marker and use #0055FF; other
                    // rows hide it and use #111E36.
                    if( item.isCurrent) {
                        ((ItemViewHolder) holder).mAssistantTodayNewsItemZhaoHuan.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).mAssistantTodayNewsItemTitle.setTextColor( Color.parseColor("#0055FF"));
                    }else{
                        ((ItemViewHolder) holder).mAssistantTodayNewsItemZhaoHuan.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).mAssistantTodayNewsItemTitle.setTextColor( Color.parseColor("#111E36"));
                    }
                } else {
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemTitle.setText(null);
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemZhaoHuan.setVisibility(View.GONE);
                }
                // Empty or null content clears the text, so a recycled row does not keep its old
                // content.
                if (!TextUtils.isEmpty(item.content)) {
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemContent.setText(item.content);
                } else {
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemContent.setText(null);
                }
            }
        }
    }

    /**
     * Holds the header's three picture views and play layout, each found by id.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder{
        View            mItemView;
        AHPictureView mTodayNewsHeaderSmallCircle;
        AHPictureView mTodayNewsHeaderBigCircle;
        AHPictureView mTodayNewsHeaderPlay;
        LinearLayout    mTodayNewsHeaderPlayLayout;

        HeaderViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView.findViewById(R.id.itemView);
            mTodayNewsHeaderSmallCircle = itemView.findViewById(R.id.todaynews_header_small_circle);
            mTodayNewsHeaderBigCircle = itemView.findViewById(R.id.todaynews_header_big_circle);
            mTodayNewsHeaderPlay = itemView.findViewById(R.id.todaynews_header_play);
            mTodayNewsHeaderPlayLayout = itemView.findViewById(R.id.as_todaynews_play_layout);
        }
    }

    /**
     * Holds one news row's views. The marker picture URL is set once here, so binding only toggles
     * the marker's visibility.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder{
        View            mItemView;
        TextView        mAssistantTodayNewsItemTitle;
        AHPictureView mAssistantTodayNewsItemZhaoHuan;
        TextView        mAssistantTodayNewsItemContent;
        View            mAssistantTodayNewsItemLine;

        ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView.findViewById(R.id.itemView);
            mAssistantTodayNewsItemTitle = itemView.findViewById(R.id.assistant_today_news_item_title);
            mAssistantTodayNewsItemZhaoHuan= itemView.findViewById(R.id.assistant_today_news_item_zhaohuan);
            mAssistantTodayNewsItemContent = itemView.findViewById(R.id.assistant_today_news_item_content);
            mAssistantTodayNewsItemLine = itemView.findViewById(R.id.assistant_today_news_item_line);
            mAssistantTodayNewsItemZhaoHuan.setPictureUrl( "https://files3.autoimg.cn/zrjcpk10/xiaomi_news_rate.png");
        }
    }
}
