/*
 * Shows a car picture with tappable part labels and drives a three-level fault picker from them,
 * ending in a scheme launch for the chosen fault. onCreate finds the views, reads query parameters
 * and requests the fault index; both the server reply and the built-in fallback go through
 * handleFaultIndexData, which fills, tags and reveals the labels. Tapping a label slides its
 * layout so the label meets an anchor view, then showMask dims the page around it and
 * showLineTagLayout opens a popup whose first, second and third levels come from the tag tree. The
 * mask, the popup and the layout translation are shared state that dismissMask, the popup's
 * dismiss and touch handlers and resetXY close together, with mYijiSelectedView and mGuide marking
 * what is open.
 */
package com.calbedor.plugin.assistant.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureHelper;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.BitmapLoadListener;
import com.calbedor.commonlib.view.navigationbar.AHBaseNavigationBar;
import com.calbedor.commontools.android.BitmapUtils;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.commontools.java.StringUtils;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.core.BaseActivity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.mvp.model.bean.FaultIndexBean;
import com.calbedor.plugin.assistant.mvp.model.task.AssistantParseUtil;
import com.calbedor.plugin.assistant.mvp.model.task.FaultsIndexServant;
import com.calbedor.plugin.assistant.mvp.ui.view.guideview.Component;
import com.calbedor.plugin.assistant.mvp.ui.view.guideview.Guide;
import com.calbedor.plugin.assistant.mvp.ui.view.guideview.GuideBuilder;
import com.calbedor.plugin.assistant.util.AnimationUtils;
import com.calbedor.plugin.assistant.util.AssistantUtil;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.ObjectUtils;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;
import com.calbedor.plugin.assistant.util.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single click listener for the part labels and the two switch tabs, so onClick tells
 * them apart by view id.
 */
