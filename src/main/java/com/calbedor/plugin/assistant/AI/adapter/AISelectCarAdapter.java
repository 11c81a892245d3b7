/*
 * Shows SelectCarBean records as car cards in a RecyclerView, filling each card from the record's
 * seriesInfoBean. BaseLoadAdapter holds the data and any extra views. Every record uses the common
 * type, whose holder, the nested AiSelectCarItemViewHolder, is built from an inflated layout plus
 * a picture view added in code. Binding maps the adapter position to a data index and sets the
 * texts, the picture, a range-or-fuel label and margins based on position. It then installs a
 * click handler that opens the record's scheme, dismisses the AIWorkerManager instance and records
 * a click with the series id.
 */
package com.calbedor.plugin.assistant.AI.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.ahai.InflaterUtils;
import com.calbedor.ahai.view.AISelectCarView;
import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.plugin.assistant.AI.AIWorkerManager;
import com.calbedor.plugin.assistant.mvp.model.bean.SelectCarBean;
import com.calbedor.plugin.assistant.mvp.ui.adapter.BaseLoadAdapter;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

import java.util.List;

public class AISelectCarAdapter extends BaseLoadAdapter<SelectCarBean> {
    public AISelectCarAdapter(Context context, List<SelectCarBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected int getViewType(int position, SelectCarBean data) {
        // Every record is the common type; other types come only from the base adapter.
        return TYPE_COMMON_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (isCommonItemView(viewType)) {
            View itemView = InflaterUtils.getLayoutForSelectCarItem(mContext, viewGroup);
            // When the holder is created, the big default drawable becomes the picture view's
            // background.
            holder = new AiSelectCarItemViewHolder(itemView);
            ((AiSelectCarItemViewHolder) holder).mImageView.setBackgroundDrawable(InflaterUtils.getDrawableForAIdefaultBig(mContext));
        } else {
            holder = super.onCreateViewHolder(viewGroup, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final int viewType = viewHolder.getItemViewType();
        if (isCommonItemView(viewType)) {
            // Subtracting the header count gives the data index: with one header, adapter position
            // 1 binds record 0.
            bindCommonItem(viewHolder, position - getHeaderCount());
        }
    }

    private void bindCommonItem(RecyclerView.ViewHolder viewHolder, int position) {
        // Every record must carry a non-null seriesInfoBean, because each field read below goes
        // through it.
        final SelectCarBean item = getItem(position);
        if (viewHolder instanceof AiSelectCarItemViewHolder) {
            AiSelectCarItemViewHolder holder = (AiSelectCarItemViewHolder) viewHolder;
            View itemLayout = holder.mItemLayout;
            // At bind time the background comes from getDrawableForAIdefault, while
            // getDrawableForAIdefaultBig is used only at creation. The record's picture URL is
            // then requested.
            holder.mImageView.setBackgroundDrawable(InflaterUtils.getDrawableForAIdefault(mContext));
            holder.mImageView.setPictureUrl(item.seriesInfoBean.imgurl);
            holder.mAiSelectCarTitle.setText(item.seriesInfoBean.seriesname);
            holder.mAiSelectCarPrice.setText(item.seriesInfoBean.price);
            holder.mAiSelectCarKoubieValue.setText(item.seriesInfoBean.koubei);
            holder.mAiSelectCarYouhaoValue.setText(item.seriesInfoBean.oil);
            // An isbattery value of 1 labels the value as range (续航). Any other value, 0 included,
            // labels it fuel use (油耗). The value itself always comes from the oil field.
            if( 1 == item.seriesInfoBean.isbattery ) {
                holder.mAiSelectCarYouhaoTitle.setText("续航");
            }else{
                holder.mAiSelectCarYouhaoTitle.setText("油耗");
            }
            RecyclerView.LayoutParams layoutParams;
            // Margins follow the data index. The first card gets 15dp left and 5dp right, the last
            // gets 5dp and 15dp, and middle cards get 5dp on each side, giving 10dp between
            // neighbours. A single record takes this first branch.
            if (position == 0) {
                layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                // If the layout has no params yet, new MATCH_PARENT params are made so the margins
                // can still be set and applied below.
                if( layoutParams == null ) {
                    layoutParams = new RecyclerView.LayoutParams( RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.MATCH_PARENT);
                }
                layoutParams.leftMargin = ScreenUtils.dpToPxInt(mContext, 15);
                layoutParams.rightMargin = ScreenUtils.dpToPxInt(mContext, 5);
            } else if (position == getDataCount() - 1) {
                layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                if( layoutParams == null ) {
                    layoutParams = new RecyclerView.LayoutParams( RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.MATCH_PARENT);
                }
                layoutParams.leftMargin = ScreenUtils.dpToPxInt(mContext, 5);
                layoutParams.rightMargin = ScreenUtils.dpToPxInt(mContext, 15);
            } else {
                layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
                if( layoutParams == null ) {
                    layoutParams = new RecyclerView.LayoutParams( RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.MATCH_PARENT);
                }
                layoutParams.leftMargin = ScreenUtils.dpToPxInt(mContext, 5);
                layoutParams.rightMargin = ScreenUtils.dpToPxInt(mContext, 5);
            }
            // Writing the params back applies the new margins.
            itemLayout.setLayoutParams(layoutParams);
            // The listener captures both scheme and item. The series id is read from item when the
            // click happens, not at bind time.
            final String scheme = item.scheme;
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that come too fast after the previous one are ignored, so the scheme
                    // opens once per deliberate tap.
                    if( !ClickUtil.isFastDoubleClick()) {
                        SchemaInvokeUtil.invoke(mContext, scheme);
                        AIWorkerManager.getInstance().dismiss();
                        CountPvClickUtil.recordCommonClickWithSeriesId(item.seriesInfoBean.seriesid,"car_aide_jjxm_test_window_choice_car");
                    }
                }
            });
        }
    }

