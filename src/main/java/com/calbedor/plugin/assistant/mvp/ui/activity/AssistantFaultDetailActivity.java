/*
 * Shows a fault diagnosis detail screen for the question and car series named in the launching
 * URI's query parameters. onCreate builds the navigation bar and binds the views, then initParams
 * fills mSeriesId and mQuestionId before getData requests the detail for the currently chosen
 * city. A successful response is kept in mFaultDetailBean, which the share button turns into a
 * long-image share, and it drives updateSeriesLayout and updateCarUpLayout; empty data or a
 * failure switches the shared mErrorLayout into a status page instead. Picking another city from
 * the shop section returns through onActivityResult, which reloads with action 3 and, on success,
 * stores that city. Share drawer lifecycle callbacks are forwarded from the activity's own
 * callbacks.
 */
package com.calbedor.plugin.assistant.mvp.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.ahai.view.widget.RCRelativeLayout;
import com.calbedor.ahshare.AHBaseShare;
import com.calbedor.ahshare.AHBaseShareDrawer;
import com.calbedor.ahshare.AHShareItemAdapter;
import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.commonlib.view.alert.AHToastUtil;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.commontools.android.ColorUtils;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.commontools.android.ViewUtils;
import com.calbedor.commontools.java.StringUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.location.activity.LocationProvinceCityActivity;
import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.business.location.bean.LocationEntity;
import com.calbedor.mainlib.business.view.share.AHShareDrawer;
import com.calbedor.mainlib.common.bean.ShareEventEntity;
import com.calbedor.mainlib.common.constant.DataCache;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.core.BaseActivity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.constant.AssistantUmsParams;
import com.calbedor.plugin.assistant.mvp.model.bean.FaultDetailBean;
import com.calbedor.plugin.assistant.mvp.model.task.FaultsDetailServant;
import com.calbedor.plugin.assistant.mvp.ui.view.StarView;
import com.calbedor.plugin.assistant.util.AssistantUtil;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.LongGraphShareHandler;
import com.calbedor.plugin.assistant.util.ObjectUtils;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;
import com.calbedor.plugin.assistant.util.ShareCommonUtil;

import java.util.Collections;
import java.util.List;

/**
 * 诊断分析详情
 */
public class AssistantFaultDetailActivity extends BaseActivity {
    /**
     * Query parameter names that initParams reads from the intent's data URI.
     */
    private static final String KEY_SERIESID = "seriesid";
    private static final String KEY_QUESTIONID = "questionid";
    private static final String KEY_FROM = "from";

    // 故障原因、故障建议
    private LinearLayout mFaultDiagnosisDetailReasonRoot;

    private TextView mAiTopTitle;//标题栏

    /**
     * Picked city and province from onActivityResult; they are read only when a city-switch reload
     * (action 3) returns data, and they stay set for later switches.
     */
    private CityEntity mSelectCityEntity;
    private LocationEntity mSelectProvince;
    private LinearLayout mFaultDiagnosisDetailReasonLayout;
    private TextView mFaultDiagnosisDetailReasonTitle;
    private LinearLayout mFaultDiagnosisDetailSuggestLayout;
    private TextView mFaultDiagnosisDetailSuggestTitle;
    /**
     * Starts invisible in onCreate and becomes visible once a response has reason or advice items;
     * nothing hides it again in this instance.
     */
    private TextView mRightView;//分享按钮

    /**
     * Parsed from the "from" query parameter with 0 as fallback; stays 0 when the activity has no
     * data URI.
     */
    private int mFrom = 0;
    private String mQuestionId;
    /**
     * Stays 0 when the URI lacks seriesid; zero versus non-zero decides the "0"/"1" type sent with
     * analytics events.
     */
    private int mSeriesId;
    /**
     * Set by the first accepted help tap and never reset, so each activity instance records the
     * help click at most once.
     */
    private boolean isClickHelp = false;

