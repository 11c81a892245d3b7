/*
 * Turns a list of NewCarInfoBean records into car cards in a RecyclerView, with BaseLoadAdapter
 * holding the data and any extra views. Every record gets the common view type, and its card is
 * inflated through InflaterUtils; any other type goes to the base adapter. Binding maps the
 * adapter position to a data index. bindCommonItem then fills the texts and picture, sets the
 * outer margins by position and installs a click handler. A click opens the record's scheme,
 * dismisses the AIWorkerManager instance and records a click event.
 */
package com.calbedor.plugin.assistant.AI.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.ahai.InflaterUtils;
import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.plugin.assistant.AI.AIWorkerManager;
import com.calbedor.plugin.assistant.AI.view.NewCarItemViewHolder;
import com.calbedor.plugin.assistant.mvp.model.bean.NewCarInfoBean;
import com.calbedor.plugin.assistant.mvp.ui.adapter.BaseLoadAdapter;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

import java.util.List;

public class AINewCarAdapter extends BaseLoadAdapter<NewCarInfoBean> {
    public AINewCarAdapter(Context context, List<NewCarInfoBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected int getViewType(int position, NewCarInfoBean data) {
        // Each record maps to the common type, so only views that the base adapter adds take the
        // other branches.
        return TYPE_COMMON_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (isCommonItemView(viewType)) {
            View itemView = InflaterUtils.getLayoutForNewCarItem(mContext, viewGroup);
            // The default drawable is set as soon as the holder is built, so a card shows it
            // before any binding.
            holder = new NewCarItemViewHolder(itemView);
            ((NewCarItemViewHolder) holder).logo.setImageDrawable(InflaterUtils.getDrawableForAIdefaultBig(mContext));
        } else {
            holder = super.onCreateViewHolder(viewGroup, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final int viewType = viewHolder.getItemViewType();
        if (isCommonItemView(viewType)) {
            // Subtracting the header count turns the adapter position into a data index: with one
            // header, adapter position 1 binds record 0.
            bindCommonItem(viewHolder, position - getHeaderCount());
        }
    }

    private void bindCommonItem(RecyclerView.ViewHolder viewHolder, int position) {
        final NewCarInfoBean carInfoBean = getItem(position);
        if (viewHolder instanceof NewCarItemViewHolder) {
            NewCarItemViewHolder holder = (NewCarItemViewHolder) viewHolder;
            View itemLayout = holder.itemLayout;
            holder.title.setText(carInfoBean.seriesname);
            // The default drawable replaces whatever a recycled holder showed last, and then the
            // record's picture URL is requested.
            holder.logo.setImageDrawable(InflaterUtils.getDrawableForAIdefaultBig(mContext));
            holder.logo.setPictureUrl(carInfoBean.imgurl);
            holder.price.setText(carInfoBean.price);
            holder.shangshi_time_value.setText(carInfoBean.time);
            holder.gengxin_value.setText(carInfoBean.lablename);
            RecyclerView.LayoutParams layoutParams;
            // Margins depend on the data index. The first card gets 15dp left and 5dp right, the
            // last gets 5dp and 15dp, and the others get 5dp on both sides, so neighbours sit 10dp
            // apart. With a single record, index 0 takes this first branch.
            if (position == 0) {
                // The cast requires the item layout to already carry RecyclerView.LayoutParams.
                layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                layoutParams.leftMargin = ScreenUtils.dpToPxInt(mContext, 15);
                layoutParams.rightMargin = ScreenUtils.dpToPxInt(mContext, 5);
            } else if (position == getDataCount() - 1) {
                layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                layoutParams.leftMargin = ScreenUtils.dpToPxInt(mContext, 5);
                layoutParams.rightMargin = ScreenUtils.dpToPxInt(mContext, 15);
            } else {
                layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                layoutParams.leftMargin = ScreenUtils.dpToPxInt(mContext, 5);
                layoutParams.rightMargin = ScreenUtils.dpToPxInt(mContext, 5);
            }
            // Writing the params back makes the view apply the changed margins.
            itemLayout.setLayoutParams(layoutParams);
            final String seriesid = carInfoBean.seriesid;
            final String scheme = carInfoBean.scheme;
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that come too fast after the previous one are ignored, so the scheme is
                    // not opened twice in a row.
                    if (!ClickUtil.isFastDoubleClick()) {
                        SchemaInvokeUtil.invoke(mContext,scheme);
                        AIWorkerManager.getInstance().dismiss();
                        CountPvClickUtil.recordCommonClick("car_aide_jjxm_main_newcard");
                    }
                }
            });
        }
    }
}