    /**
     * Non-static inner class, so its constructor can use the adapter's mContext to create the
     * picture view. The fields keep the card's child views so that binding needs no further
     * lookups.
     */
    public class AiSelectCarItemViewHolder extends RecyclerView.ViewHolder{
        LinearLayout    mItemLayout;
        RelativeLayout  mAiSelectCarImgLayout;
        TextView        mAiSelectCarTitle;
        TextView        mAiSelectCarPrice;
        TextView        mAiSelectCarKoubieTitle;
        TextView        mAiSelectCarKoubieValue;
        TextView        mAiSelectCarYouhaoTitle;
        TextView        mAiSelectCarYouhaoValue;
        AHPictureView mImageView;

        public AiSelectCarItemViewHolder(View convertView) {
            super(convertView);
            // AISelectCarView finds the children in the inflated view, and the holder copies out
            // the references it binds.
            AISelectCarView carView = new AISelectCarView(convertView);
            mItemLayout = carView.mItemLayout;
            mAiSelectCarImgLayout = carView.mAiSelectCarImgLayout;
            mAiSelectCarTitle = carView.mAiSelectCarTitle;
            mAiSelectCarPrice = carView.mAiSelectCarPrice;
            mAiSelectCarKoubieTitle = carView.mAiSelectCarKoubieTitle;
            mAiSelectCarKoubieValue = carView.mAiSelectCarKoubieValue;
            mAiSelectCarYouhaoTitle = carView.mAiSelectCarYouhaoTitle;
            mAiSelectCarYouhaoValue = carView.mAiSelectCarYouhaoValue;

            // The picture view is created in code and inserted at index 0, so it sits beneath the
            // other children of the image layout. It fills the layout and crops to fit.
            mImageView = new AHPictureView(mContext);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mAiSelectCarImgLayout.addView(mImageView,0);
        }
    }


}
