/*
 * Drives the shortcut screen's vertical list, where each row bean's type picks a title row, a
 * horizontal row of series or club tiles, or a closing "more" row. Each tile row is bound to a new
 * AIDirectItemAdapter kept in adapterHashMap by row type. Callbacks from those child adapters
 * navigate, enter delete mode, remove tiles or open pickers. The code assumes each title row sits
 * directly before its tile row, and that each tile list ends with a "+" tile that is left out of
 * all counts. Tile and delete-mode changes made here are saved through SPUtil under
 * Constants.KEY_ZHIDA_DATA, and the context must be an AIDirectActivity because callbacks cast it.
 */
package com.calbedor.plugin.assistant.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.commonlib.view.alert.AHToastUtil;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.mainlib.business.view.brandlistview.CarBrandWrapperActivity;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.mvp.model.bean.AIDirectBean;
import com.calbedor.plugin.assistant.mvp.ui.activity.AIDirectActivity;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.ObjectUtils;
import com.calbedor.plugin.assistant.util.SPUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

import java.util.HashMap;
import java.util.List;

public class AIDirectAdapter extends BaseLoadAdapter<AIDirectBean> {

    private static final String TAG = "AIDirectAdapter";
    /**
     * The TYPE_ constants are the row bean type values returned by getViewType. TYPE_ITEM_CHEXI
     * and TYPE_ITEM_LUNTAN also key adapterHashMap and are handed to child adapters as their
     * currentType.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM_CHEXI = 2;
    public static final int TYPE_ITEM_LUNTAN = 3;
    public static final int TYPE_MORE = 4;
    /**
     * Cap on tiles per row, not counting the "+" tile. onItemAddClick refuses with a toast once 7
     * are present, and AIDirectItemAdapter greys its "+" icon once its list holds more than 7
     * entries, that is 7 tiles plus "+".
     */
    public static final int NUM_TOTAL = 7;
    /**
     * Holds the child adapter most recently created by onBindViewHolder for each tile row type.
     * refreshDeleteIcon and addItem reach the rows only through it, so an entry exists only after
     * that row has been bound once.
     */
    private HashMap<Integer, AIDirectItemAdapter> adapterHashMap = new HashMap<>();//车系或者论坛ItemList
    /**
     * Set only by refreshDeleteIcon; while true, onItemAddClick ignores taps on the "+" tile.
     */
    private boolean isEditState;//是否是编辑状态，用来区分＋号和－号

