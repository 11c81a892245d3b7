/*
 * Shows a fault-likelihood screen for one car series. It reads the series id, series name and type
 * id from the launching Uri and falls back to values saved in SPUtil. It then asks
 * FaultsDiagnosisServant for a FaultDiagnosisBean and renders its title, fault list and question
 * list into rows built from inflated layouts. Picking another series through
 * CarBrandWrapperActivity returns in onActivityResult and starts a new request; only a successful
 * reply saves the new series, and a failed one reloads the saved series. mErrorLayout covers the
 * content while loading, on empty data and on failure, where its action repeats the request.
 */
package com.calbedor.plugin.assistant.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.ahai.view.widget.RCRelativeLayout;
import com.calbedor.commonlib.view.alert.AHToastUtil;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.navigationbar.AHBaseNavigationBar;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.commontools.java.StringUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.view.brandlistview.CarBrandWrapperActivity;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.core.BaseActivity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.constant.AssistantUmsParams;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.mvp.model.bean.FaultDiagnosisBean;
import com.calbedor.plugin.assistant.mvp.model.task.FaultsDiagnosisServant;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.ObjectUtils;
import com.calbedor.plugin.assistant.util.SPUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

import java.util.List;

public class AssistantFaultDiagnosisActivity extends BaseActivity
{
    /**
     * Query parameter names that initParams reads from the launching Uri.
     */
    private final static String KEY_FROM = "from";
    private final static String KEY_SERIESID = "seriesid";
    private final static String KEY_SERIESNAME = "seriesname";
    private final static String KEY_TYPEID = "typeid";
    private AHErrorLayout mErrorLayout;
    private TextView mAiTopTitle;

    private LinearLayout mFaultDiagnosisSeriesRoot;  //车系问题Layout
    private LinearLayout mFaultDiagnosisSelectSeriesLayout;  //选择车系Layout
    private LinearLayout mFaultDiagnosisSelectLayout;  //选择车型Layout
    private TextView mFaultDiagnosisSelectSeriesTitle;  //选择车系Title
    private TextView mFaultDiagnosisSelectSeriesDesc;  //选择车系Desc
    private ImageView mFaultDiagnosisSelectDownIcon;  //下拉Icon
    private TextView mFaultDiagnosisSelectBtn;  //选择按钮

    private TextView mFaultDiagnosisQuestionsTitle;  //常见问题Title
    private LinearLayout mFaultDiagnosisQuestionsRoot;  //常见问题Layout
    private LinearLayout mFaultDiagnosisQuestionsItemLayout;  //常见问题itemLayout

