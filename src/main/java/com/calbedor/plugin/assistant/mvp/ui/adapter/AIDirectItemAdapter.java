/*
 * Shows one horizontal row of tiles for the shortcut screen, either series or clubs as given by
 * currentType, where each item's own type picks a "+" tile or a normal tile. Binding draws each
 * tile and sends taps, long presses and delete taps to the OnDirectItemListener. It passes this
 * adapter and the bind-time position, so the listener can read or remove the item. The
 * isShowDelete flag on each item drives both the delete mark on normal tiles and the greyed "+"
 * icon, so delete mode appears by changing those flags and redrawing. The two ends of the row get
 * a 12dp outer margin.
 */
package com.calbedor.plugin.assistant.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.AIDirectBean;

import java.util.List;

/**
 * 车系或论坛列表
 */
public class AIDirectItemAdapter extends BaseLoadAdapter<AIDirectBean.AIDirectItem> {

    private static final String TAG = "AIDirectItemAdapter";
    /**
     * Values of AIDirectItem.type: 1 selects the "+" tile layout and 2 the normal tile layout.
     */
    public static final int TYPE_ADD_ITEM = 1;
    public static final int TYPE_NORMAL_ITEM = 2;
    /**
     * Row type passed unchanged to onItemClick and onItemAddClick, so the listener knows which
     * page to open.
     */
    private int mCurrentType;
    /**
     * Set through setOnItemListener. Every callback below checks it for null, so a row without a
     * listener still draws but ignores taps.
     */
    OnDirectItemListener itemListener;

    public AIDirectItemAdapter(Context context, List<AIDirectBean.AIDirectItem> datas, int currentType,boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
        mCurrentType = currentType;
    }