public class AssistantFaultHomeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AssistantFaultHomeActivity";

    /**
     * Names of the query parameters that initParams reads from the data URI of the launching
     * intent.
     */
    private static final String KEY_FROM = "from";
    private static final String KEY_SERIESID = "seriesid";
    private static final String KEY_SERIESNAME = "seriesname";
    private static final String KEY_TYPEID = "typeid";
    /**
     * Starts at 0 and stays 0 when the from parameter is absent, because initParams passes 0 to
     * StringUtils.getInt as its fallback.
     */
    private int mFrom = 0;
    private int mSeriesId;
    private String mSeriesName;
    private String mTypeid;

    /**
     * Index last passed to handleFaultIndexData, from the server or from the fallback JSON;
     * getDataByType searches it when a label is tapped and returns null while it is unset.
     */
    private FaultIndexBean mFaultIndexBean;
    /**
     * Which layout, APPEARAN or INTERIOR, is showing; resetXY and the overflow shift in
     * showSanJiData read it to decide which layout to move.
     */
    private int mCurrentSelectedType;

    /**
     * 车外1
     */
    public static final int APPEARAN = 1;
    /**
     * 车内2
     */
    public static final int INTERIOR = 2;
    /**
     * Marks int parameters that are meant to take APPEARAN or INTERIOR; with SOURCE retention the
     * compiler drops it, and it carries no value check of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FaultLayoutType {
    }

    /**
     * Loading and error overlay that showWindowLoadingLayout switches by status.
     */
    private AHErrorLayout mErrorLayout;

    /**
     * Receives the index's bigtitle once data arrives.
     */
    private TextView mAiTopTitle;

    /**
     * Tabs for the two layouts; switchAppearanInterior selects the tab for the layout shown and
     * makes it unclickable, and handleFaultIndexData sets their text from each group's carname.
     */
    private TextView mAppearanceSwitch;
    private TextView mInteriorSwitch;

    /**
     * Root of the page; showMask passes its id to the guide as the filling view.
     */
    private FrameLayout mRootLayout;
    /**
     * Each layout is translated as a whole so a tapped label lands on mFaultAnchor, and resetXY
     * moves it back to zero.
     */
    private RelativeLayout mAppearanceLayout;
    private RelativeLayout mInteriorLayout;

    //车外
    private TextView mAppearanceWheel;
    /**
     * Part labels; handleFaultIndexData makes each visible, sets its text and icon, and stores the
     * part type in its tag, which showLineTagLayout later reads back as an int.
     */
    private TextView mAppearanceDoor;
    private TextView mAppearanceEngine;
    private TextView mAppearanceWindshield;
    private TextView mAppearanceSkylight;
    private TextView mAppearanceHeadlight;
    private TextView mAppearanceWindow;
    private TextView mAppearanceEmission;

    /**
     * Breathing indicators beside each label; handleFaultIndexData reveals each one together with
     * its label and AnimationUtils.breath animates them.
     */
    private ImageView mAppearanceWheelBreathing;
    private ImageView mAppearanceDoorBreathing;
    private ImageView mAppearanceEngineBreathing;
    private ImageView mAppearanceWindshieldBreathing;
    private ImageView mAppearanceSkylightBreathing;
    private ImageView mAppearanceHeadlightBreathing;
    private ImageView mAppearanceWindowBreathing;
    private ImageView mAppearanceEmissionBreathing;
    private ImageView mInteriorControlBreathing;
    private ImageView mInteriorSteeringWheelBreathing;
    private ImageView mInteriorSeatBreathing;

    private ArrayList<View> mAppearanceViews = new ArrayList<>();
    private ArrayList<View> mInteriorViews = new ArrayList<>();

    //车内
    private TextView mInteriorControl;
    private TextView mInteriorSteeringWheel;
    private TextView mInteriorSeat;

    /**
     * Fixed target point: translationX and translationY compute how far to move a layout so the
     * tapped label's screen position meets this view's.
     */
    private View mFaultAnchor;

    /**
     * Part label currently selected, null when none; onClick sets it before animating, resetXY
     * clears it, and the delayed mask rebuild in showSanJiData does nothing while it is null.
     */
    private TextView mYijiSelectedView;
    /**
     * Second-level item whose third level is open; tapping the same item again closes the third
     * level and clears this field.
     */
    private View mErjiSelectedView;
    private View mSanjiSelectedView;

    /**
     * Popup content inflated again on every tap; its three level containers are kept in
     * mYiJiLayout, mErJiLayout and mSanJiLayout.
     */
    private View mPopupView;
    private PopupWindow mPopupWindow;

    /**
     * Mask currently shown; showSanJiData sets it to null just before dismissing the old mask so
     * that mask's onDismiss returns early and keeps the popup open.
     */
    private Guide mGuide;

    /**
     * Main-thread handler used for the delayed mask rebuild; onDestroy removes everything still
     * queued on it.
     */
    private Handler mHandler;

    /**
     * Level containers of the latest popup; they stay null until the first tap, and dismissMask
     * skips any that are null.
     */
    private RelativeLayout mYiJiLayout;
    private RelativeLayout mErJiLayout;
    private RelativeLayout mSanJiLayout;

    /**
     * Duration in milliseconds of every fade and move on the page, and also the delay before the
     * mask rebuild, so the rebuild starts as the 300 ms shift ends.
     */
    private final int mAnimationTime = 300;//动画时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before getData because both request callbacks write into the views it
        // looks up; initParams only fills fields and can sit between them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_main);
        // Bound to the main looper so the delayed mask rebuild runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        initView();
        initParams();
        getData();
    }

    @Override
    public void onResume() {
        // Starts page-view timing under the same key that onPause ends, so each foreground stretch
        // is recorded as one begin and end pair.
        super.onResume();
        //页面PV
        CountPvClickUtil.recordCommonPvBegin("car_aide_break_first_page");
    }

    @Override
    protected void onPause() {
        super.onPause();
        CountPvClickUtil.recordCommonPvEnd("car_aide_break_first_page");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops all breathing animations and drops any pending mask rebuild, so no queued runnable
        // touches this activity's views after it is destroyed.
        AnimationUtils.cancelBreaths();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSkinChangedActivity() {

    }

    protected void initView() {
        // The top bar is built in code: a back image that finishes the activity on the left and a
        // bold 16sp title in the middle.
        AHBaseNavigationBar topBar = findViewById(R.id.as_diagnosis_main_top_bar);
        ImageView mLeftView = new ImageView(this);
        mLeftView.setImageDrawable(getResources().getDrawable(R.drawable.assistant_back));
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topBar.setLeftNavigationView(mLeftView);
        TextView titleView = new TextView(this);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setTextSize(16);
        titleView.setTextColor(Color.parseColor("#FF111E36"));
        titleView.setText("故障诊断");
        topBar.setMiddleNavigationView(titleView);

        mErrorLayout = findViewById(R.id.loadingLayout);
        mAiTopTitle = findViewById(R.id.ai_fault_top_title);

        // Header and both car pictures are loaded by URL through AHPictureView rather than from
        // bundled resources.
        AHPictureView mTopLeftImg = findViewById(R.id.ai_fault_top_left_jiajia);
        mTopLeftImg.setPictureUrl("https://files3.autoimg.cn/zrjcpk10/xiaomi_header_say.png");

        mAppearanceSwitch = findViewById(R.id.as_diagnosis_main_appearance_switch);
        mInteriorSwitch = findViewById(R.id.as_diagnosis_main_interior_switch);
        mAppearanceSwitch.setOnClickListener(this);
        mInteriorSwitch.setOnClickListener(this);

        mRootLayout = findViewById(R.id.as_diagnosis_main_root_layout);
        mRootLayout.setOnClickListener(this);

        //车外
        mAppearanceLayout = findViewById(R.id.as_diagnosis_main_appearance_layout);
        mAppearanceLayout.setOnClickListener(this);
        AHPictureView mAppearanceCar = findViewById(R.id.as_fault_appearance_car);
        AHPictureView mInteriorCar = findViewById(R.id.as_fault_interior_car);

        mAppearanceCar.setPictureUrl("https://files3.autoimg.cn/zrjcpk10/xiaomi_fault_appearance_car_20190731.png");
        mInteriorCar.setPictureUrl("https://files3.autoimg.cn/zrjcpk10/xiaomi_fault_interior_car_20190731.png");

        mAppearanceWheel = findViewById(R.id.as_fault_appearance_wheel);
        mAppearanceDoor = findViewById(R.id.as_fault_appearance_door);
        mAppearanceEngine = findViewById(R.id.as_fault_appearance_engine);
        mAppearanceWindshield = findViewById(R.id.as_fault_appearance_windshield);
        mAppearanceSkylight = findViewById(R.id.as_fault_appearance_skylight);
        mAppearanceHeadlight = findViewById(R.id.as_fault_appearance_headlight);
        mAppearanceWindow = findViewById(R.id.as_fault_appearance_window);
        mAppearanceEmission = findViewById(R.id.as_fault_appearance_emission);

        // Every appearance label routes to onClick, where the eight ids share one case.
        mAppearanceWheel.setOnClickListener(this);
        mAppearanceDoor.setOnClickListener(this);
        mAppearanceEngine.setOnClickListener(this);
        mAppearanceWindshield.setOnClickListener(this);
        mAppearanceSkylight.setOnClickListener(this);
        mAppearanceHeadlight.setOnClickListener(this);
        mAppearanceWindow.setOnClickListener(this);
        mAppearanceEmission.setOnClickListener(this);

        //车内
        mInteriorLayout = findViewById(R.id.as_diagnosis_main_interior_layout);

        mFaultAnchor = findViewById(R.id.as_fault_anchor_view);

        mInteriorControl = findViewById(R.id.as_fault_interior_control);
        mInteriorSteeringWheel = findViewById(R.id.as_fault_interior_steeringwheel);
        mInteriorSeat = findViewById(R.id.as_fault_interior_seat);

        // The three interior labels share the interior case in onClick.
        mInteriorControl.setOnClickListener(this);
        mInteriorSteeringWheel.setOnClickListener(this);
        mInteriorSeat.setOnClickListener(this);

        //呼吸灯
        mAppearanceWheelBreathing = findViewById(R.id.as_fault_appearance_wheel_breathing);
        mAppearanceDoorBreathing = findViewById(R.id.as_fault_appearance_door_breathing);
        mAppearanceEngineBreathing = findViewById(R.id.as_fault_appearance_engine_breathing);
        mAppearanceWindshieldBreathing = findViewById(R.id.as_fault_appearance_windshield_breathing);
        mAppearanceSkylightBreathing = findViewById(R.id.as_fault_appearance_skylight_breathing);
        mAppearanceHeadlightBreathing = findViewById(R.id.as_fault_appearance_headlight_breathing);
        mAppearanceWindowBreathing = findViewById(R.id.as_fault_appearance_window_breathing);
        mAppearanceEmissionBreathing = findViewById(R.id.as_fault_appearance_emission_breathing);

        mInteriorControlBreathing = findViewById(R.id.as_fault_interior_control_breathing);
        mInteriorSteeringWheelBreathing = findViewById(R.id.as_fault_interior_steeringwheel_breathing);
        mInteriorSeatBreathing = findViewById(R.id.as_fault_interior_seat_breathing);

        // Shows the appearance layout first, before any data has arrived, so its labels are still
        // empty and taps on them are ignored until handleFaultIndexData fills them.
        switchAppearanInterior(APPEARAN);
    }

    /**
     * 获取参数
     */
    public void initParams() {
        // Reads from, seriesid, seriesname and typeid from the intent's data URI; with no intent
        // or no URI all four keep their defaults. seriesid is parsed only when non-empty and
        // seriesname is kept only when non-empty, while typeid is stored exactly as
        // getQueryParameter returns it, which is null when the parameter is absent. For example, a
        // URI with from=2 and no seriesid leaves mFrom at 2 and mSeriesId at 0.
        Intent intentData = getIntent();
        if (intentData != null) {
            Uri uriData = intentData.getData();
            if (uriData != null) {
                String fromValue = uriData.getQueryParameter(KEY_FROM);
                mFrom = StringUtils.getInt(fromValue, 0);
                String seriesIdValue = uriData.getQueryParameter(KEY_SERIESID);
                if (!TextUtils.isEmpty(seriesIdValue)) {
                    mSeriesId = StringUtils.getInt(seriesIdValue, 0);
                }
                String seriesNameValue = uriData.getQueryParameter(KEY_SERIESNAME);
                if (ObjectUtils.isNotEmpty(seriesNameValue)) {
                    mSeriesName = seriesNameValue;
                }
                mTypeid = uriData.getQueryParameter(KEY_TYPEID);
            }
        }
    }

    private void getData() {
        // Status 4 is handed to the error layout as its type before the request starts; each
        // callback then hides the layout with View.GONE before rendering.
        showWindowLoadingLayout(4);
        FaultsIndexServant servant = new FaultsIndexServant();
        // Both outcomes end in handleFaultIndexData, so the page renders through the same code
        // whether the index comes from the server or from the built-in JSON.
        servant.getFaultIndex(new ResponseListener<FaultIndexBean>() {
            @Override
            public void onReceiveData(FaultIndexBean faultIndexBean, EDataFrom eDataFrom, Object o) {
                showWindowLoadingLayout(View.GONE);
                handleFaultIndexData(faultIndexBean);
            }

            @Override
            public void onFailure(AHError error, Object o) {
                super.onFailure(error, o);
                showWindowLoadingLayout(View.GONE);
                // When the request fails, this built-in index in the same JSON shape as the server
                // reply is parsed and shown instead, so the page still gets its part labels and
                // tag tree. Any edit must keep the result, list, carparts and childtags structure
                // that AssistantParseUtil.parseFaultIndex reads.
                String data = "{\"result\":{\"bigtitle\":\"Hi~请选择故障出现的位置，家家进一步为您检测！\",\"list\":[{\"carname\":\"外观\",\"carid\":1,\"carparts\":[{\"tagname\":\"引擎盖内\",\"imgurl\":\"https://files3.autoimg.cn/zrjcpk10/xiaomi_diagnosis_engine@3x.png\",\"tagid\":67,\"type\":3,\"childtags\":[{\"tagname\":\"发动机\",\"tagid\":80,\"childtags\":[{\"tagname\":\"无法启动\",\"tagid\":83,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d83\"},{\"tagname\":\"动力不足\",\"tagid\":94,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d94\"},{\"tagname\":\"噪音大\",\"tagid\":107,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d107\"},{\"tagname\":\"严重抖动\",\"tagid\":114,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d114\"}]},{\"tagname\":\"变速箱\",\"tagid\":81,\"childtags\":[{\"tagname\":\"车辆严重顿挫\",\"tagid\":119,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d119\"},{\"tagname\":\"车辆发出刺耳声音\",\"tagid\":121,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d121\"},{\"tagname\":\"挂不上档\",\"tagid\":123,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d123\"},{\"tagname\":\"离合器过重\",\"tagid\":125,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d125\"},{\"tagname\":\"变速箱异响\",\"tagid\":127,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d127\"},{\"tagname\":\"变速箱升档不积极\",\"tagid\":129,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d129\"},{\"tagname\":\"车辆上坡无力\",\"tagid\":131,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d131\"}]},{\"tagname\":\"水箱\",\"tagid\":82,\"childtags\":[{\"tagname\":\"开锅\",\"tagid\":133,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d133\"}]}]},{\"tagname\":\"天窗\",\"imgurl\":\"https://files3.autoimg.cn/zrjcpk10/xiaomi_diagnosis_skywindow@3x.png\",\"tagid\":68,\"type\":4,\"childtags\":[{\"tagname\":\"天窗（二）\",\"tagid\":137,\"childtags\":[{\"tagname\":\"漏水\",\"tagid\":138,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d138\"},{\"tagname\":\"失灵\",\"tagid\":142,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d142\"}]}]},{\"tagname\":\"车窗\",\"imgurl\":\"https://files3.autoimg.cn/zrjcpk10/xiaomi_diagnosis_window@3x.png\",\"tagid\":69,\"type\":5,\"childtags\":[{\"tagname\":\"车窗（二）\",\"tagid\":144,\"childtags\":[{\"tagname\":\"无法升降\",\"tagid\":145,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d145\"},{\"tagname\":\"升降缓慢\",\"tagid\":148,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d148\"}]}]},{\"tagname\":\"挡风玻璃\",\"imgurl\":\"https://files3.autoimg.cn/zrjcpk10/xiaomi_diagnosis_windflow@3x.png\",\"tagid\":70,\"type\":6,\"childtags\":[{\"tagname\":\"雨刷器\",\"tagid\":151,\"childtags\":[{\"tagname\":\"雨刮擦不干净玻璃\",\"tagid\":153,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d153\"},{\"tagname\":\"雨刷失灵\",\"tagid\":155,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d155\"},{\"tagname\":\"雨刷动作迟缓\",\"tagid\":159,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d159\"},{\"tagname\":\"雨刮片不能自行复位\",\"tagid\":161,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d161\"},{\"tagname\":\"雨刮器异响\",\"tagid\":163,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d163\"}]},{\"tagname\":\"喷水口\",\"tagid\":152,\"childtags\":[{\"tagname\":\"不喷水\",\"tagid\":165,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d165\"}]}]},{\"tagname\":\"车门\",\"imgurl\":\"https://files3.autoimg.cn/zrjcpk10/xiaomi_diagnosis_door@3x.png\",\"tagid\":71,\"type\":7,\"childtags\":[{\"tagname\":\"车门（二）\",\"tagid\":180,\"childtags\":[{\"tagname\":\"车门把手故障\",\"tagid\":172,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d172\"},{\"tagname\":\"车门关不上\",\"tagid\":173,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d173\"}]}]},{\"tagname\":\"车灯\",\"imgurl\":\"https://files3.autoimg.cn/zrjcpk10/xiaomi_diagnosis_biglight@3x.png\",\"tagid\":72,\"type\":8,\"childtags\":[{\"tagname\":\"近光/远光灯/雾灯/后尾灯\",\"tagid\":181,\"childtags\":[{\"tagname\":\"不亮/亮度不足\",\"tagid\":182,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d182\"}]}]},{\"tagname\":\"轮胎轮毂\",\"imgurl\":\"https://files3.autoimg.cn/zrjcpk10/xiaomi_diagnosis_wheel@3x.png\",\"tagid\":73,\"type\":9,\"childtags\":[{\"tagname\":\"轮胎\",\"tagid\":186,\"childtags\":[{\"tagname\":\"轮胎偏磨\",\"tagid\":188,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d188\"},{\"tagname\":\"啃胎\",\"tagid\":190,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d190\"},{\"tagname\":\"胎面中间磨损严重\",\"tagid\":192,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d192\"}]},{\"tagname\":\"轮毂\",\"tagid\":187,\"childtags\":[{\"tagname\":\"变形\",\"tagid\":194,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d194\"},{\"tagname\":\"断裂\",\"tagid\":197,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d197\"},{\"tagname\":\"划痕\",\"tagid\":199,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d199\"}]}]},{\"tagname\":\"排气管\",\"imgurl\":\"https://files3.autoimg.cn/zrjcpk10/xiaomi_diagnosis_outair@3x.png\",\"tagid\":74,\"type\":10,\"childtags\":[{\"tagname\":\"排气管（二）\",\"tagid\":292,\"childtags\":[{\"tagname\":\"冒黑烟\",\"tagid\":201,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d201\"},{\"tagname\":\"冒蓝烟\",\"tagid\":202,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d202\"},{\"tagname\":\"噪音大（二）\",\"tagid\":203,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d203\"}]}]}]},{\"carname\":\"内饰\",\"carid\":2,\"carparts\":[{\"tagname\":\"方向盘+\",\"imgurl\":\"https://files3.autoimg.cn/zrjcpk10/xiaomi_diagnosis_destnation@3x.png\",\"tagid\":75,\"type\":11,\"childtags\":[{\"tagname\":\"转向机\",\"tagid\":216,\"childtags\":[{\"tagname\":\"漏油\",\"tagid\":218,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d218\"},{\"tagname\":\"异响\",\"tagid\":221,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d221\"}]},{\"tagname\":\"方向盘\",\"tagid\":217,\"childtags\":[{\"tagname\":\"抖动\",\"tagid\":226,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d226\"},{\"tagname\":\"跑偏\",\"tagid\":227,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d227\"},{\"tagname\":\"不正\",\"tagid\":228,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d228\"}]}]},{\"tagname\":\"中控台\",\"imgurl\":\"https://files3.autoimg.cn/zrjcpk10/xiaomi_diagnosis_middlecontrol@3x.png\",\"tagid\":78,\"type\":14,\"childtags\":[{\"tagname\":\"中控台（二）\",\"tagid\":294,\"childtags\":[{\"tagname\":\"按键失灵\",\"tagid\":270,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d270\"},{\"tagname\":\"空调失灵\",\"tagid\":271,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d271\"},{\"tagname\":\"多媒体故障\",\"tagid\":272,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d272\"},{\"tagname\":\"台面脱胶/爆皮\",\"tagid\":273,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d273\"}]}]},{\"tagname\":\"座椅故障\",\"imgurl\":\"https://files3.autoimg.cn/zrjcpk10/xiaomi_diagnosis_desk@3x.png\",\"tagid\":79,\"type\":15,\"childtags\":[{\"tagname\":\"座椅滑轨\",\"tagid\":285,\"childtags\":[{\"tagname\":\"座椅卡住无法调整前后\",\"tagid\":286,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d286\"},{\"tagname\":\"滑轨锈蚀\",\"tagid\":287,\"scheme\":\"autohome://assistant/breakdown?from\\u003d1\\u0026typeid\\u003d287\"}]}]}]}]},\"returncode\":0,\"message\":\"\"}";
                FaultIndexBean newsBean = AssistantParseUtil.parseFaultIndex(data);
                handleFaultIndexData(newsBean);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Part labels start the select sequence, the two tabs switch layouts; other ids fall
        // through the switch with no action.
        int id = v.getId();
        switch (id) {
            case R.id.as_fault_appearance_wheel:
            case R.id.as_fault_appearance_door:
            case R.id.as_fault_appearance_engine:
            case R.id.as_fault_appearance_windshield:
            case R.id.as_fault_appearance_skylight:
            case R.id.as_fault_appearance_headlight:
            case R.id.as_fault_appearance_window:
            case R.id.as_fault_appearance_emission:
                // Taps that AssistantUtil.isFastDoubleClick(500) reports are ignored, so a second
                // quick tap cannot start another move while the first one runs.
                if (!AssistantUtil.isFastDoubleClick(500)) {
                    mYijiSelectedView = (TextView) v;
                    // A label whose text handleFaultIndexData never filled has no part behind it,
                    // so the selection is dropped and nothing animates.
                    if (ObjectUtils.isEmpty(mYijiSelectedView.getText())) {
                        mYijiSelectedView = null;
                        return;
                    }
                    //滚动到指定位置
                    translationX(APPEARAN, v, null);
                    // The X and Y moves run together for 300 ms; only the Y move carries a
                    // listener, so the mask and the popup appear once the label has reached the
                    // anchor.
                    translationY(APPEARAN, v, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            showMask(v);
                            showLineTagLayout((TextView) v);
                        }
                    });
                }
                break;
            case R.id.as_fault_interior_control:
            case R.id.as_fault_interior_steeringwheel:
            case R.id.as_fault_interior_seat:
                // Same sequence as for the appearance labels, except the moves are applied to
                // mInteriorLayout.
                if (!AssistantUtil.isFastDoubleClick(500)) {
                    mYijiSelectedView = (TextView) v;
                    if (ObjectUtils.isEmpty(mYijiSelectedView.getText())) {
                        mYijiSelectedView = null;
                        return;
                    }
                    //滚动到指定位置
                    translationX(INTERIOR, v, null);
                    translationY(INTERIOR, v, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            showMask(v);
                            showLineTagLayout((TextView) v);
                        }
                    });
                }
                break;
            case R.id.as_diagnosis_main_appearance_switch:
                // The click record uses type 1 for the appearance tab and 0 for the interior tab.
                switchAppearanInterior(APPEARAN);
                CountPvClickUtil.recordCommonClickWithTypeId("1", "car_aide_break_in_out");
                break;
            case R.id.as_diagnosis_main_interior_switch:
                switchAppearanInterior(INTERIOR);
                CountPvClickUtil.recordCommonClickWithTypeId("0", "car_aide_break_in_out");
                break;
        }
    }

    /**
     * 滚动到x
     */
    private void translationX(int type, View currentView, Animator.AnimatorListener animatorListener) {
        // Computes the horizontal gap between the anchor and the tapped view on screen and passes
        // it as the end value, with the layout's current x as the start. For example, an anchor at
        // x 540 and a label at x 200 give 340, which moves the label right by 340 when the layout
        // starts untranslated. The listener, when given, is handed to the animation unchanged.
        int[] currentViewXY = new int[2];
        currentView.getLocationOnScreen(currentViewXY);
        int[] mFaultAnchorXY = new int[2];
        mFaultAnchor.getLocationOnScreen(mFaultAnchorXY);
        switch (type) {
            case APPEARAN:
                int tranX = mFaultAnchorXY[0] - currentViewXY[0];
                AnimationUtils.translationX(mAppearanceLayout, mAppearanceLayout.getX(), tranX, mAnimationTime, animatorListener);
                break;
            case INTERIOR:
                int tranXInterior = mFaultAnchorXY[0] - currentViewXY[0];
                AnimationUtils.translationX(mInteriorLayout, mInteriorLayout.getX(), tranXInterior, mAnimationTime, animatorListener);
                break;
        }
    }

    /**
     * 滚动到y
     */
    private void translationY(int type, View currentView, Animator.AnimatorListener animatorListener) {
        // Same as translationX on the vertical axis: an anchor at y 900 and a label at y 1200 give
        // -300, moving the layout up. onClick passes its listener here, so the Y move decides when
        // the mask and popup appear.
        int[] currentViewXY = new int[2];
        currentView.getLocationOnScreen(currentViewXY);
        int[] mFaultAnchorXY = new int[2];
        mFaultAnchor.getLocationOnScreen(mFaultAnchorXY);

        switch (type) {
            case APPEARAN:
                int tranY = mFaultAnchorXY[1] - currentViewXY[1];
                AnimationUtils.translationY(mAppearanceLayout, mAppearanceLayout.getY(), tranY, mAnimationTime, animatorListener);
                break;
            case INTERIOR:
                int tranYInterior = mFaultAnchorXY[1] - currentViewXY[1];
                AnimationUtils.translationY(mInteriorLayout, mInteriorLayout.getY(), tranYInterior, mAnimationTime, animatorListener);
                break;
        }

    }

    /**
     * 重置
     */
    private void resetXY(int type) {
        // Clears the selected label, then moves the current layout's x and y back to 0 over 300
        // ms. It is reached from the mask's onDismiss, the popup's dismiss listener, the touch
        // interceptor and dismissMask, so one close can call it more than once; every call targets
        // 0 and the selection is already null after the first, so repeats reach the same end
        // state.
        LogUtils.e("tqq", "resetXY");
        if (mYijiSelectedView != null) {
            mYijiSelectedView.setSelected(false);
            mYijiSelectedView = null;
        }

        switch (type) {
            case APPEARAN:
                AnimationUtils.translationX(mAppearanceLayout, mAppearanceLayout.getX(), 0, mAnimationTime);
                AnimationUtils.translationY(mAppearanceLayout, mAppearanceLayout.getY(), 0, mAnimationTime);
                break;
            case INTERIOR:
                AnimationUtils.translationX(mInteriorLayout, mInteriorLayout.getX(), 0, mAnimationTime);
                AnimationUtils.translationY(mInteriorLayout, mInteriorLayout.getY(), 0, mAnimationTime);
                break;
        }
    }

    /**
     * 切换内外饰
     */
    private void switchAppearanInterior(@FaultLayoutType int type) {
        // Guarded by the same 500 ms check as the label taps. It closes any open popup first, then
        // records the new type so later resets and shifts move the right layout.
        if (!AssistantUtil.isFastDoubleClick(500)) {
            dismissMask();
            mCurrentSelectedType = type;
            // Only the highlight is removed here; mYijiSelectedView itself is cleared by resetXY
            // when dismissMask's fade finishes, which happens only if a popup has been shown.
            if (mYijiSelectedView != null) {
                mYijiSelectedView.setSelected(false);
            }
            if (APPEARAN == type) {
                mAppearanceSwitch.setSelected(true);
                mInteriorSwitch.setSelected(false);
                mAppearanceSwitch.setClickable(false);
                mInteriorSwitch.setClickable(true);

                // Appearance breathing starts only after the interior fade-out ends, while the
                // interior branch below starts its breathing at once; each start cancels all
                // breaths first, so only the shown layout's indicators breathe.
                AnimationUtils.alpha(mInteriorLayout, 1f, 0f, mAnimationTime, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mInteriorLayout.setVisibility(View.GONE);
                        startAppearanceBreathing();
                    }
                });
                mAppearanceLayout.setVisibility(View.VISIBLE);

                AnimationUtils.alpha(mAppearanceLayout, 0f, 1f, mAnimationTime);
            } else if (INTERIOR == type) {
                mInteriorSwitch.setSelected(true);
                mAppearanceSwitch.setSelected(false);
                mInteriorSwitch.setClickable(false);
                mAppearanceSwitch.setClickable(true);

                AnimationUtils.alpha(mAppearanceLayout, 1f, 0f, mAnimationTime, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mAppearanceLayout.setVisibility(View.GONE);
                    }
                });
                mInteriorLayout.setVisibility(View.VISIBLE);
                AnimationUtils.alpha(mInteriorLayout, 0f, 1f, mAnimationTime);

                startInteriorBreathing();
            }
        }
    }

    /**
     * 开启车外的灯呼吸
     */
    private void startAppearanceBreathing() {
        // cancelBreaths runs first so the interior indicators stop before the eight appearance
        // indicators start.
        AnimationUtils.cancelBreaths();
        AnimationUtils.breath(mAppearanceWheelBreathing);
        AnimationUtils.breath(mAppearanceDoorBreathing);
        AnimationUtils.breath(mAppearanceEngineBreathing);
        AnimationUtils.breath(mAppearanceWindshieldBreathing);
        AnimationUtils.breath(mAppearanceSkylightBreathing);
        AnimationUtils.breath(mAppearanceHeadlightBreathing);
        AnimationUtils.breath(mAppearanceWindowBreathing);
        AnimationUtils.breath(mAppearanceEmissionBreathing);
    }

    /**
     * 开启车内的灯呼吸
     */
    private void startInteriorBreathing() {
        // Stops the appearance indicators before starting the three interior ones.
        AnimationUtils.cancelBreaths();
        //车内
        AnimationUtils.breath(mInteriorControlBreathing);
        AnimationUtils.breath(mInteriorSteeringWheelBreathing);
        AnimationUtils.breath(mInteriorSeatBreathing);
    }

    /**
     * 显示遮罩层
     */
    private void showMask(View view) {
        // Builds a new guide that dims the page except for a circle of 100 dp around the given
        // view, taking the root layout as the filling view and ignoring outside touches. It is
        // called after a label reaches the anchor, and again from showSanJiData after the layout
        // shifts up, so the cut-out follows the label.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view)
                .setFullingViewId(R.id.as_diagnosis_main_root_layout)
                .setHighTargetRadius(ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 100))
                .setAlpha(204)
                .setHighTargetGraphStyle(Component.CIRCLE)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                LogUtils.e("tqq", "onShown");
            }

            @Override
            public void onDismiss() {
                LogUtils.e("tqq", "onDismiss");
                if (mGuide == null) {
                    return;
                }
                ViewUtils.dismissPopup();
                // When the guide closes by any other route than its rebuild, the popup is closed
                // and the layout is moved back. This keeps the mask, the popup and the translation
                // in step.
                resetXY(mCurrentSelectedType);
            }
        });
        // The component draws a transparent circle image over the target, at the end of the target
        // area with no offset.
        builder.addComponent(new Component() {
            @Override
            public View getView(LayoutInflater layoutInflater) {
                ImageView imageView = new ImageView(layoutInflater.getContext());
                imageView.setImageResource(R.drawable.as_transparency_circle);
                return imageView;
            }

            @Override
            public int getAnchor() {
                return ANCHOR_OVER;
            }

            @Override
            public int getFitPosition() {
                return FIT_END;
            }

            @Override
            public int getXOffset() {
                return 0;
            }

            @Override
            public int getYOffset() {
                return 0;
            }
        });
        // mGuide is replaced on every call; the rebuild in showSanJiData relies on this to hold
        // the new mask after clearing the old reference.
        mGuide = builder.createGuide();
        mGuide.setShouldCheckLocInWindow(true);
        mGuide.show(AssistantFaultHomeActivity.this);
    }

    private void dismissMask() {
        // Closes the picker without opening any page; used by tab switches, rotation and the
        // first-level button.
        dismissMask(null);
    }

    /**
     * 淡出各级标签，结束后关闭遮罩，有scheme时跳转
     */
    private void dismissMask(String scheme) {
        // Fades out every level container that exists; the close itself waits for the third
        // level's fade. When no popup has ever been shown mSanJiLayout is null and nothing else
        // happens, which is the case for the initial tab switch from initView.
        if (mYiJiLayout != null) {
            AnimationUtils.alpha(mYiJiLayout, 1f, 0f, mAnimationTime);
        }
        if (mErJiLayout != null) {

            AnimationUtils.alpha(mErJiLayout, 1f, 0f, mAnimationTime);
        }
        if (mSanJiLayout != null) {
            AnimationUtils.alpha(mSanJiLayout, 1f, 0f, mAnimationTime, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The mask goes first, and its onDismiss also closes the popup and resets; the
                    // popup close and reset then run directly in case the mask was already gone.
                    // The scheme is invoked last, after the 300 ms fade.
                    if (mGuide != null) {
                        mGuide.dismiss();
                    }
                    ViewUtils.dismissPopup();

                    resetXY(mCurrentSelectedType);
                    if (ObjectUtils.isNotEmpty(scheme)) {
                        SchemaInvokeUtil.invoke(AssistantFaultHomeActivity.this, scheme);
                    }
                }
            });
        }
    }


    /**
     * 显示线条标签
     */
    private void showLineTagLayout(final TextView view) {
        // Records the click with the label's tag as class id, so a label tagged with type 3 sends
        // "3".
        CountPvClickUtil.recordCommonClickWithClassId(view.getTag() + "", "car_aide_break_class");
        // Removes the highlight from any previous label before selecting this one, so at most one
        // label is highlighted.
        if (mYijiSelectedView != null) {
            mYijiSelectedView.setSelected(false);
        }
        mYijiSelectedView = view;
        mYijiSelectedView.setSelected(true);
        // The popup content is inflated fresh on every tap, so its level fields always point at
        // the newest popup.
        mPopupView = LayoutInflater.from(this).inflate(R.layout.as_fault_select_layout, null);
        TextView yiji = mPopupView.findViewById(R.id.fault_main_select_yiji_buttom);
        // Copies the tapped label's left icon, text and measured width and height onto the
        // first-level button so the button mirrors the label. The icon is whatever
        // loadImageForDrawable set, or null when the image has not loaded.
        yiji.setCompoundDrawables(mYijiSelectedView.getCompoundDrawables()[0], null, null, null);
        yiji.setText(mYijiSelectedView.getText());
        yiji.setWidth(mYijiSelectedView.getWidth());
        yiji.setHeight(mYijiSelectedView.getHeight());
        yiji.setSelected(true);
        yiji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button closes everything only while this label is still the selection; once
                // another label has been chosen this listener does nothing.
                if (mYijiSelectedView == view) {
                    dismissMask();
                }
            }
        });
        mYiJiLayout = mPopupView.findViewById(R.id.fault_main_select_yiji);
        mErJiLayout = mPopupView.findViewById(R.id.fault_main_select_erji);
        mSanJiLayout = mPopupView.findViewById(R.id.fault_main_select_sanji);

        // Second and third levels start invisible; showErJiData reveals the second level after
        // layout, and the third appears only when a second-level item is tapped.
        mErJiLayout.setVisibility(View.INVISIBLE);
        mSanJiLayout.setVisibility(View.INVISIBLE);

        int[] mYijiSelectedViewXY = new int[2];
        mYijiSelectedView.getLocationInWindow(mYijiSelectedViewXY);

        // The container is placed at the label's window position. From Lollipop on the status bar
        // height is taken off the y; below it the window y is used as is. For a label at window y
        // 600 with a 72 px status bar this gives 528.
        mYiJiLayout.setX(mYijiSelectedViewXY[0]);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mYiJiLayout.setY(mYijiSelectedViewXY[1]);
        } else {
            mYiJiLayout.setY(mYijiSelectedViewXY[1] - ScreenUtils.getStatusBarHeight(AHBaseApplication.getContext()));
        }

        // The popup is anchored on the tapped label. Its dismiss listener closes the mask and
        // moves the layout back, so closing the popup by any route also clears the mask.
        mPopupWindow = ViewUtils.showPopupWindow(mPopupView, view, 1, 4);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mGuide != null) {
                    mGuide.dismiss();
                }
                resetXY(mCurrentSelectedType);
            }
        });

        // The tag is the part type stored by handleFaultIndexData; the matching part's childtags
        // become the second level, and when nothing matches the second level stays hidden.
        int type = (int) view.getTag();
        FaultIndexBean.ListBean.CarpartsBean data = getDataByType(type);
        if (data != null) {
            List<FaultIndexBean.ListBean.CarpartsBean> carparts = data.getChildtags();
            showErJiData(yiji, carparts);
        }

        // Touches inside any of the three level containers are passed on so their items stay
        // clickable; any other touch closes the mask and popup, resets the layout and is consumed
        // by returning true.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                LogUtils.e("tqq", "onTouch");
                boolean isTouchInView;
                if (ViewUtils.isTouchInView(motionEvent, mYiJiLayout) || ViewUtils.isTouchInView(motionEvent, mErJiLayout) ||
                        ViewUtils.isTouchInView(motionEvent, mSanJiLayout)) {
                    isTouchInView = false;
                } else {
                    LogUtils.e("tqq", "onTouch------->isTouchInView");
                    if (mGuide != null) {
                        mGuide.dismiss();
                    }
                    ViewUtils.dismissPopup();
                    resetXY(mCurrentSelectedType);
                    isTouchInView = true;
                }
                return isTouchInView;
            }
        });
    }

    /**
     * Right connector line of the second-level item that is currently open; it is hidden again
     * when another item is tapped.
     */
    View mSelectHengRightLine;

    /**
     * 显示二级标签
     */
    private void showErJiData(View view, final List<FaultIndexBean.ListBean.CarpartsBean> carparts) {
        // Rebuilds the second level from carparts: it hides the container, clears old items, adds
        // one row per entry with spacing set by the count, then positions and fades it in after
        // layout. An empty list leaves the container hidden.
        if (mErJiLayout != null) {
            mErJiLayout.setVisibility(View.INVISIBLE);
            if (ObjectUtils.isEmpty(carparts)) {
                return;
            }
            final LinearLayout itemLayout = mErJiLayout.findViewById(R.id.fault_main_select_erji_item_layout);
            itemLayout.removeAllViews();
            final ImageView shuLine = mErJiLayout.findViewById(R.id.fault_main_select_erji_shu_line);
            // The vertical line starts with 15 dp above and below; the posted runnable widens one
            // end or both to 21 dp when the first or last label wraps.
            setMargins(shuLine, 0, ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 15), 0, ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 15));

            for (int i = 0; i < carparts.size(); i++) {
                final FaultIndexBean.ListBean.CarpartsBean carpartsBean = carparts.get(i);
                View itemRootView = LayoutInflater.from(this).inflate(R.layout.as_fault_main_select_item, mErJiLayout, false);
                // Generated ids from API 17 on give each inflated row a unique id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    itemRootView.setId(View.generateViewId());
                }
                LinearLayout mFaultItemRoot = itemRootView.findViewById(R.id.fault_select_item_root);
                LinearLayout layout = itemRootView.findViewById(R.id.fault_select_tv_layout);
                TextView mItemTv = itemRootView.findViewById(R.id.fault_select_item_tv);
                View mItemHengLeftLine = itemRootView.findViewById(R.id.fault_select_item_heng_left_line);
                View mItemHengRightLine = itemRootView.findViewById(R.id.fault_select_item_heng_right_line);

                mItemTv.setText(carpartsBean.getTagname());
                // Labels wrap beyond 120 dp, and the line counts measured after layout depend on
                // that limit.
                mItemTv.setMaxWidth(ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 120));
                // Each tap records the tag id, hides the previous right line, then either closes
                // or opens the third level depending on whether this item is already open.
                mItemTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CountPvClickUtil.recordCommonClickWithClassId(carpartsBean.getTagid() + "", "car_aide_break_class");
                        if (mSelectHengRightLine != null) {
                            mSelectHengRightLine.setVisibility(View.INVISIBLE);
                        }
                        // Tapping the open item again fades the third level out and clears
                        // mErjiSelectedView once the fade ends; its right line was already hidden
                        // just above.
                        if (mErjiSelectedView == v) {
                            AnimationUtils.alpha(mSanJiLayout, 1f, 0f, mAnimationTime, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    mSanJiLayout.setVisibility(View.INVISIBLE);
                                    mErjiSelectedView = null;
                                }
                            });
                        } else {
                            mErjiSelectedView = v;
                            mSelectHengRightLine = mItemHengRightLine;
                            mSelectHengRightLine.setVisibility(View.VISIBLE);
                            showSanJiData((TextView) v, carpartsBean.getChildtags());
                        }
                    }
                });
                mItemHengRightLine.setVisibility(View.INVISIBLE);
                // One item hides the vertical line and its left connector. Two items get a 20 dp
                // gap on their facing sides. Three or more get 5 dp on each inner side, with the
                // first keeping no top margin and the last no bottom margin, so a 4-item list has
                // 5 dp on both sides of the two middle rows.
                if (carparts.size() == 1) {
                    shuLine.setVisibility(View.GONE);
                    mItemHengLeftLine.setVisibility(View.GONE);
                } else if (carparts.size() == 2) {
                    int mTopBottomMargin = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 20);
                    if (i == 0) {
                        setMargins(mFaultItemRoot, 0, 0, 0, mTopBottomMargin);
                    } else {
                        setMargins(mFaultItemRoot, 0, mTopBottomMargin, 0, 0);
                    }
                } else {
                    int mTopBottomMargin = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 5);
                    if (i == 0) {
                        setMargins(mFaultItemRoot, 0, 0, 0, mTopBottomMargin);
                    } else if (i == carparts.size() - 1) {
                        setMargins(mFaultItemRoot, 0, mTopBottomMargin, 0, 0);
                    } else {
                        setMargins(mFaultItemRoot, 0, mTopBottomMargin, 0, mTopBottomMargin);
                    }
                }
                itemLayout.addView(itemRootView);
            }

            // Runs after the items are laid out, when line counts and the first level's width and
            // position are known.
            mErJiLayout.post(new Runnable() {
                @Override
                public void run() {
                    int statusBarHeight = ScreenUtils.getStatusBarHeight(AHBaseApplication.getContext());
                    int topMargin = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 21);
                    int bottomMargin = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 15);

                    // The second level is lifted by an offset that depends on the count: 0 for one
                    // item, 35 dp for two, 40 dp for three or more. At a density of 3, three items
                    // give 120 px, so a first level at y 528 places the second level at 408.
                    int yiLingError = 0;
                    if (carparts.size() == 1) {
                        yiLingError = 0;
                    } else if (carparts.size() == 2) {
                        yiLingError = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 35);
                        TextView tvOne = itemLayout.getChildAt(0).findViewById(R.id.fault_select_item_tv);
                        TextView tvTwo = itemLayout.getChildAt(1).findViewById(R.id.fault_select_item_tv);
                        // When the first label wraps the top end of the vertical line becomes 21
                        // dp, and when the last label wraps the bottom end does; both wrapping
                        // gives 21 dp at each end, while neither keeps the 15 dp set earlier.
                        if (tvOne.getLineCount() > 1 && tvTwo.getLineCount() > 1) {
                            setMargins(shuLine, 0, topMargin, 0, topMargin);
                        } else {
                            if (tvOne.getLineCount() > 1) {
                                setMargins(shuLine, 0, topMargin, 0, bottomMargin);
                            }
                            if (tvTwo.getLineCount() > 1) {
                                setMargins(shuLine, 0, bottomMargin, 0, topMargin);
                            }
                        }
                    } else {
                        yiLingError = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 40);
                        TextView tvOne = itemLayout.getChildAt(0).findViewById(R.id.fault_select_item_tv);
                        TextView tvTwo = itemLayout.getChildAt(itemLayout.getChildCount() - 1).findViewById(R.id.fault_select_item_tv);
                        if (tvOne.getLineCount() > 1 && tvTwo.getLineCount() > 1) {
                            setMargins(shuLine, 0, topMargin, 0, topMargin);
                        } else {
                            if (tvOne.getLineCount() > 1) {
                                setMargins(shuLine, 0, topMargin, 0, bottomMargin);
                            }
                            if (tvTwo.getLineCount() > 1) {
                                setMargins(shuLine, 0, bottomMargin, 0, topMargin);
                            }
                        }
                    }
                    int[] mYiLingSelectedViewXY = new int[2];
                    mYiJiLayout.getLocationInWindow(mYiLingSelectedViewXY);
                    // The second level sits directly right of the first level, starting at its
                    // window x plus its width.
                    mErJiLayout.setX(mYiLingSelectedViewXY[0] + mYiJiLayout.getWidth());
                    mErJiLayout.setY(mYiLingSelectedViewXY[1] - yiLingError);
                    mErJiLayout.setVisibility(View.VISIBLE);
                    AnimationUtils.alpha(mErJiLayout, 0f, 1f, mAnimationTime);
                }
            });
        }
    }

    /**
     * 显示三级标签
     */
    private void showSanJiData(final TextView currentView, final List<FaultIndexBean.ListBean.CarpartsBean> carparts) {
        // Rebuilds the third level from the tapped item's childtags and places it right of the
        // second level, level with the tapped item. An empty list leaves the container hidden, so
        // an item without children opens nothing.
        if (mSanJiLayout != null) {
            mSanJiLayout.setVisibility(View.INVISIBLE);
            if (ObjectUtils.isEmpty(carparts)) {
                return;
            }
            final LinearLayout itemLayout = mSanJiLayout.findViewById(R.id.fault_main_select_sanji_item_layout);
            itemLayout.removeAllViews();
            int fifteen = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 15);
            final ImageView shuLine = mSanJiLayout.findViewById(R.id.fault_main_select_sanji_shu_line);
            setMargins(shuLine, 0, fifteen, 0, fifteen);

            for (int i = 0; i < carparts.size(); i++) {
                final FaultIndexBean.ListBean.CarpartsBean carpartsBean = carparts.get(i);
                View itemRootView = LayoutInflater.from(this).inflate(R.layout.as_fault_main_select_item, mSanJiLayout, false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    itemRootView.setId(View.generateViewId());
                }
                // Choosing a third-level item records its tag id and closes everything, and the
                // item's scheme is invoked after the closing fade.
                itemRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CountPvClickUtil.recordCommonClickWithClassId(carpartsBean.getTagid() + "", "car_aide_break_class");
                        dismissMask(carpartsBean.getScheme());
                    }
                });
                TextView mItemTv = itemRootView.findViewById(R.id.fault_select_item_tv);
                LinearLayout mFaultItemRoot = itemRootView.findViewById(R.id.fault_select_item_root);
                View mItemHengLeftLine = itemRootView.findViewById(R.id.fault_select_item_heng_left_line);
                View mItemHengRightLine = itemRootView.findViewById(R.id.fault_select_item_heng_right_line);
                LinearLayout layout = itemRootView.findViewById(R.id.fault_select_tv_layout);
                // Third-level rows have no deeper level, so their right connector is removed from
                // layout.
                mItemHengRightLine.setVisibility(View.GONE);
                mItemTv.setText(carpartsBean.getTagname());

                // Spacing follows the second-level rules; for two or more items the shared
                // vertical line and the left connector are made visible again, because an earlier
                // single-item list in this reused container may have hidden them.
                if (carparts.size() == 1) {
                    shuLine.setVisibility(View.GONE);
                    mItemHengLeftLine.setVisibility(View.GONE);
                } else if (carparts.size() == 2) {
                    mItemHengLeftLine.setVisibility(View.VISIBLE);
                    shuLine.setVisibility(View.VISIBLE);
                    int mTopBottomMargin = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 20);
                    if (i == 0) {
                        setMargins(mFaultItemRoot, 0, 0, 0, mTopBottomMargin);
                    } else {
                        setMargins(mFaultItemRoot, 0, mTopBottomMargin, 0, 0);
                    }
                } else {
                    shuLine.setVisibility(View.VISIBLE);
                    mItemHengLeftLine.setVisibility(View.VISIBLE);
                    int mTopBottomMargin = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 5);
                    if (i == 0) {
                        setMargins(mFaultItemRoot, 0, 0, 0, mTopBottomMargin);
                    } else if (i == carparts.size() - 1) {
                        setMargins(mFaultItemRoot, 0, mTopBottomMargin, 0, 0);
                    } else {
                        setMargins(mFaultItemRoot, 0, mTopBottomMargin, 0, mTopBottomMargin);
                    }
                }
                itemLayout.addView(itemRootView);
            }

            // Positions the third level after layout, when the tapped item's screen position and
            // the row heights are known.
            mSanJiLayout.post(new Runnable() {
                @Override
                public void run() {
                    int statusBarHeight = ScreenUtils.getStatusBarHeight(AHBaseApplication.getContext());
                    int topMargin = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 21);
                    int bottomMargin = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 15);

                    int yiLingError = 0;
                    int[] currentViewXY = new int[2];
                    currentView.getLocationOnScreen(currentViewXY);
                    // The offset subtracted from the tapped item's screen y depends on the count.
                    // One item uses the status bar height, less 6 dp when the tapped item wraps.
                    // Two items use the status bar height plus 35 dp. Three or more use the status
                    // bar height plus the first row's height plus 5 dp. With a 72 px status bar,
                    // density 3 and two items, an item at y 900 gives 900 - 177 = 723.
                    if (carparts.size() == 1) {
                        if (currentView.getLineCount() == 1) {
                            yiLingError = statusBarHeight;
                        } else {
                            yiLingError = statusBarHeight - ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 6);
                        }
                    } else if (carparts.size() == 2) {
                        yiLingError = statusBarHeight + ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 35);
                        TextView tvOne = itemLayout.getChildAt(0).findViewById(R.id.fault_select_item_tv);
                        TextView tvTwo = itemLayout.getChildAt(1).findViewById(R.id.fault_select_item_tv);
                        if (tvOne.getLineCount() > 1 && tvTwo.getLineCount() > 1) {
                            setMargins(shuLine, 0, topMargin, 0, topMargin);
                        } else {
                            if (tvOne.getLineCount() > 1) {
                                setMargins(shuLine, 0, topMargin, 0, bottomMargin);
                            }
                            if (tvTwo.getLineCount() > 1) {
                                setMargins(shuLine, 0, bottomMargin, 0, topMargin);
                            }
                        }
                    } else {
                        yiLingError = statusBarHeight + itemLayout.getChildAt(0).getHeight() + ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 5);
                        TextView tvOne = itemLayout.getChildAt(0).findViewById(R.id.fault_select_item_tv);
                        TextView tvTwo = itemLayout.getChildAt(itemLayout.getChildCount() - 1).findViewById(R.id.fault_select_item_tv);
                        if (tvOne.getLineCount() > 1 && tvTwo.getLineCount() > 1) {
                            setMargins(shuLine, 0, topMargin, 0, topMargin);
                        } else {
                            if (tvOne.getLineCount() > 1) {
                                setMargins(shuLine, 0, topMargin, 0, bottomMargin);
                            }
                            if (tvTwo.getLineCount() > 1) {
                                setMargins(shuLine, 0, bottomMargin, 0, topMargin);
                            }
                        }
                    }
                    // Placed directly right of the second level, using its current x and width.
                    mSanJiLayout.setX(mErJiLayout.getX() + mErJiLayout.getWidth());
                    // Below Lollipop the status bar height is added back to the y.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        mSanJiLayout.setY(currentViewXY[1] - yiLingError + statusBarHeight);
                    } else {
                        mSanJiLayout.setY(currentViewXY[1] - yiLingError);
                    }
                    AnimationUtils.alpha(mSanJiLayout, 0f, 1f, mAnimationTime);

                    mSanJiLayout.setVisibility(View.VISIBLE);

                    //如果底部超过了屏幕范围，整体上移
                    int screenHeight = ScreenUtils.getScreenHeight(AHBaseApplication.getContext());
                    // The bottom of the third level plus a 30 dp margin is compared with the
                    // screen height. For a screen of 2340 px, a y of 2000, a height of 400 and 30
                    // dp as 90 px, the bottom is 2490, so everything moves up by 150.
                    int entrustLayoutHeight = (int) (mSanJiLayout.getY() + mSanJiLayout.getHeight() + ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 30));
                    if (screenHeight < entrustLayoutHeight) {
                        LogUtils.e("tqq", "屏幕范围外---应该移动view了");
                        int topFull = entrustLayoutHeight - screenHeight;
                        // All three level containers and the current car layout move up by the
                        // same amount, so the connectors stay joined and the label stays under its
                        // first-level button.
                        AnimationUtils.translationY(mYiJiLayout, mYiJiLayout.getY(), mYiJiLayout.getY() - topFull, mAnimationTime);
                        AnimationUtils.translationY(mErJiLayout, mErJiLayout.getY(), mErJiLayout.getY() - topFull, mAnimationTime);
                        AnimationUtils.translationY(mSanJiLayout, mSanJiLayout.getY(), mSanJiLayout.getY() - topFull, mAnimationTime);
                        if (mCurrentSelectedType == APPEARAN) {
                            AnimationUtils.translationY(mAppearanceLayout, mAppearanceLayout.getY(), mAppearanceLayout.getY() - topFull, mAnimationTime);
                        } else if (mCurrentSelectedType == INTERIOR) {
                            AnimationUtils.translationY(mInteriorLayout, mInteriorLayout.getY(), mInteriorLayout.getY() - topFull, mAnimationTime);
                        }
                        // Once the 300 ms shift has finished, the mask is rebuilt around the label
                        // at its new position, because the existing cut-out still marks the old
                        // one. mGuide is cleared before the old mask goes, so its onDismiss keeps the
                        // popup and the selection. A selection closed meanwhile gets no new mask.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mYijiSelectedView != null) {
                                    Guide oldGuide = mGuide;
                                    mGuide = null;
                                    oldGuide.dismiss();
                                    showMask(mYijiSelectedView);
                                }
                            }
                        }, mAnimationTime);
                    } else {
                        LogUtils.e("tqq", "屏幕范围内");
                    }
                }
            });
        }
    }

    /**
     * Applies all four margins and requests layout, but only when the view's layout params are
     * margin params; for any other params the call changes nothing.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Stores the index, sets the title and fills the labels group by group: carid 1 feeds the
     * appearance labels and carid 2 the interior ones. Each matched part makes its label and
     * indicator visible, sets its text, stores its type as the tag and loads its icon.
     */
    private void handleFaultIndexData(FaultIndexBean faultIndexBean) {
        mFaultIndexBean = faultIndexBean;
        mAiTopTitle.setText(faultIndexBean.getBigtitle());
        List<FaultIndexBean.ListBean> list = faultIndexBean.getList();
        if (!ObjectUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                FaultIndexBean.ListBean listBean = list.get(i);
                if (1 == listBean.getCarid()) {
                    mAppearanceSwitch.setText(listBean.getCarname());
                    List<FaultIndexBean.ListBean.CarpartsBean> carparts = listBean.getCarparts();
                    // An empty carparts list or a null entry returns from the whole method, so
                    // groups after it in the list are not applied.
                    if (ObjectUtils.isEmpty(carparts)) {
                        return;
                    }
                    for (int j = 0; j < carparts.size(); j++) {
                        FaultIndexBean.ListBean.CarpartsBean carpartsBean = carparts.get(j);
                        if (ObjectUtils.isEmpty(carpartsBean)) {
                            return;
                        }
                        int type = carpartsBean.getType();
                        // Appearance types map to labels as 3 engine, 4 skylight, 5 window, 6
                        // windshield, 7 door, 8 headlight, 9 wheel and 10 emission; other types
                        // are skipped and their labels stay as they were.
                        if (3 == type) {
                            mAppearanceEngineBreathing.setVisibility(View.VISIBLE);
                            mAppearanceEngine.setVisibility(View.VISIBLE);
                            mAppearanceEngine.setTag(type);
                            mAppearanceEngine.setText(carpartsBean.getTagname());
                            loadImageForDrawable(mAppearanceEngine, carpartsBean.getImgurl());
                        } else if (4 == type) {
                            mAppearanceSkylightBreathing.setVisibility(View.VISIBLE);
                            mAppearanceSkylight.setVisibility(View.VISIBLE);
                            mAppearanceSkylight.setTag(type);
                            mAppearanceSkylight.setText(carpartsBean.getTagname());
                            loadImageForDrawable(mAppearanceSkylight, carpartsBean.getImgurl());
                        } else if (5 == type) {
                            mAppearanceWindowBreathing.setVisibility(View.VISIBLE);
                            mAppearanceWindow.setVisibility(View.VISIBLE);
                            mAppearanceWindow.setTag(type);
                            mAppearanceWindow.setText(carpartsBean.getTagname());
                            loadImageForDrawable(mAppearanceWindow, carpartsBean.getImgurl());
                        } else if (6 == type) {
                            mAppearanceWindshieldBreathing.setVisibility(View.VISIBLE);
                            mAppearanceWindshield.setVisibility(View.VISIBLE);
                            mAppearanceWindshield.setTag(type);
                            mAppearanceWindshield.setText(carpartsBean.getTagname());
                            loadImageForDrawable(mAppearanceWindshield, carpartsBean.getImgurl());
                        } else if (7 == type) {
                            mAppearanceDoorBreathing.setVisibility(View.VISIBLE);
                            mAppearanceDoor.setVisibility(View.VISIBLE);
                            mAppearanceDoor.setTag(type);
                            mAppearanceDoor.setText(carpartsBean.getTagname());
                            loadImageForDrawable(mAppearanceDoor, carpartsBean.getImgurl());
                        } else if (8 == type) {
                            mAppearanceHeadlightBreathing.setVisibility(View.VISIBLE);
                            mAppearanceHeadlight.setVisibility(View.VISIBLE);
                            mAppearanceHeadlight.setTag(type);
                            mAppearanceHeadlight.setText(carpartsBean.getTagname());
                            loadImageForDrawable(mAppearanceHeadlight, carpartsBean.getImgurl());
                        } else if (9 == type) {
                            mAppearanceWheelBreathing.setVisibility(View.VISIBLE);
                            mAppearanceWheel.setVisibility(View.VISIBLE);
                            mAppearanceWheel.setTag(type);
                            mAppearanceWheel.setText(carpartsBean.getTagname());
                            loadImageForDrawable(mAppearanceWheel, carpartsBean.getImgurl());
                        } else if (10 == type) {
                            mAppearanceEmissionBreathing.setVisibility(View.VISIBLE);
                            mAppearanceEmission.setVisibility(View.VISIBLE);
                            mAppearanceEmission.setTag(type);
                            mAppearanceEmission.setText(carpartsBean.getTagname());
                            loadImageForDrawable(mAppearanceEmission, carpartsBean.getImgurl());
                        }
                    }
                } else if (2 == listBean.getCarid()) {
                    mInteriorSwitch.setText(listBean.getCarname());
                    List<FaultIndexBean.ListBean.CarpartsBean> carparts = listBean.getCarparts();
                    if (ObjectUtils.isEmpty(carparts)) {
                        return;
                    }
                    for (int j = 0; j < carparts.size(); j++) {
                        FaultIndexBean.ListBean.CarpartsBean carpartsBean = carparts.get(j);
                        if (ObjectUtils.isEmpty(carpartsBean)) {
                            return;
                        }
                        int type = carpartsBean.getType();
                        // Interior types map as 11 steering wheel, 14 control and 15 seat; any
                        // other type is skipped.
                        if (11 == type) {
                            mInteriorSteeringWheelBreathing.setVisibility(View.VISIBLE);
                            mInteriorSteeringWheel.setVisibility(View.VISIBLE);
                            mInteriorSteeringWheel.setTag(type);
                            mInteriorSteeringWheel.setText(carpartsBean.getTagname());
                            loadImageForDrawable(mInteriorSteeringWheel, carpartsBean.getImgurl());
                        } else if (14 == type) {
                            mInteriorControlBreathing.setVisibility(View.VISIBLE);
                            mInteriorControl.setVisibility(View.VISIBLE);
                            mInteriorControl.setTag(type);
                            mInteriorControl.setText(carpartsBean.getTagname());
                            loadImageForDrawable(mInteriorControl, carpartsBean.getImgurl());
                        } else if (15 == type) {
                            mInteriorSeatBreathing.setVisibility(View.VISIBLE);
                            mInteriorSeat.setVisibility(View.VISIBLE);
                            mInteriorSeat.setTag(type);
                            mInteriorSeat.setText(carpartsBean.getTagname());
                            loadImageForDrawable(mInteriorSeat, carpartsBean.getImgurl());
                        }
                    }
                }
            }
        }
    }

    private void loadImageForDrawable(final TextView textView, final String url) {
        // Loads the image by URL and sets it as the label's left icon; on failure it only logs, so
        // the label keeps showing text without an icon.
        AHPictureHelper.getInstance().loadBitmap(url, new BitmapLoadListener() {
            @Override
            public void onSuccess(String url, Bitmap loadedImage) {
                LogUtils.e(TAG, "loadedImage,onSuccess ---- " + url);
                Drawable loadedDrawable = BitmapUtils.bitmap2Drawable(getResources(), loadedImage);
                if (loadedDrawable != null) {
                    int twentyDp = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 20);
                    // setCompoundDrawables draws a drawable at its bounds, so the bounds are set
                    // to a 20 dp square before the call.
                    loadedDrawable.setBounds(0, 0, twentyDp, twentyDp);
                    textView.setCompoundDrawables(loadedDrawable, null, null, null);
                }
            }

            @Override
            public void onFailure(String url, Throwable exception) {
                LogUtils.e(TAG, "loadedImage,onFailure ---- " + url);
            }
        });
    }

    /**
     * Walks each group of the stored index and returns the first part that findBean matches for
     * the type, or null when the index or its list is empty or nothing matches.
     */
    private FaultIndexBean.ListBean.CarpartsBean getDataByType(int type) {
        FaultIndexBean.ListBean.CarpartsBean carpartsBean = null;
        if (ObjectUtils.isEmpty(mFaultIndexBean)) {
            return carpartsBean;
        }
        List<FaultIndexBean.ListBean> list = mFaultIndexBean.getList();
        if (ObjectUtils.isEmpty(list)) {
            return carpartsBean;
        }
        for (int i = 0; i < list.size(); i++) {
            FaultIndexBean.ListBean listBean = list.get(i);
            List<FaultIndexBean.ListBean.CarpartsBean> carparts = listBean.getCarparts();
            if (ObjectUtils.isNotEmpty(carparts)) {
                carpartsBean = findBean(type, carparts);
                if (carpartsBean != null) {
                    break;
                }
            }
        }
        return carpartsBean;
    }

    private FaultIndexBean.ListBean.CarpartsBean findBean(int type, List<FaultIndexBean.ListBean.CarpartsBean> carparts) {
        // Returns the first entry in the given list whose type equals the argument, otherwise
        // null.
        for (int j = 0; j < carparts.size(); j++) {
            FaultIndexBean.ListBean.CarpartsBean carpartsBean = carparts.get(j);
            if (type == carpartsBean.getType()) {
                return carpartsBean;
            }
            List<FaultIndexBean.ListBean.CarpartsBean> childtags = carpartsBean.getChildtags();
            if (ObjectUtils.isNotEmpty(childtags)) {
                findBean(type, childtags);
            }
        }
        return null;
    }

    public void showWindowLoadingLayout(int status) {
        // Status 4 is checked before the visibility branch, so it is passed to setErrorType even
        // though View.INVISIBLE also equals 4. View.VISIBLE is 0 and View.GONE is 8, so those two
        // only change the overlay's visibility.
        if (status == 4) {
            mErrorLayout.setErrorType(status);
            mErrorLayout.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            mErrorLayout.setErrorType(status);
            mErrorLayout.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            mErrorLayout.setErrorType(status);
            mErrorLayout.setVisibility(View.VISIBLE);
            // Status 1 also installs a listener whose failure action calls getData again,
            // repeating the request from the start.
            mErrorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
                @Override
                public void onNoDataStatusAction(View v) {
                }

                @Override
                public void onFailStatusAction(View v) {
                    getData();
                }
            });
        } else if (status == View.VISIBLE || status == View.GONE) {
            mErrorLayout.setVisibility(status);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getRotation returns 0 to 3, so multiplying by 90 logs degrees, such as 90 for a value of
        // 1.
        LogUtils.d(TAG, "屏幕旋转角度:" + (String.valueOf(getWindowManager().getDefaultDisplay().getRotation() * 90)));
        // The mask and popup were placed using screen positions from before the change, so they
        // are closed and the layout is moved back.
        dismissMask();
    }
}
