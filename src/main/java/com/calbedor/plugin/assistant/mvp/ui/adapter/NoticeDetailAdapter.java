/*
 * Shows the individual notices as cards in a RecyclerView built on BaseLoadAdapter. Every data row
 * is an item view type inflated into NoticeDetailHolder. bindCommonItem sets the date and message,
 * shows either a picture or a divider line, and makes a tap on the card open the notice's scheme
 * and record a click. Unlike the list adapter, this code keeps no unread state and never changes
 * the data list.
 */
package com.calbedor.plugin.assistant.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.imagetxt.ImageTextView;
import com.calbedor.plugin.assistant.mvp.model.bean.NoticeBean;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

import java.util.List;

public class NoticeDetailAdapter extends BaseLoadAdapter<NoticeBean> {

    public NoticeDetailAdapter(Context context, List datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }


    /**
     * All data rows share the card layout because every one is given the item type.
     */
    @Override
    protected int getViewType(int position, NoticeBean data) {
        return TYPE_COMMON_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (isCommonItemView(viewType)) {
            View v = inflater.inflate(R.layout.layout_notice_detail_item, parent, false);
            holder = new NoticeDetailHolder(v);
        } else {
            // View types other than the item type are built by the base adapter.
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = viewHolder.getItemViewType();
        if (isCommonItemView(viewType)) {
            // Header rows are subtracted so the position indexes the data list.
            bindCommonItem(viewHolder, position - getHeaderCount());
        }
    }

    private void bindCommonItem(RecyclerView.ViewHolder viewHolder, int position) {
        final NoticeBean noticeBean = getItem(position);
        if (viewHolder instanceof NoticeDetailHolder) {
            NoticeDetailHolder holder = (NoticeDetailHolder) viewHolder;

            // Only the first card gets the top spacer. Holders are recycled, so every other
            // position must hide it explicitly, or a reused first-row holder would keep the
            // spacer.
            if (position == 0) {
                holder.space.setVisibility(View.VISIBLE);
            } else {
                holder.space.setVisibility(View.GONE);
            }
            holder.noticeTimeLayout.setVisibility(View.VISIBLE);
            holder.noticeTime.setText(noticeBean.date);

            // TextUtils.isEmpty treats null and "" alike, so a notice without an image URL shows
            // the divider line instead of the picture. Both branches set both views because a
            // recycled holder may carry either state.
            if(TextUtils.isEmpty(noticeBean.imgurl)){
                holder.line.setVisibility(View.VISIBLE);
                holder.noticeImg.setVisibility(View.GONE);
            }else{
                holder.line.setVisibility(View.GONE);
                holder.noticeImg.setVisibility(View.VISIBLE);
                holder.noticeImg.setBackgroundResource(R.drawable.logo_default_big);
                holder.noticeImg.setPictureUrl(noticeBean.imgurl);
            }
            holder.noticeText.setText(noticeBean.message);
            // The link label is fixed text, not taken from the bean.
            holder.noticeLinkname.setText("查看详情");
            // The listener sits on itemLayout rather than on the link label, so a tap anywhere
            // inside that layout opens the scheme and logs the detail-card click.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemaInvokeUtil.invoke(mContext, noticeBean.scheme);
                    CountPvClickUtil.recordCommonClick("car_aide_info_details_card");
                }
            });
        }
    }

    /**
     * Static because it uses no adapter state; it looks up the card's views once per inflation.
     */
    static class NoticeDetailHolder extends RecyclerView.ViewHolder {
        private LinearLayout noticeTimeLayout;
        private TextView noticeTime;
        private ImageTextView noticeText;
        private LinearLayout noticeLinknameLayout;
        private TextView noticeLinkname;
        private LinearLayout itemLayout;
        private Space space;
        private AHPictureView noticeImg;
        private View line;

        public NoticeDetailHolder(View itemView) {
            super(itemView);
            noticeTimeLayout = (LinearLayout) itemView.findViewById(R.id.notice_time_layout);
            noticeTime = (TextView) itemView.findViewById(R.id.notice_time);
            noticeText = (ImageTextView) itemView.findViewById(R.id.notice_text);
            noticeLinknameLayout = (LinearLayout) itemView.findViewById(R.id.notice_linkname_layout);
            noticeLinkname = (TextView) itemView.findViewById(R.id.notice_linkname);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            space = (Space) itemView.findViewById(R.id.notice_top_space);

            noticeImg = (AHPictureView) itemView.findViewById(R.id.notice_img);
            line = itemView.findViewById(R.id.notice_line);
        }
    }

}