    public AIDirectAdapter(Context context, List<AIDirectBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected int getViewType(int position, AIDirectBean data) {
        // The bean's own type field is the view type, so a bean must carry one of the TYPE_ values
        // to get a matching holder below.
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
        // Types outside the common item range are built by BaseLoadAdapter instead.
        if (isCommonItemView(viewType)) {
            switch (viewType) {
                case TYPE_TITLE:
                    View titleView = mInflater.inflate(R.layout.layout_direct_type_title, viewGroup, false);
                    itemViewHolder = new DirectTitleViewHolder(mContext, titleView);
                    break;
                case TYPE_ITEM_CHEXI:
                case TYPE_ITEM_LUNTAN:
                    View normalView = mInflater.inflate(R.layout.layout_direct_type_recycle, viewGroup, false);
                    // Tile rows scroll horizontally inside this vertical list.
                    itemViewHolder = new DirectViewHolder(mContext, normalView);
                    ((DirectViewHolder) itemViewHolder).mItemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    //设置item之间的间距
                    ((DirectViewHolder) itemViewHolder).mItemRecyclerView.addItemDecoration(new SpaceDirectItemDecoration());
                    break;
                case TYPE_MORE:
                    View moreView = mInflater.inflate(R.layout.layout_direct_item_more, viewGroup, false);
                    itemViewHolder = AbsItemViewHolder.createViewHolder(mContext, moreView);
                    break;
            }
        } else {
            itemViewHolder = super.onCreateViewHolder(viewGroup, viewType);
        }
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Holders are not recycled, so each row keeps its own views, while a new child adapter and
        // new listeners are attached on every bind.
        holder.setIsRecyclable(false);
        int viewType = holder.getItemViewType();

        if (isCommonItemView(viewType)) {
            // The data index is the adapter position minus the header count.
            final AIDirectBean mTypeBean = getItem(position - getHeaderCount());
            switch (viewType) {
                case TYPE_TITLE:
                    DirectTitleViewHolder directTitleViewHolder = (DirectTitleViewHolder) holder;
                    //设置类型文字
                    if (ObjectUtils.isNotEmpty(mTypeBean.title)) {
                        directTitleViewHolder.mAiDirectItemNormalTypeText.setText(mTypeBean.title);
                    }
                    //设置已添加和已使用个数
                    AIDirectBean mAllBean = getItem(position+1);
                    // The count comes from the tile row right after this title, read with
                    // getItem(position + 1), minus its trailing "+" tile. For example, 7 tiles
                    // plus "+" give size 8 and currentNum 7; since 7 > 5 the views show "7" and "
                    // / " plus totalNum. With 5 tiles both views stay hidden.
                    int currentNum = mAllBean.items.size()-1;//除去+号
                    if (currentNum>5){//超过5个就显示
                        directTitleViewHolder.mAiDirectItemNormalCurrentNum.setVisibility(View.VISIBLE);
                        directTitleViewHolder.mAiDirectItemNormalTotalNum.setVisibility(View.VISIBLE);
                        directTitleViewHolder.mAiDirectItemNormalCurrentNum.setText(currentNum+"");
                        if (ObjectUtils.isNotEmpty(mTypeBean.totalNum)) {
                            directTitleViewHolder.mAiDirectItemNormalTotalNum.setText(" / " + mTypeBean.totalNum);
                        }
                    }else {
                        directTitleViewHolder.mAiDirectItemNormalCurrentNum.setVisibility(View.GONE);
                        directTitleViewHolder.mAiDirectItemNormalTotalNum.setVisibility(View.GONE);
                    }

                    break;
                case TYPE_ITEM_CHEXI:
                case TYPE_ITEM_LUNTAN:
                    final DirectViewHolder directViewHolder = (DirectViewHolder) holder;
                    final int mTypeDirect = viewType;
                    final AIDirectItemAdapter mAdapter;
                    // A fresh child adapter is built over this bean's items on every bind and
                    // replaces the map entry for this type, so the map always points at the
                    // adapter of the latest bind.
                    mAdapter = new AIDirectItemAdapter(mContext, mTypeBean.items, mTypeDirect, false);
                    adapterHashMap.put(mTypeDirect,mAdapter);
                    mAdapter.setOnItemListener(new AIDirectItemAdapter.OnDirectItemListener() {
                        @Override
                        public void onItemClick(int currentType, BaseLoadAdapter adapter, View view, int position) {
                            AIDirectBean.AIDirectItem clickItem = (AIDirectBean.AIDirectItem) adapter.getItem(position);
                            // Taps are ignored while the tile shows its delete mark, so in delete
                            // mode a tap neither navigates nor finishes the screen. This also
                            // covers the release after a long press, which the child adapter
                            // leaves unconsumed.
                            if (!clickItem.isShowDelete) {
                                if (currentType == TYPE_ITEM_LUNTAN) {
                                    //去除分类，直接跳转论坛详情
                                    LogUtils.d(TAG, "点击了ITEM按钮，跳转到论坛详情");
                                    // Imported clubs are of bbstype "c"; clickItem.type is the tile kind (2), not the club type.
                                    String scheme = "autohome://club/topiclist?bbsid=" + clickItem.id + "&bbstype=c";
                                    SchemaInvokeUtil.invoke(mContext, scheme);
                                    CountPvClickUtil.recordCommonClick("car_aide_zd_club");
                                } else if (currentType == TYPE_ITEM_CHEXI) {
                                    LogUtils.d(TAG, "点击了ITEM按钮，跳转到车系详情");
                                    // Series tiles open the series page by clickItem.id, and each
                                    // kind of tap is counted under its own event key.
                                    String scheme = "autohome://car/seriesmain?seriesid=" + clickItem.id;
                                    SchemaInvokeUtil.invoke(mContext, scheme);
                                    CountPvClickUtil.recordCommonClick("car_aide_zd_series");
                                }

                                //启动新界面后关闭直达界面，保证仅存在1个直达界面
                                ((AIDirectActivity) mContext).finish();
                            }
                        }

                        //长按，变更为删除
                        @Override
                        public void onItemLongClick(BaseLoadAdapter adapter, View view, int position) {
                            // A long press on any tile switches every tile in both rows to delete
                            // mode. The activity then shows its right icon and the delete title.
                            refreshDeleteIcon(true);
                            adapter.notifyDataSetChanged();
                            ((AIDirectActivity) mContext).setRightIconVisibility(View.VISIBLE);
                            ((AIDirectActivity) mContext).setTopTitleText("删除直达");
                        }

                        //删除Item
                        @Override
                        public void onItemDeleteClick(BaseLoadAdapter adapter, View view, int pos) {
                            // pos is the tile index captured when the child adapter bound that
                            // tile.
                            adapter.remove(pos);
                            //重新计算已添加的数量，并刷新UI
                            AIDirectBean mItemBean = getItem(position - 1);
                            // Here position is the parent row's bind position, so position - 1 is
                            // the title row above it. Removing one of 7 tiles leaves size 7, so
                            // addedCount is 6 and "6" is stored before that title row is rebound.
                            int addedCount = adapter.getDataCount() - 1;//除去+号的数量
                            mItemBean.currentNum = addedCount + "";
                            //list发生变化，通知刷新相应的item
                            notifyItemChanged(position - 1);
                            //刷新本地缓存
                            SPUtil.setDataList(Constants.KEY_ZHIDA_DATA, getAllData());
                            CountPvClickUtil.recordCommonClick("car_aide_zd_delete");
                        }

                        //添加Item
                        @Override
                        public void onItemAddClick(final int currentType, BaseLoadAdapter adapter, View view, int position) {
                            AIDirectBean.AIDirectItem clickItem = (AIDirectBean.AIDirectItem) adapter.getItem(position);
                            // In delete mode the child adapter greys the "+" tile, and taps on it
                            // are dropped here.
                            if (!isEditState) {
                                //判断已添加的数量，做出相应跳转
                                int addedCount = adapter.getDataCount() - 1;//除去+号的数量
                                // With 7 tiles the list size is 8, so addedCount 7 reaches
                                // NUM_TOTAL and only the toast appears. At 6 tiles the matching
                                // picker opens.
                                if (addedCount >= NUM_TOTAL) {
                                    AHToastUtil.makeText(mContext, Toast.LENGTH_SHORT, String.format("最多可添加%d辆，请长按删除后添加", NUM_TOTAL)).show();
                                }else {
                                    if (currentType == TYPE_ITEM_LUNTAN) {
                                        //去除分类，直接跳转论坛列表
                                        LogUtils.d(TAG, "点击了添加按钮，跳转到论坛列表页面");

                                        // The club picker is opened through a scheme together with
                                        // REQUEST_CODE_CLUB_SELECT_LIST, so its result is matched
                                        // by that request code.
                                        SchemaInvokeUtil.invoke(mContext, "autohome://rninsidebrowser?url=rn%3A%2F%2FClubProject%2FRouterApp%3Ffrom%3Dpublish", Constants.REQUEST_CODE_CLUB_SELECT_LIST);
                                        CountPvClickUtil.recordCommonClick("car_aide_zd_club_plus");
                                    } else if (currentType == TYPE_ITEM_CHEXI) {
                                        LogUtils.d(TAG, "点击了添加按钮，跳转到车系列表页面");

                                        // The brand picker is started from the activity with
                                        // REQUEST_CODE_SELECT_SERIES; addItem is the method here
                                        // that puts a chosen tile into a bound row.
                                        Intent intent = new Intent(mContext, CarBrandWrapperActivity.class);
                                        intent.putExtra("mChooseDeep", 2);
                                        //onActivityResult只会回调给调用startActivityForResult所在的Activity。
                                        ((AIDirectActivity)mContext).startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_SERIES);

                                        CountPvClickUtil.recordCommonClick("car_aide_zd_series_plus");
                                    }
                                }
                            }
                        }
                    });
                    directViewHolder.mItemRecyclerView.setAdapter(mAdapter);
                    break;
                // A missing title or desc is shown as empty text.
                case TYPE_MORE:
                    ((AbsItemViewHolder) holder).setText(R.id.ai_direct_item_more_title, ObjectUtils.isEmpty(mTypeBean.title) ? "" : mTypeBean.title);
                    ((AbsItemViewHolder) holder).setText(R.id.ai_direct_item_more_desc, ObjectUtils.isEmpty(mTypeBean.desc) ? "" : mTypeBean.desc);
                    ((AbsItemViewHolder) holder).setOnClickListener(R.id.ai_direct_item_more_help, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The help link opens a web page, then closes this screen.
                            SchemaInvokeUtil.invoke(mContext, "https://qabot.m.app.example/direct/classify.html");
                            ((AIDirectActivity) mContext).finish();
                            CountPvClickUtil.recordCommonClick("car_aide_zd_more_details");
                        }
                    });
                    ((AbsItemViewHolder) holder).setOnItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //关闭当前界面后，延时500ms打开语音助手
                            ((AIDirectActivity) mContext).finish();
                            CountPvClickUtil.recordCommonClick("car_aide_zd_more");
                            // The activity is already finishing when this runnable runs 500 ms
                            // later on the main thread, so the voice assistant is started with the
                            // application context.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //启动语音助手，拼接上路由及来源信息
                                    SchemaInvokeUtil.invokeAiScheme(AHBaseApplication.getContext(), "autohome://assistant/voiceassistant?actiontype=invoke", "48");
                                }
                            }, 500);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 改变列表显示的状态
     *
     * @param isShowDeleteIcon false显示＋号；true显示－号并且可以删除
     */
    public void refreshDeleteIcon(boolean isShowDeleteIcon) {
        isEditState = isShowDeleteIcon;//保存编辑态
        AIDirectBean mGroupItem;
        // The loop sets isShowDelete on every tile, the trailing "+" tile included, which is what
        // greys that tile in AIDirectItemAdapter. Rows with no items, such as title rows, are
        // passed over by the empty check.
        int layoutLen = getItemCount();
        for (int i = 0; i < layoutLen; i++) {
            mGroupItem = getItem(i);
            List<AIDirectBean.AIDirectItem> mItemList = mGroupItem.items;
            if (ObjectUtils.isNotEmpty(mItemList)) {
                for (int k = 0; k < mItemList.size(); k++) {
                    AIDirectBean.AIDirectItem mNormalBean = mItemList.get(k);
                    mNormalBean.isShowDelete = isShowDeleteIcon;
                }
            }
            //同时刷新车系和论坛的Adapter
            AIDirectItemAdapter mChexiAdapter = adapterHashMap.get(TYPE_ITEM_CHEXI);
            // Each child adapter is redrawn only if it has been bound. A row bound later reads the
            // flag from its beans at that time.
            if (mChexiAdapter != null) {
                mChexiAdapter.notifyDataSetChanged();
            }
            AIDirectItemAdapter mLuntanAdapter = adapterHashMap.get(TYPE_ITEM_LUNTAN);
            if (mLuntanAdapter != null) {
                mLuntanAdapter.notifyDataSetChanged();
            }
        }
        //刷新本地缓存
        SPUtil.setDataList(Constants.KEY_ZHIDA_DATA, getAllData());
    }

    /**
     * 添加一项数据
     * @param addItem 要添加的项
     * @param currentType 车系或论坛类型
     */
    public void addItem(AIDirectBean.AIDirectItem addItem, int currentType){
        // Precondition: the row of currentType must already have been bound, since the adapter is
        // looked up in the map.
        AIDirectItemAdapter adapterItem = adapterHashMap.get(currentType);
        int size = getDataCount();
        // Scans data indexes for the first row of this type, and takes the row just before it to
        // be its title.
        for (int i=0;i<size;i++){
            if (currentType == getItem(i).type) {
                //1、Item中ITEM添加
                adapterItem.add(adapterItem.getAllData().size() - 1, addItem);

                //2、界面刷新当前数量-本地化存储
                AIDirectBean mItemBean = getItem(i - 1);
                // Inserting at size - 1 keeps the "+" tile last. With 3 tiles plus "+", the new
                // tile goes to index 3, the size becomes 5, and addedCount 4 is stored on the
                // title bean at i - 1.
                int addedCount = adapterItem.getDataCount() - 1;//除去+号的数量
                mItemBean.currentNum = addedCount + "";
                //list发生变化，通知刷新相应的item
                notifyItemChanged(i - 1);
                //刷新本地缓存
                SPUtil.setDataList(Constants.KEY_ZHIDA_DATA, getAllData());
                // Only the first matching row receives the tile.
                break;
            }
        }

    }

    /**
     * Holder for a tile row. Its key view is the horizontal RecyclerView that gets a child adapter
     * in onBindViewHolder; the three TextViews are looked up but not set by this adapter.
     */
    static class DirectViewHolder extends AbsItemViewHolder {
        private TextView mAiDirectItemNormalTypeText;

        private TextView mAiDirectItemNormalCurrentNum;

        private TextView mAiDirectItemNormalTotalNum;

        private RecyclerView mItemRecyclerView;

        public DirectViewHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
            mAiDirectItemNormalTypeText = (TextView) getView(R.id.ai_direct_item_normal_type_text);
            mAiDirectItemNormalCurrentNum = (TextView) getView(R.id.ai_direct_item_normal_current_num);
            mAiDirectItemNormalTotalNum = (TextView) getView(R.id.ai_direct_item_normal_total_num);

            mItemRecyclerView = (RecyclerView) getView(R.id.ai_recycleView);
        }
    }

    /**
     * Holder for a title row, showing the type name and the "current / total" counts.
     */
    static class DirectTitleViewHolder extends AbsItemViewHolder {
        private TextView mAiDirectItemNormalTypeText;
        private TextView mAiDirectItemNormalCurrentNum;
        private TextView mAiDirectItemNormalTotalNum;

        public DirectTitleViewHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
            mAiDirectItemNormalTypeText = (TextView) getView(R.id.ai_direct_item_normal_type_text);
            mAiDirectItemNormalCurrentNum = (TextView) getView(R.id.ai_direct_item_normal_current_num);
            mAiDirectItemNormalTotalNum = (TextView) getView(R.id.ai_direct_item_normal_total_num);
        }
    }

}