    /**
     * Skin changes need no work on this screen.
     */
    @Override
    public void onSkinChangedActivity() {
        // no impl
    }

    // 点击帮助，呼他一下
    private TextView mFaultDiagnosisDetailTvHelp;
    // 线下车行
    private LinearLayout mFaultDiagnosisDetailCarupRoot;
    private TextView mFaultDiagnosisDetailCarupTitle;
    private TextView mFaultDiagnosisDetailCarupCity;
    private LinearLayout mFaultDiagnosisDetailCarupLayout;
    private View mFaultDiagnosisDetailCarupLine;
    private TextView mFaultDiagnosisDetailCarupMore;

    private LinearLayout mFaultDiagnosisDetailContent;

    /**
     * Shared by the loading, empty and failure states; its state is changed only inside
     * showWindowLoadingLayout.
     */
    private AHErrorLayout mErrorLayout;//错误提示布局

    //分享
    private AHShareDrawer mShareDrawer;
    /**
     * Replaced by a new handler on every share tap; onBackPressed and onDestroy call onDestroy on
     * whichever one is current.
     */
    private LongGraphShareHandler mShareHandler;
    /**
     * Null until a response with at least one non-empty section arrives, and the share tap does
     * nothing while it is empty.
     */
    private FaultDetailBean mFaultDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup would return null.
        setContentView(R.layout.activity_fault_detail);
        AHCommonNavigationBar topBar = findViewById(R.id.as_diagnosis_top_bar);
        mShareDrawer = findViewById(R.id.shareDrawer);


