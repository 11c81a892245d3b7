/*
 * Shows mixed history entries, using each HistoryBean's typeid directly as its view type, so each
 * listed typeid gets its own layout. TYPEID_CAR_CHEXI and TYPEID_CAR_CHEXING entries use
 * CarViewHolder, which adds a price view; the five other listed typeids use TitleViewHolder.
 * Header and footer types pass through to BaseLoadAdapter. Binding fills title and image, sets a
 * left margin by position, and adds a tap that opens the scheme, records a click and finishes the
 * hosting AssistantHistoryActivity.
 */
package com.calbedor.plugin.assistant.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.HistoryBean;
import com.calbedor.plugin.assistant.mvp.ui.activity.AssistantHistoryActivity;
import com.calbedor.plugin.assistant.util.AssistantProviderUtils;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

import java.util.List;

public class HistoryPageAdapter extends BaseLoadAdapter<HistoryBean> {
    public HistoryPageAdapter(Context context, List<HistoryBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected int getViewType(int position, HistoryBean data) {
        // typeid must stay below TYPE_BASE_HEADER_VIEW and differ from the three footer constants;
        // otherwise isCommonItemView treats the row as a header or footer.
        return data.typeid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Each typeid picks its own layout; the holder class only decides which views are looked
        // up in it.
        if (isCommonItemView(viewType)) {
            View v;
            holder = null;
            switch (viewType) {
                case AssistantProviderUtils.TYPEID_CAR_CHEXI:
                    v = inflater.inflate(R.layout.layout_history_page_chexi_item, viewGroup, false);
                    holder = new CarViewHolder(v);
                    break;
                case AssistantProviderUtils.TYPEID_CAR_CHEXING:
                    v = inflater.inflate(R.layout.layout_history_page_chexing_item, viewGroup, false);
                    holder = new CarViewHolder(v);
                    break;
                case AssistantProviderUtils.TYPEID_ARTICLE_NEWS:
                    v = inflater.inflate(R.layout.layout_history_page_zixun_item, viewGroup, false);
                    holder = new TitleViewHolder(v);
                    break;
                case AssistantProviderUtils.TYPEID_CLUB_LUNTAN:
                    v = inflater.inflate(R.layout.layout_history_page_luntan_item, viewGroup, false);
                    holder = new TitleViewHolder(v);
                    break;
                case AssistantProviderUtils.TYPEID_CLUB_TIEZI:
                    v = inflater.inflate(R.layout.layout_history_page_tiezi_item, viewGroup, false);
                    holder = new TitleViewHolder(v);
                    break;
                case AssistantProviderUtils.TYPEID_ARTICLE_SHIPIN:
                    v = inflater.inflate(R.layout.layout_history_page_shipin_item, viewGroup, false);
                    holder = new TitleViewHolder(v);
                    break;
                case AssistantProviderUtils.TYPEID_UCHUANG_CHEJIAHAO:
                    v = inflater.inflate(R.layout.layout_history_page_chejiahao_item, viewGroup, false);
                    holder = new TitleViewHolder(v);
                    break;
                default:
                    break;
            }
        } else {
            holder = super.onCreateViewHolder(viewGroup, viewType);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder is marked not recyclable, so it is not handed to another position.
        holder.setIsRecyclable(false);
        int viewType = holder.getItemViewType();
        if (isCommonItemView(viewType)) {
            // position counts headers, so it is shifted to a data index.
            final HistoryBean item = getItem(position - getHeaderCount());

            if (holder instanceof TitleViewHolder) {
                // An empty title leaves both title views with whatever text they already hold; the
                // image URL is set in every case, empty or not.
                if (!TextUtils.isEmpty(item.title)) {
                    ((TitleViewHolder) holder).mAssistantHistoryPageItemTitle.setText(item.title);
                    ((TitleViewHolder) holder).mAssistantHistoryPageContentTitle.setText(item.title);
                }
                ((TitleViewHolder) holder).mAssistantHistoryPageItemImg.setPictureUrl(item.imageurl);
            } else if (holder instanceof CarViewHolder) {
                // The price field depends on typeid: series price for TYPEID_CAR_CHEXI, spec price
                // for TYPEID_CAR_CHEXING; an empty price leaves the view's text unchanged.
                if (item.typeid == AssistantProviderUtils.TYPEID_CAR_CHEXI && !TextUtils.isEmpty(item.parma_car_series_price)) {
                    ((CarViewHolder) holder).mAssistantHistoryPageItemCarPrice.setText(item.parma_car_series_price);
                } else if (item.typeid == AssistantProviderUtils.TYPEID_CAR_CHEXING && !TextUtils.isEmpty(item.parma_car_spec_price)) {
                    ((CarViewHolder) holder).mAssistantHistoryPageItemCarPrice.setText(item.parma_car_spec_price);
                }
                if (!TextUtils.isEmpty(item.title)) {
                    ((CarViewHolder) holder).mAssistantHistoryPageItemTitle.setText(item.title);
                    ((CarViewHolder) holder).mAssistantHistoryPageItemCarTitle.setText(item.title);
                }

                ((CarViewHolder) holder).mAssistantHistoryPageItemImg.setPictureUrl(item.imageurl);
            }

            // The margin applies to both holder kinds. position counts headers, so with one header
            // the first entry gets 5dp, not 15dp.
            View itemLayout = holder.itemView;
            RecyclerView.LayoutParams layoutParams;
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
                    // Acts only when the context is an AssistantHistoryActivity; the recorded
                    // click tag differs from HistoryCarAdapter's.
                    if (mContext instanceof AssistantHistoryActivity) {
                        SchemaInvokeUtil.invoke(mContext, item.scheme);
                        CountPvClickUtil.recordCommonClick("car_aide_jjxm_app_ball_history");
                        ((AssistantHistoryActivity) mContext).finish();
                    }
                }
            });
        }

    }

    /**
     * Views for TYPEID_CAR_CHEXI and TYPEID_CAR_CHEXING rows: item title and car title get the
     * same text, plus a price view and an image.
     */
    static class CarViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        TextView mAssistantHistoryPageItemTitle;
        TextView mAssistantHistoryPageItemCarTitle;
        TextView mAssistantHistoryPageItemCarPrice;
        AHPictureView mAssistantHistoryPageItemImg;

        CarViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView.findViewById(R.id.itemView);
            mAssistantHistoryPageItemTitle = (TextView) itemView.findViewById(R.id.assistant_history_page_item_title);
            mAssistantHistoryPageItemCarTitle = (TextView) itemView.findViewById(R.id.assistant_history_page_item_car_title);
            mAssistantHistoryPageItemCarPrice = (TextView) itemView.findViewById(R.id.assistant_history_page_item_car_price);
            mAssistantHistoryPageItemImg = (AHPictureView) itemView.findViewById(R.id.assistant_history_page_item_img);
        }
    }

    /**
     * Views for the other listed typeids: item title and content title get the same text, plus an
     * image.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        TextView mAssistantHistoryPageItemTitle;
        AHPictureView mAssistantHistoryPageItemImg;
        TextView mAssistantHistoryPageContentTitle;

        TitleViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView.findViewById(R.id.itemView);
            mAssistantHistoryPageItemTitle = (TextView) itemView.findViewById(R.id.assistant_history_page_item_title);
            mAssistantHistoryPageItemImg = (AHPictureView) itemView.findViewById(R.id.assistant_history_page_item_img);
            mAssistantHistoryPageContentTitle = (TextView) itemView.findViewById(R.id.assistant_history_page_content_title);
        }
    }
}
