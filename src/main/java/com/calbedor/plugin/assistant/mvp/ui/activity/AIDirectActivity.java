/*
 * Shows an animated pop-up panel of shortcut rows for car series and forums, backed by a list that
 * SPUtil persists. onCreate builds the views and then loads the saved list, or builds a default
 * list when no saved row has a real entry. The default list can be seeded once from the user's car
 * and forum favorites. Entries added on other screens come back through onActivityResult, are
 * checked for duplicates, then get an image from AIGetseriespngimagebyidsServant before
 * AIDirectAdapter.addItem places them in the matching row. Guide overlays are shown at most once
 * each, and the overridden finish plays exit animations before the activity actually closes.
 */
package com.calbedor.plugin.assistant.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.alert.AHCustomProgressDialog;
import com.calbedor.commonlib.view.alert.AHToastUtil;
import com.calbedor.commonlib.view.navigationbar.AHBaseNavigationBar;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.mvp.model.bean.AIDirectBean;
import com.calbedor.plugin.assistant.mvp.model.bean.FavoriteBean;
import com.calbedor.plugin.assistant.mvp.model.bean.FavoriteClubBean;
import com.calbedor.plugin.assistant.mvp.model.bean.SeriesImgUrlBean;
import com.calbedor.plugin.assistant.mvp.model.task.AIGetseriespngimagebyidsServant;
import com.calbedor.plugin.assistant.mvp.ui.adapter.AIDirectAdapter;
import com.calbedor.plugin.assistant.util.AssistantProviderUtils;
import com.calbedor.plugin.assistant.util.AssistantUtil;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.ObjectUtils;
import com.calbedor.plugin.assistant.util.SPUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Ai直达
 */
public class AIDirectActivity extends BaseFragmentActivity {

    /**
     * 否
     */
    private final static int FALSE = 0;

    /**
     * RecyclerView容器
     */
    private RecyclerView mAiDirectRecycleView;

    /**
     * RecyclerView布局管理器
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * 数据type：车详情
     */
    private final static int DATA_CAR_TYPE = 2;
    /**
     * 数据type：论坛
     */
    private final static int DATA_CLUB_TYPE = 3;

    /**
     * seriesId—请求返回
     */
    private final static String SERIES_ID = "seriesId";

    /**
     * seriesName—请求返回
     */
    private final static String SERIES_NAME = "seriesName";

    /**
     * 论坛设置bbsid
     */
    private final static String BBSID = "bbsId";

    /**
     * 论坛设置bbsType
     */
    private final static String BBSTYPE = "bbsType";

    /**
     * 论坛设置name
     */
    private final static String NAME = "name";

    /**
     * 车详情-更多
     */
    private final static int MORE_SERIES = 1015;

    /**
     * 论坛--更多
     */
    private final static int MORE_BBS = 1017;

    /**
     * native_async_dat：JSON，含 bbsId、bbsType、name
     */
    private final static String NATIVE_ASYNC = "native_async_dat";

    /**
     * 数据
     */
    private ArrayList<AIDirectBean> mData;

    /**
     * adapter
     */
    private AIDirectAdapter mAdapter;

    /**
     * ai直达引导遮罩状态
     */
    private final static String GUIDE_DIRECT_MASK_STATE = "guide_direct_mask_state";
    /**
     * Both guide keys store this prefix followed by 0 or 1. A missing value reads as prefix+"0",
     * which means the guide has not been seen yet, and writing prefix+"1" marks it as seen.
     */
    private final static String GUIDE_DIRECT_MASK_VERSION = "10.3.5_";

    /**
     * 顶部导航栏
     */
    private AHBaseNavigationBar mAiDirectTopBar;

    /**
     * 顶部导航栏右侧完成
     */
    private TextView mRightView;

    /**
     * 顶部标题
     */
    private TextView mTopTitle;

    /**
     * 顶部导航栏
     */
    private LinearLayout mAiDirectTopLayout;

    /**
     * 底部空白区域
     */
    private View bottomView;