        //返回按钮
        ImageView mLeftView = new ImageView(this);
        mLeftView.setImageDrawable(getResources().getDrawable(R.drawable.assistant_back));
        // Ten dp converted to pixels once and reused for both the back image and the share text;
        // each drops the padding on its outer edge.
        int padding10DP = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 10);
        mLeftView.setPadding(0, padding10DP, padding10DP, padding10DP);
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topBar.setLeftNavigationView(mLeftView);

        //中间标题
        TextView middleView = new TextView(this);
        middleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        middleView.setTextSize(16);
        middleView.setTextColor(Color.parseColor("#FF111E36"));
        middleView.setText("诊断分析");
        topBar.setMiddleNavigationView(middleView);

        //分享按钮
        mRightView = new TextView(this);
        mRightView.setPadding(padding10DP, padding10DP, 0, padding10DP);
        mRightView.setText("分享");
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mRightView.setTextColor(Color.parseColor("#111E36"));
        topBar.setRightNavigationView(mRightView);
        // INVISIBLE rather than GONE keeps the button's space in the bar while there is nothing to
        // share yet.
        mRightView.setVisibility(View.INVISIBLE);
        mRightView.setOnClickListener(new View.OnClickListener() {
            // Rebuilt on each tap and captured by the handler callbacks below, so the share-click
            // record uses the same entity that was built for that tap.
            private ShareEventEntity mShareEventEntity;

            @Override
            public void onClick(View view) {
                // Ignores taps before data is loaded and drops rapid repeats that
                // ViewUtils.isFastClick reports.
                if (ObjectUtils.isEmpty(mFaultDetailBean) || ViewUtils.isFastClick()) {
                    return;
                }
                CountPvClickUtil.recordCommonClick("car_aide_break_middle_share");
                // The question id string is parsed to an int with 0 as fallback and the series id
                // is sent as a string, so questionid "37" with series 0 gives 37 and "0".
                mShareEventEntity = ShareCommonUtil.getRecordShareClickPV(125, StringUtils.getInt(mQuestionId, 0), mSeriesId + "", "0");
                // A fresh handler per tap renders the current mFaultDetailBean; the previous
                // handler reference is simply overwritten.
                mShareHandler = new LongGraphShareHandler(AssistantFaultDetailActivity.this);
                mShareHandler.setContentData(mFaultDetailBean);
                mShareHandler.setIOnHandlerListener(new LongGraphShareHandler.IOnHandlerListener() {
                    @Override
                    public void onSaveSuccess(String filePath) {
                        AssistantUtil.showTextToast("保存成功");
                    }

                    @Override
                    public void onShareHandler(String filePath) {
                        // Hands the image path produced by the handler to the share drawer
                        // together with this tap's event entity; the interceptor returns false for
                        // every platform and its doInterceptShare is empty.
                        ShareCommonUtil.shareThrid(AssistantFaultDetailActivity.this, mShareDrawer, filePath,mShareEventEntity, new AHShareItemAdapter.ItemClickInterceptor() {
                            @Override
                            public boolean onInterceptShare(AHBaseShareDrawer.SharePlatform sharePlatform, int index) {
                                return false;
                            }

                            @Override
                            public void doInterceptShare(AHBaseShare mAHBaseShare, ShareInfoBean mShareInfoBean, AHBaseShareDrawer.SharePlatform mSharePlatform) {
                            }
                        });
                    }

                    @Override
                    public void onShareClick() {
                        // Records the share click with the entity built when the share button was
                        // tapped.
                        ShareCommonUtil.recordShareClickPV(mShareEventEntity);
                    }
                });
            }
        });

        //错误提示布局
        mErrorLayout = findViewById(R.id.loadingLayout);


        mAiTopTitle = findViewById(R.id.ai_fault_top_title);
        AHPictureView mAiTopLeftJiajia = findViewById(R.id.ai_fault_top_left_jiajia);
        // Loads a fixed header image into the picture view next to the title.
        mAiTopLeftJiajia.setPictureUrl("https://static.example/zrjcpk10/xiaomi_header_say.png");

        mFaultDiagnosisDetailReasonRoot = findViewById(R.id.fault_diagnosis_detail_reason_root);
        mFaultDiagnosisDetailContent = findViewById(R.id.fault_diagnosis_detail_content);

        // 故障原因
        mFaultDiagnosisDetailReasonTitle = findViewById(R.id.fault_diagnosis_detail_reason_title);
        mFaultDiagnosisDetailReasonLayout = findViewById(R.id.fault_diagnosis_detail_reason_layout);
        // 故障建议
        mFaultDiagnosisDetailSuggestTitle = findViewById(R.id.fault_diagnosis_detail_suggest_title);
        mFaultDiagnosisDetailSuggestLayout = findViewById(R.id.fault_diagnosis_detail_suggest_layout);

        // 点击帮助，呼他一下
        mFaultDiagnosisDetailTvHelp = findViewById(R.id.fault_diagnosis_detail_tv_help);
        mFaultDiagnosisDetailTvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeats and any tap after the first one are dropped before anything is
                // recorded.
                if (ViewUtils.isFastClick()||isClickHelp) {
                    return;
                }
                //表示已经点击
                isClickHelp = true;
                // Switches the button to its filled style to show that help was already requested.
                mFaultDiagnosisDetailTvHelp.setBackgroundResource(R.drawable.shape_3c78ff_radius15);
                mFaultDiagnosisDetailTvHelp.setTextColor(ColorUtils.parseHexColor("#FFFFFF"));
                CountPvClickUtil.recordCommonClick("car_aide_break_help_up");
            }
        });

        // 线下车行
        mFaultDiagnosisDetailCarupRoot = findViewById(R.id.fault_diagnosis_detail_carup_root);
        mFaultDiagnosisDetailCarupTitle = findViewById(R.id.fault_diagnosis_detail_carup_title);
        mFaultDiagnosisDetailCarupCity = findViewById(R.id.fault_diagnosis_detail_carup_city);
        mFaultDiagnosisDetailCarupLayout = findViewById(R.id.fault_diagnosis_detail_carup_layout);
        mFaultDiagnosisDetailCarupLine = findViewById(R.id.fault_diagnosis_detail_carup_line);
        mFaultDiagnosisDetailCarupMore = findViewById(R.id.fault_diagnosis_detail_carup_more);

        // Must run before getData, because the request and the later retry both read mSeriesId and
        // mQuestionId.
        initParams();

        // The first load uses the city id currently chosen in LocationHelper, with action 1.
        String cityid = LocationHelper.getInstance().getChoseCityId();
        getData(cityid, mSeriesId, mQuestionId, 1);

    }

    /**
     * 获取故障诊断详情页的详情数据
     * action：1 首次加载，2 失败重试，3 切换城市
     */
    private void getData(String cityid, int seriesid, String typeid, int action) {
        // Shows the loading page first; every call builds a new FaultsDetailServant for one
        // request.
        showWindowLoadingLayout(4);
        FaultsDetailServant faultsDetailServant = new FaultsDetailServant();
        faultsDetailServant.getFaultsDetail(cityid, seriesid, typeid, new ResponseListener<FaultDetailBean>() {
            @Override
            public void onReceiveData(FaultDetailBean faultDetailBean, EDataFrom eDataFrom, Object o) {

                //故障原因、故障建议、线下车行是都为空，直接使用无数据布局
                boolean isNullFaultDetailData =
                        (ObjectUtils.isEmpty(faultDetailBean.getReason()) || ObjectUtils.isEmpty(faultDetailBean.getReason().getList())) &&
                                (ObjectUtils.isEmpty(faultDetailBean.getAdvice()) || ObjectUtils.isEmpty(faultDetailBean.getAdvice().getList())) &&
                                (ObjectUtils.isEmpty(faultDetailBean.getShopinfo()) || ObjectUtils.isEmpty(faultDetailBean.getShopinfo().getList()));

                if (isNullFaultDetailData) {
                    showWindowLoadingLayout(3);
                } else {
                    // Only a city-switch reload stores the picked city and relabels it, so a
                    // failed or empty switch leaves the stored city untouched.
                    if (action == 3) {
                        //如果有所在的城市，则存入到本地
                        if (ObjectUtils.isNotEmpty(mSelectCityEntity)) {
                            initProvinceCityStore(mSelectCityEntity);
                        }
                        if (ObjectUtils.isNotEmpty(mSelectProvince)) {
                            // "china" shows the nationwide label and "gps" or "normal" show the
                            // picked city's name; other types leave the label alone. When the shop
                            // list is non-empty, updateCarUpLayout below sets this label again
                            // from LocationHelper.
                            switch (mSelectProvince.getType()) {
                                case "china":
                                    mFaultDiagnosisDetailCarupCity.setText("全国");
                                    break;
                                case "gps":
                                case "normal":
                                    mFaultDiagnosisDetailCarupCity.setText(mSelectCityEntity.getName());
                                    break;
                            }
                        }
                    }

                    // Stored before the share button becomes visible, so a share tap always finds
                    // the data.
                    mFaultDetailBean = faultDetailBean;
                    FaultDetailBean.ReasonBean reason = mFaultDetailBean.getReason();
                    FaultDetailBean.AdviceBean advice = mFaultDetailBean.getAdvice();
                    // Sharing is offered only when reason or advice has items; a response with
                    // shops alone keeps the button as it was.
                    if ((ObjectUtils.isNotEmpty(reason) && ObjectUtils.isNotEmpty(reason.getList())) || (ObjectUtils.isNotEmpty(advice)&&ObjectUtils.isNotEmpty(advice.getList()))) {
                        mRightView.setVisibility(View.VISIBLE);
                    }
                    // View.GONE reaches the last branch of showWindowLoadingLayout and hides the
                    // status page.
                    showWindowLoadingLayout(View.GONE);
                    // 填充故障详情的标题名称
                    mAiTopTitle.setText(faultDetailBean.getBigtitle());
                    // 填充故障原因、故障建议
                    updateSeriesLayout(faultDetailBean);
                    // 填充线下车行
                    updateCarUpLayout(faultDetailBean);

                }
            }

            @Override
            public void onFailure(AHError error, Object o) {
                super.onFailure(error, o);
                // A failed city switch hides the loader and shows a toast, leaving the content
                // already on screen; first loads and retries show the failure page with a retry
                // action.
                if (action == 3) {
                    showWindowLoadingLayout(View.GONE);
                    AHToastUtil.makeText(AHBaseApplication.getContext(), 0, "网络错误，请稍后重试").show();
                } else {
                    showWindowLoadingLayout(1);
                }
            }
        });


    }

    /**
     * 显示状态页。status:4 加载中，3 无数据，1 加载失败，0/8 直接设置状态页的可见性
     */
    public void showWindowLoadingLayout(int status) {
        // Status 4, 3 and 1 set an error type and show the layout; View.GONE and View.VISIBLE only
        // change visibility; any other value does nothing.
        if (status == 4) {
            mErrorLayout.setErrorType(status);
            mErrorLayout.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            mErrorLayout.setErrorType(status);
            mErrorLayout.setNoDataContent("暂无内容");
            mErrorLayout.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            mErrorLayout.setErrorType(status);
            mErrorLayout.setVisibility(View.VISIBLE);
            // The listener is registered again on every failure; a retry reads the chosen city id
            // at tap time and reloads with action 2, which never stores a city.
            mErrorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
                @Override
                public void onNoDataStatusAction(View v) {
                }

                @Override
                public void onFailStatusAction(View v) {
                    String cityid = LocationHelper.getInstance().getChoseCityId();
                    getData(cityid, mSeriesId, mQuestionId, 2);
                }
            });
        } else if (status == View.GONE||status==View.VISIBLE) {
            mErrorLayout.setVisibility(status);
        }
    }

    /**
     * 填充故障原因、故障建议
     */
    private void updateSeriesLayout(FaultDetailBean faultDetailBean) {
        // 故障原因
        FaultDetailBean.ReasonBean reasonBean = faultDetailBean.getReason();
        // A null bean or null list becomes an empty list so the loop below runs zero times instead
        // of failing.
        List<String> reasonList = reasonBean == null || reasonBean.getList() == null ? Collections.<String>emptyList() : reasonBean.getList();
        // 故障建议
        FaultDetailBean.AdviceBean adviceBean = faultDetailBean.getAdvice();
        List<String> adviceList = adviceBean == null || adviceBean.getList() == null ? Collections.<String>emptyList() : adviceBean.getList();

        // The whole block hides only when both lists are empty; otherwise each empty section just
        // hides its title.
        if (ObjectUtils.isEmpty(reasonList) && ObjectUtils.isEmpty(adviceList)) {
            mFaultDiagnosisDetailReasonRoot.setVisibility(View.GONE);
        } else {
            if (ObjectUtils.isEmpty(reasonList)) {
                mFaultDiagnosisDetailReasonTitle.setVisibility(View.GONE);
            } else {
                mFaultDiagnosisDetailReasonTitle.setVisibility(View.VISIBLE);
                mFaultDiagnosisDetailReasonTitle.setText(reasonBean.getTitle());
            }
            // Cleared before filling so that retries and city switches do not append a second copy
            // of the items.
            mFaultDiagnosisDetailReasonLayout.removeAllViews();
            for (int i = 0; i < reasonList.size(); i++) {
                String data = reasonList.get(i);
                View itemRootView = LayoutInflater.from(this).inflate(R.layout.layout_fault_detail_reason_item, null);
                RCRelativeLayout mFaultDetailItemCircleDot = itemRootView.findViewById(R.id.fault_detail_item_circle_dot);
                // Reason items show a round dot; advice items below reuse the same item layout but
                // hide it.
                mFaultDetailItemCircleDot.setRoundAsCircle(true);
                TextView mFaultDetailItemTitle = itemRootView.findViewById(R.id.fault_detail_item_title);
                mFaultDetailItemTitle.setText(data);
                //添加布局
                mFaultDiagnosisDetailReasonLayout.addView(itemRootView);

            }
            //故障建议
            if (ObjectUtils.isEmpty(adviceList)) {
                mFaultDiagnosisDetailSuggestTitle.setVisibility(View.GONE);
            } else {
                mFaultDiagnosisDetailSuggestTitle.setVisibility(View.VISIBLE);
                mFaultDiagnosisDetailSuggestTitle.setText(adviceBean.getTitle());
            }
            // Cleared for the same reason as the reason list, so reloads replace the items instead
            // of adding to them.
            mFaultDiagnosisDetailSuggestLayout.removeAllViews();
            for (int i = 0; i < adviceList.size(); i++) {
                String data = adviceList.get(i);
                View itemRootView = LayoutInflater.from(this).inflate(R.layout.layout_fault_detail_reason_item, null);
                //隐藏小圆球
                View mFaultDetailItemCircleDot = itemRootView.findViewById(R.id.fault_detail_item_circle_dot);
                mFaultDetailItemCircleDot.setVisibility(View.GONE);
                TextView mFaultDetailItemTitle = itemRootView.findViewById(R.id.fault_detail_item_title);
                mFaultDetailItemTitle.setText(data);
                //添加布局
                mFaultDiagnosisDetailSuggestLayout.addView(itemRootView);

            }
        }
    }

    /**
     * 填充线下车行
     */
    private void updateCarUpLayout(FaultDetailBean faultDetailBean) {
        FaultDetailBean.ShopinfoBean shopinfoBean = faultDetailBean.getShopinfo();
        // A null shopinfo bean yields a null list, which the emptiness check below treats like an
        // empty one.
        List<FaultDetailBean.ShopinfoBean.ListBean> shopinfoList = shopinfoBean == null ? null : shopinfoBean.getList();

        if (ObjectUtils.isEmpty(shopinfoList)) {
            mFaultDiagnosisDetailCarupRoot.setVisibility(View.GONE);
        } else {
            mFaultDiagnosisDetailCarupRoot.setVisibility(View.VISIBLE);
            // title
            mFaultDiagnosisDetailCarupTitle.setText(shopinfoBean.getName());

            // 城市
            String city;
            // Prefers the chosen city name and falls back to the current city name when no city
            // has been chosen.
            if (TextUtils.isEmpty(LocationHelper.getInstance().getChoseCityName())){
                city = LocationHelper.getInstance().getCurrentCityName();
            }else{
                city = LocationHelper.getInstance().getChoseCityName();
            }
            mFaultDiagnosisDetailCarupCity.setText(city);
            mFaultDiagnosisDetailCarupCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //选择城市
                    LocationProvinceCityActivity.invoke(AssistantFaultDetailActivity.this, "");
                    CountPvClickUtil.recordbreakClick(mSeriesId == 0 ? "0" : "1","car_aide_break_city");
                }
            });

            // The "more" link takes its text and its scheme from the shopinfo's more bean, and the
            // click listener captures that same bean.
            FaultDetailBean.ShopinfoBean.MoreBean more = shopinfoBean.getMore();
            mFaultDiagnosisDetailCarupMore.setText(more.getTitle());
            mFaultDiagnosisDetailCarupMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SchemaInvokeUtil.invoke(AssistantFaultDetailActivity.this, more.getScheme());
                }
            });

            // Cleared before refilling, as with the reason and advice lists.
            mFaultDiagnosisDetailCarupLayout.removeAllViews();
            for (int i = 0; i < shopinfoList.size(); i++) {
                final FaultDetailBean.ShopinfoBean.ListBean listBean = shopinfoList.get(i);
                View itemRootView = LayoutInflater.from(this).inflate(R.layout.layout_fault_detail_carup_item, null);
                AHPictureView mFaultDetailCarupItemImg = itemRootView.findViewById(R.id.fault_detail_carup_item_img);
                TextView mFaultDetailCarupItemName = itemRootView.findViewById(R.id.fault_detail_carup_item_name);
                TextView mFaultDetailCarupItemKm = itemRootView.findViewById(R.id.fault_detail_carup_item_km);
                StarView mFaultDetailCarupItemStarView = itemRootView.findViewById(R.id.fault_detail_carup_item_starView);
                TextView mFaultDetailCarupItemArea = itemRootView.findViewById(R.id.fault_detail_carup_item_area);
                AHPictureView mFaultDetailCarupItemAreaIcon = itemRootView.findViewById(R.id.fault_detail_carup_item_area_icon);
                LinearLayout mFaultDetailCarupItemTagLayout = itemRootView.findViewById(R.id.fault_detail_carup_item_tag_layout);
                // Each brand string becomes one small tag in the item's tag row, in list order.
                List<String> brands = listBean.getBrands();
                //循环标签
                for (int j = 0; j < brands.size(); j++) {
                    TextView textView = new TextView(this);
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setBackground(getResources().getDrawable(R.drawable.round_fff0f0f0_tag_shape));
                    // Tags get 6dp horizontal padding, a 5dp right margin and 9dp single-line text
                    // cut with an ellipsis at the end.
                    int padding6DP = ScreenUtils.dpToPxInt(this, 6);
                    textView.setPadding(padding6DP, 0, padding6DP, 0);
                    textView.setText(brands.get(j));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                    textView.setTextColor(Color.parseColor("#FF333333"));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = ScreenUtils.dpToPxInt(this, 5);
                    textView.setLayoutParams(layoutParams);

                    mFaultDetailCarupItemTagLayout.addView(textView);
                }
                // The default logo is set as the background first, so shops without an image URL
                // still show it.
                mFaultDetailCarupItemImg.setBackgroundResource(R.drawable.logo_default_big);
                if (ObjectUtils.isNotEmpty(listBean.getImgurl())) {
                    mFaultDetailCarupItemImg.setPictureUrl(listBean.getImgurl());
                }
                mFaultDetailCarupItemName.setText(listBean.getShopname());
                mFaultDetailCarupItemKm.setText(listBean.getDistance());
                // The score string is parsed as a double for the star view, so "4.5" gives 4.5.
                mFaultDetailCarupItemStarView.setScore(Double.parseDouble(listBean.getScore()));
                //区域
                if (ObjectUtils.isNotEmpty(listBean.getArea())) {
                    mFaultDetailCarupItemAreaIcon.setVisibility(View.VISIBLE);
                    mFaultDetailCarupItemArea.setText(listBean.getArea());
                } else {
                    mFaultDetailCarupItemAreaIcon.setVisibility(View.INVISIBLE);
                    mFaultDetailCarupItemArea.setText("");
                }
                // Tapping a shop opens its scheme and records the dealer click.
                itemRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SchemaInvokeUtil.invoke(AssistantFaultDetailActivity.this, listBean.getScheme());
                        CountPvClickUtil.recordCommonClick("car_aide_break_dlr");

                    }
                });

                //添加布局
                mFaultDiagnosisDetailCarupLayout.addView(itemRootView);

            }
        }
    }

    /**
     * 分享抽屉回调及选择城市的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results that carry data to the share drawer before handling the city pick.
        if (data != null && mShareDrawer != null) {
            mShareDrawer.onActivityResult(this, requestCode, resultCode, data);
        }

        switch (requestCode) {
            case 2015:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Both extras are kept in fields so the reload's success path can store
                        // the city and choose the label; the reload requests the picked city's id
                        // with action 3.
                        mSelectProvince = data.getParcelableExtra(LocationProvinceCityActivity.INTENT_LOCATION_ENTITY);
                        mSelectCityEntity = data.getParcelableExtra(LocationProvinceCityActivity.INTENT_CITY_ENTITY);
                        getData(mSelectCityEntity.getId(), mSeriesId, mQuestionId, 3);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 初始化城市数据到本地
     */
    private void initProvinceCityStore(CityEntity entity) {

        // A null entity is ignored and nothing is stored.
        if (entity != null) {
            final String name;
            // "all_city" entries use the display name from getNameShow; every other type uses
            // getName.
            if (entity.getType().equals("all_city")) {
                name = entity.getNameShow();
            } else {
                name = entity.getName();
            }
            // An id of zero skips every write, so a picked id "0" leaves the stored city as it
            // was, while "12" updates it.
            int cityID = Integer.parseInt(entity.getId());
            if (cityID != 0) {
                // Both DataCache and LocationHelper are updated so later reads such as
                // getChoseCityId on retry and getChoseCityName in updateCarUpLayout see the new
                // city.
                DataCache.setMyProvinceId(entity.getProvinceId());
                DataCache.setMycityid(Integer.parseInt(entity.getId()));
                DataCache.setMycityname(name);
                LocationHelper.getInstance().setChoseCityId(entity.getId());
                LocationHelper.getInstance().setChoseCityName(name);
                LocationHelper.getInstance().setChoseProvinceId(entity.getProvinceId());
                LocationHelper.getInstance().setChoseProvinceName(entity.getProvinceName());
            }
        }
    }

    /**
     * Without an intent or data URI the defaults stay: mFrom 0, mSeriesId 0 and mQuestionId null.
     * A seriesid value is parsed only when non-empty, with 0 as the fallback passed to
     * StringUtils.getInt.
     */
    public void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri mUri = intent.getData();
            if (mUri != null) {
                String from = mUri.getQueryParameter(KEY_FROM);
                mFrom = StringUtils.getInt(from, 0);
                String seriesid = mUri.getQueryParameter(KEY_SERIESID);
                if (!TextUtils.isEmpty(seriesid)) {
                    mSeriesId = StringUtils.getInt(seriesid, 0);
                }
                mQuestionId = mUri.getQueryParameter(KEY_QUESTIONID);
            }
        }
    }

    /**
     * Each back press handles one layer: first an open share drawer, then a shown share preview,
     * and only then the normal back.
     */
    @Override
    public void onBackPressed() {
        //分享打开抽屉，优先回收抽屉
        if (mShareDrawer != null && mShareDrawer.getDrawer().isOpened()) {
            mShareDrawer.closeDrawer();
            return;
        }
        //分享有分享预览图
        if (mShareHandler != null && mShareHandler.isShowing()) {
            mShareHandler.onDestroy();
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page view starts on every resume and ends in onPause, so each visible period is one
        // begin/end pair.
        AssistantUmsParams umsParams = new AssistantUmsParams();
        umsParams.put("objectid", mQuestionId, 1);
        // The type is "0" when no series id was given and "1" otherwise, as in the city click
        // record.
        umsParams.put("type", mSeriesId == 0 ? "0" : "1", 2);
        UmsAnalytics.pvBegin("car_aide_break_help_page", umsParams);
        if (mShareDrawer != null) {
            mShareDrawer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShareDrawer != null) {
            mShareDrawer.onPause();
        }
        UmsAnalytics.pvEnd("car_aide_break_help_page");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last share handler and drops the reference.
        if (mShareHandler != null) {
            mShareHandler.onDestroy();
            mShareHandler = null;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The share drawer receives new intents delivered to this activity.
        if (mShareDrawer != null) {
            mShareDrawer.onNewIntent(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are passed on to the share drawer as well.
        if (mShareDrawer != null) {
            mShareDrawer.onConfigurationChanged(newConfig);
        }
    }
}