    @Override
    protected int getViewType(int position, AIDirectBean.AIDirectItem data) {
        return data.type;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder itemViewHolder = null;
        if (isCommonItemView(viewType)) {
            switch (viewType) {
                case TYPE_ADD_ITEM:
                    View addView = mInflater.inflate(R.layout.layout_direct_item_add, viewGroup, false);
                    itemViewHolder = new AddViewHolder(mContext, addView);
                    break;
                case TYPE_NORMAL_ITEM:
                    View normalView = mInflater.inflate(R.layout.layout_direct_item_normal, viewGroup, false);
                    itemViewHolder = new NormalViewHolder(mContext, normalView);
                    break;
            }
        } else {
            itemViewHolder = super.onCreateViewHolder(viewGroup, viewType);
        }
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Click listeners below capture this position, not the adapter position at tap time.
        holder.setIsRecyclable(false);
        int viewType = holder.getItemViewType();
        if (isCommonItemView(viewType)) {
            final AIDirectBean.AIDirectItem mDirectBean = getItem(position - getHeaderCount());
            if (holder instanceof AddViewHolder) {
                //编辑态，＋号变灰
                AddViewHolder addViewHolder = (AddViewHolder)holder;
                // The "+" icon is greyed in delete mode, or once the list holds more than 7
                // entries (7 tiles plus "+"), which matches the parent's NUM_TOTAL limit of 7.
                if (mDirectBean.isShowDelete||getDataCount()>7){
                    addViewHolder.mAiDirectItemAdd.setImageResource(R.drawable.direct_add_hui);
                }else {
                    addViewHolder.mAiDirectItemAdd.setImageResource(R.drawable.direct_add);
                }
                // Taps reach the listener even when the icon is grey; the parent decides whether
                // to act.
                addViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemAddClick(mCurrentType, AIDirectItemAdapter.this, v, position);
                        }
                    }
                });
            } else if (holder instanceof NormalViewHolder) {
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                normalViewHolder.mAiDirectItemNormalTitle.setText(mDirectBean.title);
                normalViewHolder.mAiDirectItemNormalImg.setPictureUrl(mDirectBean.imageUrl);
                // The delete mark is visible only in delete mode.
                if (mDirectBean.isShowDelete) {
                    normalViewHolder.mAiDirectItemNormalDelete.setVisibility(View.VISIBLE);
                } else {
                    normalViewHolder.mAiDirectItemNormalDelete.setVisibility(View.GONE);
                }
                normalViewHolder.mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemClick(mCurrentType, AIDirectItemAdapter.this, v, position);
                        }
                    }
                });
                //长按进入编辑状态
                normalViewHolder.mRootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemLongClick(AIDirectItemAdapter.this, v, position);
                        }
                        // Returning false leaves the press unconsumed, so the normal click can
                        // still fire on release. The parent's onItemClick then skips it, because
                        // the long press has already set isShowDelete.
                        return false;
                    }
                });
                normalViewHolder.mAiDirectItemNormalDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemDeleteClick(AIDirectItemAdapter.this, v, position);
                        }
                    }
                });
            }
        }

        //设置Item的间距，首/尾
        View normalItemV = holder.itemView;
        // The first position gets a 12dp left margin and the last a 12dp right margin. A row with
        // a single entry takes only the first branch, and the last-item branch also needs more
        // than one data item. Margins are set on the existing layout params and never reset.
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) normalItemV.getLayoutParams();
            layoutParams.leftMargin = ScreenUtils.dpToPxInt(mContext, 12);
        } else if (position == getItemCount() - 1) {
            if (getDataCount()>1){
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) normalItemV.getLayoutParams();
                layoutParams.rightMargin = ScreenUtils.dpToPxInt(mContext, 12);
            }
        }
    }

    /**
     * Sets the flag on every item, the "+" tile included, and redraws only this row. Unlike the
     * parent's refreshDeleteIcon, nothing is saved.
     */
    public void setShowDeleteIcon(boolean isShow) {
        AIDirectBean.AIDirectItem mNewBean;
        for (int i = 0; i < getAllData().size(); i++) {
            mNewBean = getItem(i);
            mNewBean.isShowDelete = isShow;
        }
        notifyDataSetChanged();
    }

    public void setOnItemListener(AIDirectItemAdapter.OnDirectItemListener listener) {
        itemListener = listener;
    }

    /**
     * Implemented by AIDirectAdapter for each tile row it binds.
     */
    interface OnDirectItemListener {
        void onItemClick(int currentType, BaseLoadAdapter adapter, View view, int position);
        void onItemLongClick(BaseLoadAdapter adapter, View view, int position);
        void onItemDeleteClick(BaseLoadAdapter adapter, View view, int pos);
        void onItemAddClick(int currentType, BaseLoadAdapter adapter, View view, int position);
    }

    /**
     * Holder for the "+" tile, whose image switches between the normal and grey icons.
     */
    static class AddViewHolder extends AbsItemViewHolder {

        private AHPictureView mAiDirectItemAdd;

        public AddViewHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
            mAiDirectItemAdd = (AHPictureView) itemView.findViewById(R.id.ai_direct_item_add);
        }
    }

    /**
     * Holder for a normal tile. The root view takes taps and long presses, and
     * mAiDirectItemNormalDelete is the delete mark with its own tap handler.
     */
    static class NormalViewHolder extends AbsItemViewHolder {

        private RelativeLayout mRootView;
        private TextView mAiDirectItemNormalTitle;
        private AHPictureView mAiDirectItemNormalImg;
        private AHPictureView mAiDirectItemNormalDelete;

        public NormalViewHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
            mRootView = (RelativeLayout) itemView.findViewById(R.id.item_view);
            mAiDirectItemNormalTitle = (TextView) itemView.findViewById(R.id.ai_direct_item_normal_title);
            mAiDirectItemNormalImg = (AHPictureView) itemView.findViewById(R.id.ai_direct_item_normal_img);
            mAiDirectItemNormalDelete = (AHPictureView) itemView.findViewById(R.id.ai_direct_item_delete);
        }
    }

}
