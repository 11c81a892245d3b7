/*
 * Shows notice categories in a RecyclerView built on BaseLoadAdapter, each row with an icon,
 * title, latest message, date and an unread badge. onCreateViewHolder inflates item rows,
 * onBindViewHolder maps the adapter position to a data index, and bindCommonItem fills the row and
 * wires its listeners. A tap clears the unread count through the hosting NoticeActivity's
 * presenter and opens the notice's scheme. A long press on a notice whose type is not 4 offers to
 * unsubscribe and removes the row from the list returned by getAllData.
 */
package com.calbedor.plugin.assistant.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.java.StringUtils;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.NoticeBean;
import com.calbedor.plugin.assistant.mvp.presenter.NoticePresenterImpl;
import com.calbedor.plugin.assistant.mvp.ui.activity.NoticeActivity;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

import java.util.List;

public class NoticeAdapter extends BaseLoadAdapter<NoticeBean> {

    public NoticeAdapter(Context context, List datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }


    /**
     * Every data row uses the same item view type, so every row this method types is built as a
     * NoticeHolder.
     */
    @Override
    protected int getViewType(int position, NoticeBean data) {
        return TYPE_COMMON_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Only item rows get the notice layout; any other view type is left to the base adapter.
        if (isCommonItemView(viewType)) {
            View v = inflater.inflate(R.layout.layout_notice_item, parent, false);
            holder = new NoticeHolder(v);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = viewHolder.getItemViewType();
        if (isCommonItemView(viewType)) {
            // Header rows come before the data in adapter positions, so subtracting their count
            // gives the data index; with two headers, adapter position 5 binds item 3.
            bindCommonItem(viewHolder, position - getHeaderCount());
        }
    }

    private void bindCommonItem(RecyclerView.ViewHolder viewHolder, int position) {
        final NoticeBean noticeBean = getItem(position);
        if (viewHolder instanceof NoticeHolder) {
            NoticeHolder holder = (NoticeHolder) viewHolder;
            holder.mAssistantNoticeRvItemIcon.setPictureUrl(noticeBean.iconurl);
            holder.mAssistantNoticeRvItemTitle.setText(noticeBean.typename);
            holder.mAssistantNoticeRvItemText.setText(noticeBean.message);
            holder.mAssistantNoticeRvItemTime.setText(noticeBean.date);
            // msgcount is held as a string and parsed with 0 as the fallback value.
            int num = StringUtils.getInt(noticeBean.msgcount, 0);
            if (num > 0) {
                holder.mAssistantNoticeItemNum.setVisibility(View.VISIBLE);
                // Counts of 100 or more are capped in the badge, so 150 shows "99+" while 42 shows
                // "42".
                holder.mAssistantNoticeItemNum.setText(num >= 100 ? "99+" : num + "");
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift when a count appears or clears.
                holder.mAssistantNoticeItemNum.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are ignored, so one tap does not clear the count and open
                    // the scheme twice.
                    if (!ClickUtil.isFastDoubleClick()) {
                        // The presenter is reached through the hosting activity, so with any other
                        // Context the tap does nothing.
                        if (mContext instanceof NoticeActivity) {
                            if (StringUtils.getInt(noticeBean.msgcount, 0) > 0) {
                                // The count is zeroed on the bean before notifyDataSetChanged
                                // rebinds the rows, so the badge hides at once; the presenter gets
                                // the type as a string and the action value "4".
                                noticeBean.msgcount = 0 + "";
                                ((NoticePresenterImpl) ((NoticeActivity) mContext).getPresenter()).updateNoticeByType(noticeBean.type + "", "4");
                                notifyDataSetChanged();
                            }
                            SchemaInvokeUtil.invoke(mContext, noticeBean.scheme);
                            CountPvClickUtil.caraideInfoListClick(noticeBean.type + "");
                        }
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Notices of type 4 show no dialog, but the long press is still consumed.
                    if (noticeBean.type != 4) {
                        AHCustomDialog.showOKAndCancelDialog(mContext, "", "是否取消订阅", "是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row disappears immediately; the presenter is then told with
                                // action "2".
                                getAllData().remove(noticeBean);
                                notifyDataSetChanged();
                                ((NoticePresenterImpl) ((NoticeActivity) mContext).getPresenter()).updateNoticeByType(noticeBean.type + "", "2");
                                CountPvClickUtil.recordCommonClick("car_aide_xx_cancle");
                                // Removing the last entry makes the activity call
                                // showWindowLoadingLayout(3) rather than leave an empty list.
                                if (getAllData().size() == 0) {
                                    ((NoticeActivity) mContext).showWindowLoadingLayout(3);
                                }
                            }
                        }, "否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not repeat the
     * findViewById calls.
     */
    class NoticeHolder extends RecyclerView.ViewHolder {
        private AHPictureView mAssistantNoticeRvItemIcon;
        private TextView mAssistantNoticeItemNum;
        private TextView mAssistantNoticeRvItemTitle;
        private TextView mAssistantNoticeRvItemTime;
        private TextView mAssistantNoticeRvItemText;

        public NoticeHolder(View itemView) {
            super(itemView);
            mAssistantNoticeRvItemIcon = (AHPictureView) itemView.findViewById(R.id.assistant_notice_rv_item_icon);
            mAssistantNoticeItemNum = (TextView) itemView.findViewById(R.id.assistant_notice_item_num);
            mAssistantNoticeRvItemTitle = (TextView) itemView.findViewById(R.id.assistant_notice_rv_item_title);
            mAssistantNoticeRvItemTime = (TextView) itemView.findViewById(R.id.assistant_notice_rv_item_time);
            mAssistantNoticeRvItemText = (TextView) itemView.findViewById(R.id.assistant_notice_rv_item_text);

        }
    }
}
