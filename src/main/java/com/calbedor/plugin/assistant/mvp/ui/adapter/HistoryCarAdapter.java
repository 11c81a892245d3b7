/*
 * Shows car history entries of HistoryBean, all as one common item type, and leaves headers and
 * the footer to BaseLoadAdapter. Each bound item is first passed to
 * AssistantParseUtil.parseCarContentHistoryData, then its title and image are filled in. A tap
 * opens the item's scheme, records a click and finishes the hosting AssistantHistoryActivity.
 */
package com.calbedor.plugin.assistant.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.HistoryBean;
import com.calbedor.plugin.assistant.mvp.model.task.AssistantParseUtil;
import com.calbedor.plugin.assistant.mvp.ui.activity.AssistantHistoryActivity;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

import java.util.List;

public class HistoryCarAdapter  extends BaseLoadAdapter<HistoryBean> {

    public HistoryCarAdapter(Context context, List<HistoryBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected int getViewType(int position, HistoryBean data) {
        // Every data item shares one view type, so all use the same layout.
        return TYPE_COMMON_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Header and footer types go to the base class, which wraps the header view or the shared
        // footer container.
        if (isCommonItemView(viewType)) {
            View v = inflater.inflate(R.layout.layout_history_car_item, viewGroup, false);
            holder = new ViewHolder(v);
        } else {
            holder = super.onCreateViewHolder(viewGroup, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder is marked not recyclable, so it is not handed to another position.
        holder.setIsRecyclable(false);
        final int viewType = holder.getItemViewType();
        if (isCommonItemView(viewType)) {
            // position counts headers, so it is shifted to a data index.
            final HistoryBean item = getItem(position - getHeaderCount());

            if (holder instanceof ViewHolder) {
                View itemLayout = holder.itemView;
                AssistantParseUtil.parseCarContentHistoryData(item);
                ((ViewHolder) holder).mAssistantHistoryCarItemTitle.setText(item.title);
                ((ViewHolder) holder).mAssistantHistoryCarItemImg.setBackgroundResource(R.drawable.logo_default_small);
                // The default logo is set as background first, so it stays when imageurl is empty.
                if (!TextUtils.isEmpty(item.imageurl)) {
                    ((ViewHolder) holder).mAssistantHistoryCarItemImg.setPictureUrl(item.imageurl);
                }

                RecyclerView.LayoutParams layoutParams;
                // position is the adapter position including headers; only position 0 gets the
                // 15dp left margin, every other item 5dp.
                if (position == 0) {
                    layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                    layoutParams.leftMargin = ScreenUtils.dpToPxInt(mContext, 15f);
                } else {
                    layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                    layoutParams.leftMargin = ScreenUtils.dpToPxInt(mContext, 5f);
                }

                itemLayout.setLayoutParams(layoutParams);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click does nothing unless the adapter's context is an
                        // AssistantHistoryActivity, which it then finishes after opening the
                        // scheme.
                        if (mContext instanceof AssistantHistoryActivity) {
                            SchemaInvokeUtil.invoke(mContext, item.scheme);
                            CountPvClickUtil.recordCommonClick("car_aide_jjxm_app_ball_history_car");
                            ((AssistantHistoryActivity) mContext).finish();
                        }
                    }

                });
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mItemView;
        AHPictureView mAssistantHistoryCarItemImg;
        TextView mAssistantHistoryCarItemTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // The layout's itemView must be a RelativeLayout for this cast to succeed.
            mItemView = (RelativeLayout) itemView.findViewById(R.id.itemView);
            mAssistantHistoryCarItemImg = (AHPictureView) itemView.findViewById(R.id.assistant_history_car_item_img);
            mAssistantHistoryCarItemTitle = (TextView) itemView.findViewById(R.id.assistant_history_car_item_title);
        }
    }
}