    private int mFrom = 0;
    /**
     * Current series id; 0 means none is known, which the analytics calls report as type "0" and
     * otherwise as "1".
     */
    private int mSeriesId;
    /**
     * Passed unchanged to every request and used as the page-view objectid; it is only set from
     * the Uri, so it may be null.
     */
    private String mTypeid;
    /**
     * Label for the select button; it is saved together with mSeriesId after a successful series
     * switch.
     */
    private String mSeriesName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_diagnosis);
        // initView must run first: it looks up mFaultDiagnosisSelectBtn, which is written below.
        initView();
        initParams();
        // Uri values win, and the saved series only fills what the Uri left unset (id 0 or empty
        // name). For example, a Uri with seriesid=12 and no seriesname gives id 12 paired with the
        // saved name.
        if (mSeriesId == 0) {
            mSeriesId = SPUtil.getInt(Constants.KEY_FAULT_SERIESID,0);
        }
        if (TextUtils.isEmpty(mSeriesName)) {
            mSeriesName = SPUtil.getString(Constants.KEY_FAULT_SERIESNAME,"");
        }
        if (TextUtils.isEmpty(mSeriesName)) {
            mFaultDiagnosisSelectBtn.setText("请选择爱车车型");
        } else {
            mFaultDiagnosisSelectBtn.setText(mSeriesName);
        }
        // requestType 1 marks the first load; only 3 changes what the callbacks do.
        getData(mSeriesId,mTypeid,1);
    }

    protected void initView()
    {
        AHBaseNavigationBar topBar = findViewById(R.id.as_diagnosis_top_bar);
        final ImageView mLeftView = new ImageView(this);
        mLeftView.setImageDrawable(getResources().getDrawable(R.drawable.assistant_back));
        mLeftView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        topBar.setLeftNavigationView(mLeftView);
        TextView titleView = new TextView(this);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setTextSize(16);
        titleView.setTextColor(Color.parseColor("#FF111E36"));
        titleView.setText("故障可能性");
        topBar.setMiddleNavigationView(titleView);

        mErrorLayout = findViewById(R.id.loadingLayout);
        // Color 0 is fully transparent, so the overlay draws no background of its own.
        mErrorLayout.setBackgroundColor(0);
        mAiTopTitle = findViewById(R.id.ai_fault_top_title);

        //小秘头像图片
        AHPictureView ai_fault_top_left_jiajia = findViewById(R.id.ai_fault_top_left_jiajia);
        ai_fault_top_left_jiajia.setPictureUrl("https://files.example/zrjcpk10/xiaomi_header_say.png");

        mFaultDiagnosisSeriesRoot = findViewById(R.id.fault_diagnosis_series_layout);
        mFaultDiagnosisSelectSeriesLayout = findViewById(R.id.fault_diagnosis_select_series_layout);
        mFaultDiagnosisSelectLayout = findViewById(R.id.fault_diagnosis_select_layout);
        mFaultDiagnosisSelectSeriesTitle = findViewById(R.id.fault_diagnosis_select_series_title);
        mFaultDiagnosisSelectSeriesDesc = findViewById(R.id.fault_diagnosis_select_series_desc);
        mFaultDiagnosisSelectDownIcon = findViewById(R.id.fault_diagnosis_select_down_icon);
        mFaultDiagnosisSelectBtn = findViewById(R.id.fault_diagnosis_select_btn);

        mFaultDiagnosisQuestionsTitle = findViewById(R.id.fault_diagnosis_questions_title);
        mFaultDiagnosisQuestionsRoot = findViewById(R.id.fault_diagnosis_questions_layout);
        mFaultDiagnosisQuestionsItemLayout = findViewById(R.id.fault_diagnosis_questions_item_layout);

        mFaultDiagnosisSelectLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(AssistantFaultDiagnosisActivity.this, CarBrandWrapperActivity.class);
                // mChooseDeep 2 is handed to the picker; its reply arrives in onActivityResult
                // under REQUEST_CODE_SELECT_SERIES.
                intent.putExtra("mChooseDeep", 2);
                startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_SERIES);
                // The first argument records whether a series was known when the picker was
                // opened.
                CountPvClickUtil.recordbreakClick(mSeriesId == 0 ? "0" : "1","car_aide_break_series");
            }
        });

    }

    /**
     * Fills the fault-list card with one row per entry, or hides the whole card when the list is
     * null or empty. Old rows are removed first, so a repeated call replaces the rows rather than
     * appending to them.
     */
    private void updateSeriesLayout(List<FaultDiagnosisBean.FaultlistBean> faultlist) {
        if(faultlist != null && faultlist.size() != 0) {
            mFaultDiagnosisSeriesRoot.setVisibility(View.VISIBLE);
            mFaultDiagnosisSelectSeriesLayout.removeAllViews();
            for (int i = 0; i < faultlist.size(); i++) {
                final FaultDiagnosisBean.FaultlistBean faultlistBean = faultlist.get(i);
                View inflate = LayoutInflater.from(this).inflate(R.layout.layout_fault_diagnosis_select_series_item, null);
                // Only the last row gets its padding replaced: 20dp on the left, top and right and
                // 25dp at the bottom, converted to pixels for the current screen.
                if (i == faultlist.size() - 1) {
                    int padding = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 20);
                    int paddingBottom = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 25);
                    inflate.setPadding(padding, padding, padding, paddingBottom);
                }
                final TextView mFaultDiagnosisSelectSeriesItemTitle = inflate.findViewById(R.id.fault_diagnosis_select_series_item_title);
                final ImageView mFaultDiagnosisSelectSeriesItemRightGray = inflate.findViewById(R.id.fault_diagnosis_select_series_item_right_gray);
                final LinearLayout mFaultDiagnosisSelectSeriesItemRateLayout = inflate.findViewById(R.id.fault_diagnosis_select_series_item_rate_layout);
                final View mFaultDiagnosisSelectSeriesItemRateColor = inflate.findViewById(R.id.fault_diagnosis_select_series_item_rate_color);
                final TextView mFaultDiagnosisSelectSeriesItemRate = inflate.findViewById(R.id.fault_diagnosis_select_series_item_rate);
                RCRelativeLayout mFaultDiagnosisItemCircleDot = inflate.findViewById(R.id.fault_diagnosis_item_circle_dot);
                mFaultDiagnosisItemCircleDot.setRoundAsCircle(true);
                mFaultDiagnosisSelectSeriesItemTitle.setText(faultlistBean.getName());

                // INVISIBLE rather than GONE keeps the rate area's space in the row; it is shown
                // only when the entry has a rate name.
                mFaultDiagnosisSelectSeriesItemRateLayout.setVisibility(View.INVISIBLE);
                if(ObjectUtils.isNotEmpty(faultlistBean.getFailratename())) {
                    mFaultDiagnosisSelectSeriesItemRateLayout.setVisibility(View.VISIBLE);
                    mFaultDiagnosisSelectSeriesItemRate.setText(faultlistBean.getFailratename());
                    // A null or malformed color string makes Color.parseColor throw. The catch
                    // leaves the rate text visible in its layout's default colors.
                    try {
                        int color = Color.parseColor(faultlistBean.getFailratecolor());
                        mFaultDiagnosisSelectSeriesItemRate.setTextColor(color);
                        mFaultDiagnosisSelectSeriesItemRateColor.setBackgroundColor(color);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row opens its own scheme and records the fault id plus whether a
                        // series was known.
                        SchemaInvokeUtil.invoke(AssistantFaultDiagnosisActivity.this,faultlistBean.getScheme());
                        CountPvClickUtil.recordbreakClick(""+faultlistBean.getId(),mSeriesId == 0 ? "0" : "1","car_aide_break_details");
                    }
                });
                mFaultDiagnosisSelectSeriesLayout.addView(inflate);
            }
        }else {
            mFaultDiagnosisSeriesRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the question card only when quizinfo has at least one question; a null quizinfo or an
     * empty list hides it.
     */
    private void updateQuestionsLayout(FaultDiagnosisBean.QuizinfoBean quizinfo) {
        if (quizinfo == null) {
            mFaultDiagnosisQuestionsRoot.setVisibility(View.GONE);
            return;
        }
        // The title is set and the old rows are removed even when the card ends up hidden below.
        mFaultDiagnosisQuestionsTitle.setText(quizinfo.getTitle());
        mFaultDiagnosisQuestionsItemLayout.removeAllViews();
        List<FaultDiagnosisBean.QuizinfoBean.QuestionsBean> questions = quizinfo.getQuestions();
        if(questions != null && !ObjectUtils.isEmpty(questions)) {
            mFaultDiagnosisQuestionsRoot.setVisibility(View.VISIBLE);
            for (int i = 0; i < questions.size(); i++) {
                final FaultDiagnosisBean.QuizinfoBean.QuestionsBean questionsBean = questions.get(i);
                View inflate =  LayoutInflater.from(this).inflate(R.layout.layout_fault_diagnosis_questions_item, null);
                inflate.findViewById(R.id.fault_diagnosis_question_icon);
                TextView mFaultDiagnosisQuestionTitle = inflate.findViewById(R.id.fault_diagnosis_question_title);
                View mFaultDiagnosisQuestionLine = inflate.findViewById(R.id.fault_diagnosis_question_line);
                mFaultDiagnosisQuestionTitle.setText(questionsBean.getTitle());
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemaInvokeUtil.invoke(AssistantFaultDiagnosisActivity.this,questionsBean.getScheme());
                        CountPvClickUtil.recordbreakClick(mSeriesId == 0 ? "0": "1","car_aide_break_ask");
                    }
                });
                // The last row gets 5dp of bottom padding in place of its own padding, and its
                // divider is hidden so no line trails the list.
                if (i == questions.size() - 1) {
                    int paddingBottom = ScreenUtils.dpToPxInt(AHBaseApplication.getContext(), 5);
                    inflate.setPadding(0,0,0,paddingBottom);
                    mFaultDiagnosisQuestionLine.setVisibility(View.GONE);
                }
                mFaultDiagnosisQuestionsItemLayout.addView(inflate);
            }
        }else {
            mFaultDiagnosisQuestionsRoot.setVisibility(View.GONE);
        }

    }

    /**
     * Starts one request and moves mErrorLayout through its states. requestType tells the
     * callbacks the cause: 1 for the first load, 2 for a retry from the failure view, 3 for a
     * series switch.
     */
    private void getData(int seriesid,String typeid,final int requestType) {
        // Shows the overlay with type 4 while the request runs; each callback path below replaces
        // this state.
        showWindowLoadingLayout(4);
        FaultsDiagnosisServant faultsDiagnosisServant = new FaultsDiagnosisServant();
        faultsDiagnosisServant.getFaultsDiagnosis(seriesid, typeid, new ResponseListener<FaultDiagnosisBean>() {

            @Override
            public void onReceiveData(FaultDiagnosisBean faultDiagnosisBean,
                                      EDataFrom eDataFrom, Object o) {
                // The reply counts as empty when the bean is empty, or when the fault list is
                // empty and the quiz part has no questions. For example, an empty fault list with
                // two questions still renders. On empty data a switched series is not saved.
                if(ObjectUtils.isEmpty(faultDiagnosisBean) || (ObjectUtils.isEmpty(faultDiagnosisBean.getFaultlist()) && (ObjectUtils.isEmpty(faultDiagnosisBean.getQuizinfo()) || ObjectUtils.isEmpty(faultDiagnosisBean.getQuizinfo().getQuestions())))) {
                    showWindowLoadingLayout(3);
                    return;
                }
                // Only a successful series switch commits the picked series to the button and to
                // SPUtil, which onCreate and onFailure read back.
                if(requestType == 3) { //切换车型
                    //保存车型
                    mFaultDiagnosisSelectBtn.setText(mSeriesName);
                    SPUtil.setInt(Constants.KEY_FAULT_SERIESID,mSeriesId);
                    SPUtil.setString(Constants.KEY_FAULT_SERIESNAME,mSeriesName);
                }
                // 8 is View.GONE, so the overlay is hidden before the content is filled.
                showWindowLoadingLayout(8);
                mAiTopTitle.setText(faultDiagnosisBean.getTitle());

                updateSeriesLayout(faultDiagnosisBean.getFaultlist());
                updateQuestionsLayout(faultDiagnosisBean.getQuizinfo());
            }

            @Override
            public void onFailure(AHError ahError, Object tag) {
                super.onFailure(ahError, tag);
                // A failed switch hides the overlay, shows a toast and puts mSeriesId and
                // mSeriesName back to the last saved series. Other failures show the overlay as
                // type 1, whose action retries.
                if(requestType == 3) {
                    showWindowLoadingLayout(8);
                    AHToastUtil.makeText(AHBaseApplication.getContext(), 0, "获取数据失败，请重新选择").show();
                    mSeriesId = SPUtil.getInt(Constants.KEY_FAULT_SERIESID);
                    mSeriesName = SPUtil.getString(Constants.KEY_FAULT_SERIESNAME);
                }else {
                    showWindowLoadingLayout(1);
                }
            }
        });

    }

    /**
     * Maps a state to the overlay: 4, 3 and 1 become error types, with 3 getting a no-data text
     * and 1 a retry listener. 0 and 8 go straight to setVisibility as View.VISIBLE and View.GONE.
     * Any other value does nothing.
     */
    public void showWindowLoadingLayout(final int state)
    {
        if (state == 4)
        {
            mErrorLayout.setErrorType(state);
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        else if (state == 3)
        {
            mErrorLayout.setErrorType(state);
            mErrorLayout.setNoDataContent("暂无内容");
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        else if (state == 1)
        {
            mErrorLayout.setErrorType(state);
            mErrorLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setActionListener(new AHErrorLayout.LoadActionListener()
            {
                @Override
                public void onNoDataStatusAction(View view)
                {
                }

                @Override
                public void onFailStatusAction(View view)
                {
                    // Retries with the current series as requestType 2; if that fails, the overlay
                    // lands in type 1 again.
                    getData(mSeriesId,mTypeid,2);
                }
            });
        }
        else if (state == 0 || state == 8)
        {
            mErrorLayout.setVisibility(state);
        }
    }

    /**
     * Reads the launching Uri's query. Without an intent or a Uri, each field keeps its current
     * value.
     */
    public void initParams()
    {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if(data == null){
                return;
            }
            String fromstr = data.getQueryParameter(KEY_FROM);
            mFrom = StringUtils.getInt(fromstr, 0);

            String seriesIdstr = data.getQueryParameter(KEY_SERIESID);
            // An empty or absent seriesid leaves mSeriesId as it was.
            if (!TextUtils.isEmpty(seriesIdstr)) {
                mSeriesId = StringUtils.getInt(seriesIdstr, 0);
            }
            String mSeries_Name = data.getQueryParameter(KEY_SERIESNAME);
            if (ObjectUtils.isNotEmpty(mSeries_Name)) {
                mSeriesName = mSeries_Name;
            }

            // getQueryParameter returns null for an absent key, so mTypeid may be null.
            mTypeid = data.getQueryParameter(KEY_TYPEID);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case Constants.REQUEST_CODE_SELECT_SERIES:
                if (resultCode==RESULT_OK){
                    if (data != null){
                        Bundle bundleExtra = data.getBundleExtra("allData");
                        if(bundleExtra != null){
                            // mTypeid is not changed by a new pick, so the next request pairs the
                            // new series with the Uri's type id.
                            mSeriesId = bundleExtra.getInt("seriesId");
                            mSeriesName = bundleExtra.getString("seriesName");
                            // The picked values are already in the fields before the request;
                            // onFailure restores the saved ones if it fails.
                            getData(mSeriesId,mTypeid,3);
                        }

                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page view starts on each return to the foreground and ends in onPause, with the type
        // flag taken from the series known at that moment.
        AssistantUmsParams assistantUmsParams = new AssistantUmsParams();
        assistantUmsParams.put("objectid",mTypeid,1);
        assistantUmsParams.put("type",mSeriesId == 0 ? "0" : "1",2);
        UmsAnalytics.pvBegin("car_aide_break_page", assistantUmsParams);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        UmsAnalytics.pvEnd("car_aide_break_page");
    }

    public void onSkinChangedActivity()
    {

    }
}