    /**
     * ai直达引导遮罩状态2
     */
    private final static String GUIDE_DIRECT_MASK2_STATE = "guide_direct_mask2_state";

    /**
     * 车详情数据
     */
    private List<FavoriteBean> favoriteCarData;

    /**
     * 论坛数据
     */
    private List<FavoriteClubBean> favoriteClubData;

    /**
     * transparent
     */
    private AlphaAnimation mShowAnimation;
    /**
     * Each of the two set*Animation methods cancels its previous animation before building a new
     * one, so repeated calls never stack on a view.
     */
    private AlphaAnimation mHideAnimation;

    /**
     * show dialog
     */
    private AHCustomProgressDialog mProgressDialog;

    /**
     * Empty hook: nothing in this screen reacts to a skin change.
     */
    public void onSkinChangedFragmentActivity() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        setBgColorEnabled(false);
        setActivityAnimationStyle(18);
        super.onCreate(bundle);
        setContentView(R.layout.activity_direct);
        // This order matters: initData needs mAiDirectRecycleView, and initListener needs
        // mRightView and bottomView, all of which initView looks up or creates.
        initView();
        initData();
        initListener();
        // Records a show page-view event every time the panel is created.
        CountPvClickUtil.recordCommonShowPV("car_aide_zd_window");
    }

    protected void initView() {
        mAiDirectTopLayout = findViewById(R.id.ai_direct_top);
        mAiDirectTopBar = findViewById(R.id.ai_direct_top_bar);
        //左侧
        ImageView mLeftView = new ImageView(this);
        mLeftView.setImageDrawable(getResources().getDrawable(R.drawable.icon_close_direct));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dpToPxInt(this, 24), ScreenUtils.dpToPxInt(this, 24));
        params.leftMargin = ScreenUtils.dpToPxInt(this, 5);
        mLeftView.setLayoutParams(params);
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //左侧
        mAiDirectTopBar.setLeftNavigationView(mLeftView);
        //右侧
        mRightView = new TextView(this);
        mRightView.setText("完成");
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mRightView.setTextColor(Color.parseColor("#FF0055FF"));
        mRightView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Starts hidden and appears only through setRightIconVisibility. Tapping it leaves delete
        // mode (see initListener).
        mRightView.setVisibility(View.GONE);

        mAiDirectTopBar.setRightNavigationView(mRightView);

        mAiDirectRecycleView = findViewById(R.id.ai_direct_recycleView);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAiDirectRecycleView.setLayoutManager(mLinearLayoutManager);
        mTopTitle = findViewById(R.id.ai_direct_top_title);
        mTopTitle.setText("我的直达");

        //底部布局
        bottomView = findViewById(R.id.ai_direct_bottom);
        // The bottom area fades in over 200 ms while the top layout plays its enter animation;
        // finish plays the reverse pair.
        setShowAnimation(bottomView, 200);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.as_anim_top_in);
        mAiDirectTopLayout.startAnimation(animation);
    }

    protected void initListener() {
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done turns off the delete icons in the adapter, hides this button and restores
                // the default title.
                mAdapter.refreshDeleteIcon(false);
                setRightIconVisibility(View.GONE);
                setTopTitleText("我的直达");
            }
        });
        //点击底部空白关闭页面
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initData() {
        mData = new ArrayList();
        // The adapter is given mData itself, so filling mData in place and then calling
        // notifyDataSetChanged is enough to show the rows.
        mAdapter = new AIDirectAdapter(this, mData, false);
        mAiDirectRecycleView.setAdapter(mAdapter);
        // With no item animator, adapter updates appear at once, without the default add, remove
        // or change animations.
        mAiDirectRecycleView.setItemAnimator(null);
        // The saved list is reused only if some car row (type 2) or forum row (type 3) holds more
        // than one item. initZhiDaData puts a single add placeholder in each of those rows, so a
        // size above 1 means at least one real entry. Example: a saved list where both rows
        // contain only their placeholder falls through to initZhiDaData, which rebuilds the
        // defaults.
        List<AIDirectBean> list = SPUtil.getDataList(Constants.KEY_ZHIDA_DATA, new TypeToken<List<AIDirectBean>>() {
        }.getType());
        if (ObjectUtils.isNotEmpty(list)) {
            boolean isAdded = false;
            for (int i = 0; i < list.size(); i++) {
                AIDirectBean bean = list.get(i);
                if (DATA_CAR_TYPE == bean.type && bean.items.size() > 1) {
                    isAdded = true;
                    break;
                } else if (DATA_CLUB_TYPE == bean.type && bean.items.size() > 1) {
                    isAdded = true;
                    break;
                }
            }
            if (isAdded) {
                mData.clear();
                mData.addAll(list);
            } else {
                initZhiDaData();
            }
        } else {
            initZhiDaData();
        }
        mAdapter.notifyDataSetChanged();

        // The first guide shows while the stored state still equals prefix+"0", and it is marked
        // seen at once. Otherwise the second guide is tried directly; the first guide reaches it
        // by its own tap handler.
        if (SPUtil.getString(GUIDE_DIRECT_MASK_STATE, GUIDE_DIRECT_MASK_VERSION + FALSE).equals(GUIDE_DIRECT_MASK_VERSION + FALSE)) {
            showGuideMask();
            SPUtil.setString(GUIDE_DIRECT_MASK_STATE, GUIDE_DIRECT_MASK_VERSION + 1);
        } else {
            //引导页时候不显示第二个
            showGuideMask2();
        }

    }

    /**
     * Builds five rows in this order: a type 1 header "车详情", the type 2 car row, a type 1 header
     * "车论坛", the type 3 forum row and a type 4 "more" row. Favorites are read only while
     * KEY_ZHIDA_SYNC_DATA is false. The flag is written true immediately, but the local copy keeps
     * this call seeding, so seeding happens just on the first build.
     */
    private void initZhiDaData() {
        //判断同步还是新增
        boolean isSyncServer = SPUtil.getBoolean(Constants.KEY_ZHIDA_SYNC_DATA);
        if (!isSyncServer) {
            //数据尚未同步
            SPUtil.setBoolean(Constants.KEY_ZHIDA_SYNC_DATA, true);
        }
        //车
        AIDirectBean seriesBean = new AIDirectBean();
        seriesBean.type = 1;
        seriesBean.title = "车详情";
        seriesBean.currentNum = "0";
        // The total of 7 matches the cap of seven favorites taken below.
        seriesBean.totalNum = String.valueOf(7);
        mData.add(seriesBean);
        //车内容
        AIDirectBean realSeriesBean = new AIDirectBean();
        realSeriesBean.type = DATA_CAR_TYPE;
        List<AIDirectBean.AIDirectItem> carItems = new ArrayList();
        if (!isSyncServer) {
            // Car favorites are read synchronously, and at most seven become type 2 items carrying
            // the favorite's own image URL. For example, 10 favorites give 7 items plus the add
            // placeholder, which makes 8.
            favoriteCarData = AssistantProviderUtils.getFavoriteData(AssistantProviderUtils.AUTHORITY_CAR_FAVORITE, AssistantProviderUtils.TYPEID_CAR_CHEXI);
            if (!CollectionUtils.isEmpty(favoriteCarData)) {
                AIDirectBean.AIDirectItem item;
                FavoriteBean favoriteBean;
                for (int i = 0; i < favoriteCarData.size(); i++) {
                    favoriteBean = favoriteCarData.get(i);
                    item = createItem(favoriteBean.getId() + "", favoriteBean.getName(), favoriteBean.getImgurl(), 2);
                    carItems.add(item);
                    if (carItems.size() >= 7) {
                        break;
                    }
                }
            }
        }
        // The add placeholder (id "-1", type 1) closes the car row. isExistSeriesId also scans it,
        // so an incoming id of "-1" would count as present.
        AIDirectBean.AIDirectItem addCarBean = new AIDirectBean.AIDirectItem();
        addCarBean.id = "-1";
        addCarBean.type = 1;
        carItems.add(addCarBean);
        realSeriesBean.items = carItems;
        mData.add(realSeriesBean);
        //论坛
        AIDirectBean clubBean = new AIDirectBean();
        clubBean.type = 1;
        clubBean.title = "车论坛";
        clubBean.totalNum = String.valueOf(7);
        mData.add(clubBean);
        //论坛内容
        AIDirectBean realClubBean = new AIDirectBean();
        realClubBean.type = DATA_CLUB_TYPE;
        realClubBean.title = "论坛";
        realClubBean.totalNum = String.valueOf(7);
        // The forum row starts with only its add placeholder, id "-2". Seeded forums are added
        // later, once their images arrive.
        List<AIDirectBean.AIDirectItem> clubItems = new ArrayList();
        AIDirectBean.AIDirectItem addClubBean = new AIDirectBean.AIDirectItem();
        addClubBean.id = "-2";
        addClubBean.type = 1;
        clubItems.add(addClubBean);
        realClubBean.items = clubItems;
        mData.add(realClubBean);
        //更多直达
        AIDirectBean moreBean = new AIDirectBean();
        moreBean.type = 4;
        moreBean.title = "更多直达";
        moreBean.desc = "找车、逛论坛、看评测、用工具";
        mData.add(moreBean);
        //论坛初始逻辑
        if (!isSyncServer) {
            //初始化
            //查询收藏俱乐部7个
            favoriteClubData = AssistantProviderUtils.getClubFavoriteData(AssistantProviderUtils.AUTHORITY_CLUB_FAVORITE, AssistantProviderUtils.TYPEID_CLUB_LUNTAN);
            if (!CollectionUtils.isEmpty(favoriteClubData)) {
                final List<AIDirectBean.AIDirectItem> directItems = new ArrayList<>();
                FavoriteClubBean favoriteClubBean;
                for (int i = 0; i < favoriteClubData.size(); i++) {
                    favoriteClubBean = favoriteClubData.get(i);
                    if ("c".equals(favoriteClubBean.getBbstype())) {
                        AIDirectBean.AIDirectItem item = createItem(favoriteClubBean.getId(), favoriteClubBean.getName(), "", 2);
                        directItems.add(item);
                        if (directItems.size() >= 7) {
                            break;
                        }
                    }
                }
                //延迟请求论坛图片
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!directItems.isEmpty()) {
                            getSeriesImgUrl(directItems, DATA_CLUB_TYPE);
                        }
                    }
                }, 1000);
            }
        }
        //数据每次更新
        SPUtil.setDataList(Constants.KEY_ZHIDA_DATA, mData);
    }

    /**
     * Fades the bottom out over 200 ms and plays the top exit animation. super.finish runs only
     * from onAnimationEnd, so every close path in this class waits for the top animation to
     * finish.
     */
    @Override
    public void finish() {
        //bottom
        setHideAnimation(bottomView, 200);
        //top
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.as_anim_top_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAiDirectTopLayout.setVisibility(View.GONE);
                AIDirectActivity.super.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Clears any animation still attached to the top layout, such as its entrance animation,
        // before the exit animation starts.
        mAiDirectTopLayout.clearAnimation();
        mAiDirectTopLayout.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy the delete icons are reset and the title goes back to the default text.
        if (mAdapter != null) {
            mAdapter.refreshDeleteIcon(false);
        }
        setTopTitleText("我的直达");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes MORE_SERIES and MORE_BBS separate car results from forum results; any
        // other code is ignored.
        switch (requestCode) {
            //车详情更多
            case MORE_SERIES:
                if (resultCode == RESULT_OK && data != null) {
                    // A car result comes in the "allData" bundle as an int seriesId and a string
                    // seriesName. An id already in the car row only shows a toast; a new one goes
                    // through the single-id image lookup into row type 2.
                    Bundle bundleInner = data.getBundleExtra("allData");
                    if (bundleInner != null) {
                        LogUtils.e("tqq", data.toString() + "");
                        int seriesId = bundleInner.getInt(SERIES_ID);
                        String seriesName = bundleInner.getString(SERIES_NAME);
                        //同系列车存在
                        if (isExistSeriesId(seriesId + "", DATA_CAR_TYPE)) {
                            AHToastUtil.makeText(AIDirectActivity.this, 0, "添加的内容已存在").show();
                        } else {
                            getSeriesImgUrl(seriesId + "", seriesName, DATA_CAR_TYPE);
                        }
                    }
                }
                break;
            //论坛更多
            case MORE_BBS:
                if (resultCode == RESULT_OK && data != null) {
                    // A forum result comes as a JSON string. bbsId is read with optInt, so a
                    // missing key gives 0. For example, {"bbsId":123,"name":"n"} becomes id "123",
                    // which is checked against the forum row and then fetched into type 3. Parse
                    // errors are caught and printed.
                    String nativeData = data.getStringExtra(NATIVE_ASYNC);
                    if (AssistantUtil.isJsonCorrect(nativeData)) {
                        JSONObject resultObjet = null;
                        try {
                            resultObjet = new JSONObject(nativeData);
                            int bbsid = resultObjet.optInt(BBSID);
                            String bbstype = resultObjet.optString(BBSTYPE);
                            String name = resultObjet.optString(NAME);
                            if (isExistSeriesId(bbsid + "", DATA_CLUB_TYPE)) {
                                AHToastUtil.makeText(AIDirectActivity.this, 0, "添加的内容已存在").show();
                            } else {
                                getSeriesImgUrl(bbsid + "", name, DATA_CLUB_TYPE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 设置右标题显示
     *
     * @param visibility 显示
     */
    public void setRightIconVisibility(int visibility) {
        // The null check lets this be called before initView has created the button.
        if (mRightView != null) {
            mRightView.setVisibility(visibility);
        }
    }

    /**
     * 设置顶部标题
     *
     * @param title
     */
    public void setTopTitleText(String title) {
        if (mTopTitle != null) {
            mTopTitle.setText(title);
        }
    }

    /**
     * 创建item
     *
     * @param id
     * @param title
     * @param imageUrl
     * @return
     */
    public AIDirectBean.AIDirectItem createItem(String id, String title, String imageUrl, int type) {
        // New items always start with the delete icon off. Real entries use type 2, while the
        // placeholders set type 1 directly.
        AIDirectBean.AIDirectItem item = new AIDirectBean.AIDirectItem();
        item.id = id;
        item.title = title;
        item.isShowDelete = false;
        item.type = type;
        item.imageUrl = imageUrl;
        return item;
    }

    /**
     * 引导页
     */
    public void showGuideMask() {
        // A ViewStub can be inflated only once; a second inflate throws, and the catch absorbs it.
        // Tapping the overlay logs a click, hides it and then tries the second guide.
        try {
            CountPvClickUtil.recordCommonShowPV("car_aide_zd_newuser_guide");
            ViewStub viewStub = findViewById(R.id.direct_guide_viewsub);
            final View view = viewStub.inflate();
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CountPvClickUtil.recordCommonClick("car_aide_zd_newuser_guide");
                    view.setVisibility(View.GONE);
                    showGuideMask2();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showGuideMask2() {
        // The state is written before the favorites are checked. If neither favorite list has
        // entries, the guide is marked seen without ever showing. Both lists are filled only by a
        // first-time seeding in initZhiDaData, so on later launches this returns early.
        if (SPUtil.getString(GUIDE_DIRECT_MASK2_STATE, GUIDE_DIRECT_MASK_VERSION + FALSE).equals(GUIDE_DIRECT_MASK_VERSION + FALSE)) {
            SPUtil.setString(GUIDE_DIRECT_MASK2_STATE, GUIDE_DIRECT_MASK_VERSION + 1);
            try {
                int type = -1;
                if (!CollectionUtils.isEmpty(favoriteCarData)) {
                    type = 1;
                } else if (!CollectionUtils.isEmpty(favoriteClubData)) {
                    type = 2;
                } else {
                    return;
                }
                ViewStub viewStub = findViewById(R.id.direct_guide2_viewsub);
                final View view = viewStub.inflate();
                View line = view.findViewById(R.id.as_direct_guide2_1);
                if (1 == type) {
                    // The guide line is 120dp tall when there are car favorites and 245dp when
                    // only forum favorites exist.
                    line.getLayoutParams().height = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 120);
                } else {
                    line.getLayoutParams().height = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 245);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        view.setVisibility(View.GONE);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 车论坛同步数据
     *
     * @param directItems
     */
    public void getSeriesImgUrl(List<AIDirectBean.AIDirectItem> directItems, final int type) {
        // Shows a non-cancelable dialog, then sends every id joined with commas; items "12", "34"
        // and "56" become "12,34,56". Each returned bean is matched to items by comparing id
        // strings. A match receives its image and is added under the given type, and items with no
        // returned bean are not added. An empty result shows a network toast.
        showLoadingDialog();
        try {
            //车id 拼装
            StringBuilder ids = new StringBuilder();
            AIDirectBean.AIDirectItem con;
            for (int i = 0; i < directItems.size(); i++) {
                con = directItems.get(i);
                ids.append(con.id);
                if (i != directItems.size() - 1) {
                    ids.append(",");
                }
            }
            AIGetseriespngimagebyidsServant aiGetseriespngimagebyidsServant = new AIGetseriespngimagebyidsServant();
            aiGetseriespngimagebyidsServant.getSeriesImgUrl(ids.toString(), new ResponseListener<List<SeriesImgUrlBean>>() {
                @Override
                public void onReceiveData(List<SeriesImgUrlBean> seriesImgUrlBeans, EDataFrom eDataFrom, Object o) {
                    dismissDialog();
                    if (ObjectUtils.isEmpty(seriesImgUrlBeans)) {
                        AHToastUtil.makeText(AHBaseApplication.getContext(), 0, "网络连接失败，请重试").show();
                        return;
                    } else {
                        SeriesImgUrlBean con;
                        for (int i = 0; i < seriesImgUrlBeans.size(); i++) {
                            con = seriesImgUrlBeans.get(i);
                            //添加详情
                            for (AIDirectBean.AIDirectItem directItem : directItems) {
                                if (directItem.id.equals(con.getSeriesid() + "")) {
                                    directItem.imageUrl = con.getPngimge();
                                    mAdapter.addItem(directItem, type);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(AHError error, Object tag) {
                    super.onFailure(error, tag);
                    dismissDialog();
                }
            });
        } catch (Exception e) {
            LogUtils.e("tqq", "getSeriesImgUrl Exception");
            e.printStackTrace();
        }
    }

    /**
     * 车论坛单独获取
     */
    public void getSeriesImgUrl(final String seriesId, final String seriesName, final int seriesType) {
        // Single-id lookup with no dialog. Only the first returned bean is used, and it must carry
        // an image. The new item is built with the caller's id and name, as type 2, and added to
        // the row given by seriesType. An empty result or a failure shows a toast.
        try {
            AIGetseriespngimagebyidsServant aiGetseriespngimagebyidsServant = new AIGetseriespngimagebyidsServant();
            aiGetseriespngimagebyidsServant.getSeriesImgUrl(seriesId, new ResponseListener<List<SeriesImgUrlBean>>() {
                @Override
                public void onReceiveData(List<SeriesImgUrlBean> seriesImgUrlBeans, EDataFrom eDataFrom, Object o) {
                    if (seriesImgUrlBeans != null && seriesImgUrlBeans.size() > 0) {
                        SeriesImgUrlBean con = seriesImgUrlBeans.get(0);
                        if (ObjectUtils.isEmpty(con.getPngimge())) {
                            AHToastUtil.makeText(AHBaseApplication.getContext(), 0, "网络连接失败，请重试").show();
                            return;
                        } else {
                            //详情转换
                            AIDirectBean.AIDirectItem item = createItem(seriesId + "", seriesName, con.getPngimge(), 2);
                            mAdapter.addItem(item, seriesType);
                        }
                    } else {
                        AHToastUtil.makeText(AHBaseApplication.getContext(), 0, "网络连接失败，请重试").show();
                    }
                }

                @Override
                public void onFailure(AHError error, Object tag) {
                    super.onFailure(error, tag);
                    AHToastUtil.makeText(AHBaseApplication.getContext(), 0, "网络连接失败，请重试").show();
                }
            });
        } catch (Exception e) {
            LogUtils.e("tqq", "getSeriesImgUrl Exception");
            e.printStackTrace();
        }
    }

    /**
     * 是否存在当前系列车和论坛
     *
     * @param contentId
     * @param type
     * @return
     */
    public boolean isExistSeriesId(String contentId, int type) {
        // Scans only rows of the given type and compares ids as exact strings, so "123" and "0123"
        // count as different entries.
        for (int i = 0; i < mData.size(); i++) {
            if (type == mData.get(i).type) {
                List<AIDirectBean.AIDirectItem> contents = mData.get(i).items;
                for (AIDirectBean.AIDirectItem data : contents) {
                    if (data.id.equals(contentId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 移动到指定的Position
     *
     * @param manager
     * @param mRecyclerView
     * @param n
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Target rows at or above the first visible row, or below the last visible row, use
        // scrollToPosition. For a visible target, the child index is n - first: with first=3,
        // last=8 and n=5, child 2 is used. The list is then scrolled horizontally by that child's
        // right edge.
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        if (n <= first) {//滑到顶部
            mRecyclerView.scrollToPosition(n);
        } else if (n <= last) {
            int right = mRecyclerView.getChildAt(n - first).getRight();
            mRecyclerView.scrollBy(right, 0);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    public static View getContentView(Activity activity) {
        // Returns the root view that setContentView placed inside android.R.id.content.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public void setShowAnimation(View mShowView, int duration) {
        // A null view or a negative duration is ignored. fillAfter keeps the view at full alpha
        // after the fade ends.
        if (mShowView == null || duration < 0) return;
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
        }
        mShowAnimation = new AlphaAnimation(0f, 1f);
        mShowAnimation.setDuration(duration);
        mShowAnimation.setFillAfter(true);
        mShowView.startAnimation(mShowAnimation);
    }

    public void setHideAnimation(View mHideView, int duration) {
        // fillAfter keeps the view drawn fully transparent after the fade. A view animation
        // changes only the drawing, so the view still takes up its space and still receives taps.
        if (mHideView == null || duration < 0) return;
        if (mHideAnimation != null) {
            mHideAnimation.cancel();
        }
        mHideAnimation = new AlphaAnimation(1f, 0f);
        mHideAnimation.setDuration(duration);
        mHideAnimation.setFillAfter(true);
        mHideView.startAnimation(mHideAnimation);
    }

    private void showLoadingDialog() {
        // The dialog is built lazily, cannot be cancelled by back or an outside touch, and is not
        // shown once the activity is finishing.
        if (mProgressDialog == null) {
            mProgressDialog = new AHCustomProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("正在同步数据");
        }
        if (!mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.show();
        }
    }

    private void dismissDialog() {
        // The dialog is dropped after dismissal, so the next showLoadingDialog builds a fresh one.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Gives every item the same spacing on the left, right and bottom, and adds top spacing only
     * to position 0. For example, with space 10 the first item gets 10 on all four sides and later
     * items get no top spacing.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * The spacing is in pixels, because it is written straight into outRect.
         */
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = space;

            outRect.right = space;

            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items

            if (parent.getChildPosition(view) == 0)

                outRect.top = space;
        }
    }
}
