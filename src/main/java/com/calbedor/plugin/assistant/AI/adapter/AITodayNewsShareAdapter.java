/*
 * Lists TodayNewsItemBean records as numbered rows of title and content, with a divider between
 * rows, on top of BaseLoadAdapter. The view type is each record's type field. Type 2 inflates the
 * share item layout into an ItemViewHolder, and non-common types go to the base adapter. Binding
 * looks up the record by data index, numbers the row from its adapter position, fills the texts
 * and hides the divider on the last row.
 */
package com.calbedor.plugin.assistant.AI.adapter;

import android.content.Context;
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

public class AITodayNewsShareAdapter extends BaseLoadAdapter<TodayNewsItemBean> {

    public AITodayNewsShareAdapter(Context context, List<TodayNewsItemBean> datas, boolean isOpenLoadMore) {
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
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (isCommonItemView(viewType)) {
            switch (viewType) {
                case 2: {
                    // attachToRoot is false: the parent supplies layout params while RecyclerView
                    // adds the view itself.
                    View v = inflater.inflate(R.layout.layout_today_news_share_item, viewGroup, false);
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
            // The header count is subtracted to reach the data index, but the row number below
            // uses the raw adapter position.
            TodayNewsItemBean item = getItem(position - getHeaderCount());
            if (holder instanceof ItemViewHolder) {
                // The number is position + 1, so with no headers adapter position 0 shows "1" and
                // position 4 shows "5". An empty title clears both the number and the title.
                if (!TextUtils.isEmpty(item.title)) {
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemNum.setText(""+(position+1));
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemTitle.setText(item.title);
                } else {
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemNum.setText(null);
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemTitle.setText(null);
                }
                // Empty or null content clears the text, so a recycled row does not keep its old
                // content.
                if (!TextUtils.isEmpty(item.content)) {
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemContent.setText(item.content);
                } else {
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemContent.setText(null);
                }
                // The divider is hidden on the last item and shown on the others, as holders are
                // recycled. The check compares the adapter position, not the data index, with the
                // data size.
                if( position == getAllData().size()-1){
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemLine.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).mAssistantTodayNewsItemLine.setVisibility(View.VISIBLE);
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
     * Holds one row's number, title, content and divider views, each found by id.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder{
        View            mItemView;
        TextView        mAssistantTodayNewsItemTitle;
        TextView        mAssistantTodayNewsItemNum;
        TextView        mAssistantTodayNewsItemContent;
        View            mAssistantTodayNewsItemLine;

        ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView.findViewById(R.id.itemView);
            mAssistantTodayNewsItemTitle = itemView.findViewById(R.id.assistant_today_news_item_title);
            mAssistantTodayNewsItemNum = itemView.findViewById(R.id.assistant_today_news_item_num);
            mAssistantTodayNewsItemContent = itemView.findViewById(R.id.assistant_today_news_item_content);
            mAssistantTodayNewsItemLine = itemView.findViewById(R.id.assistant_today_news_item_line);
        }
    }
}
