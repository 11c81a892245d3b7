/*
 * Runs the assistant's floating chat window as a process-wide singleton. show() captures the
 * current activity, builds the AIFloatView, creates the request servants and restores a recent
 * conversation id. It then either sends a preset query by itself or shows guide content. dismiss()
 * tears that down again. User actions on the view put text into mRecordVoice and call sendMessage,
 * and mResponseListener picks the display from the result's activetype. Recognizer callbacks and
 * internal commands arrive as Messages on a main-looper Handler handled by mCallBack, and the
 * callbacks share state through instance fields that resetVariable clears, so show must run before
 * any of them.
 */
package com.calbedor.plugin.assistant.AI;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calbedor.ahai.AIFloatView;
import com.calbedor.ahai.floatingball.AIFloatingBall;
import com.calbedor.ahai.floatingball.AIFloatingViewController;
import com.calbedor.ahai.floatingball.WakeUpUtil;
import com.calbedor.ahai.floatingball.manager.HiVoiceGuideFloatManager;
import com.calbedor.ahai.floatingball.manager.PerspectiveFloatManager;
import com.calbedor.ahai.floatingball.utils.AISpUtil;
import com.calbedor.ahai.listener.AIState;
import com.calbedor.ahai.listener.AbsAIStateListener;
import com.calbedor.ahai.listener.OnStatePressedListener;
import com.calbedor.ahai.view.AISubscribeNewCarView;
import com.calbedor.ahai.view.AISubscribeView;
import com.calbedor.business.permission.AHPermission;
import com.calbedor.commondb.async.AsyncOperationCallback;
import com.calbedor.commondb.async.OperationResult;
import com.calbedor.commonlib.tools.AHPadAdaptUtil;
import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHToastUtil;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.commontools.android.NetUtils;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.sdk.SdkUtil;
import com.calbedor.mainlib.business.voicesdk.VoicePlayViewHolder;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.core.ActivityLifecycleCallback;
import com.calbedor.mainlib.core.ActivityStack;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.assistant.AI.recognization.MessageStatusRecogListener;
import com.calbedor.plugin.assistant.AI.recognization.MyRecognizer;
import com.calbedor.plugin.assistant.AI.recognization.StatusRecogListener;
import com.calbedor.plugin.assistant.AI.view.AILandscapeCardHolder;
import com.calbedor.plugin.assistant.AI.view.AIPicTxtViewHolder;
import com.calbedor.plugin.assistant.AI.view.AIQuestionsViewHolder;
import com.calbedor.plugin.assistant.AI.view.AISubscribeMessageHolder;
import com.calbedor.plugin.assistant.AI.view.NewCardLandscapeCardHolder;
import com.calbedor.plugin.assistant.constant.CardType;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.listener.OnLoadMoreListener;
import com.calbedor.plugin.assistant.mvp.model.bean.AIHelpGuideBean;
import com.calbedor.plugin.assistant.mvp.model.bean.AISubscribeBean;
import com.calbedor.plugin.assistant.mvp.model.bean.AISubscribeInfoBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ChooseBean;
import com.calbedor.plugin.assistant.mvp.model.bean.CommandBean;
import com.calbedor.plugin.assistant.mvp.model.bean.IndexNoticeBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.model.bean.TagBean;
import com.calbedor.plugin.assistant.mvp.model.db.AssistantDBHelper;
import com.calbedor.plugin.assistant.mvp.model.db.RespCacheBean;
import com.calbedor.plugin.assistant.mvp.model.task.AIChatServant;
import com.calbedor.plugin.assistant.mvp.model.task.AIHelpGuideServant;
import com.calbedor.plugin.assistant.mvp.model.task.AIPriceDownInfoServant;
import com.calbedor.plugin.assistant.mvp.model.task.AISubscribeNewCarServant;
import com.calbedor.plugin.assistant.mvp.model.task.AISubscribeServant;
import com.calbedor.plugin.assistant.mvp.model.task.AIUnReadNoticeServant;
import com.calbedor.plugin.assistant.mvp.model.task.ChooseCarByPageServant;
import com.calbedor.plugin.assistant.mvp.model.task.FloatBallServant;
import com.calbedor.plugin.assistant.mvp.model.task.IndexNoticeServant;
import com.calbedor.plugin.assistant.mvp.ui.activity.AiSettingActivity;
import com.calbedor.plugin.assistant.mvp.ui.activity.AssistantTestActivity;
import com.calbedor.plugin.assistant.util.AssistantUtil;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.FloatBallUtils;
import com.calbedor.plugin.assistant.util.ObjectUtils;
import com.calbedor.plugin.assistant.util.PermissionUtil;
import com.calbedor.plugin.assistant.util.SPUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;
import com.calbedor.plugin.assistant.util.StartupRecordHelper;
import com.calbedor.plugin.assistant.util.VoiceUtil;
import com.calbedor.plugin.assistant.voice.wakeup.MyWakeup;
import com.calbedor.uianalysis.AHUIAnalysis;
import com.calbedor.ums.UmsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.calbedor.ahai.listener.AIState.INPUTTING;
import static com.calbedor.ahai.listener.AIState.RESPONSE_CARD;
import static com.calbedor.ahai.listener.AIState.RESPONSE_OK;
import static com.calbedor.ahai.listener.AIState.SPEAKING;
import static com.calbedor.ahai.listener.AIState.SPEAKING_PROGRESS;

/**
 * One instance serves every show/dismiss cycle, so any field that resetVariable does not clear
 * keeps its value into the next time the window opens.
 */
public class AIWorkerManager {
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads; the lint suppression is there because the instance keeps an
     * Activity in mContext.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AIWorkerManager singleton;
    private AudioManager mAudioManager;
    /**
     * Unread notice count taken from the last notice response. It is zeroed when the news icon or
     * the notice banner is tapped, and it is put into the notice-list link that onClickNews opens.
     */
    private int noticecount;
    /**
     * Count of unread replies from the last notice response; together with noticecount it decides
     * whether the bottom config entry is shown.
     */
    private int replycount;
    private ConfigurationChangedBroadcastReceive configurationChangedBroadcastReceive;
    /**
     * Set only when registerConfigurationChangedBroadcastReceive has run, so on devices that are
     * neither pad nor foldable dismiss skips unregisterReceiver.
     */
    private boolean isRegister_Changed;
    private static final String TAG = "AIWorkerManager";
    /**
     * Holder of the paged car-list card; chooseResponse rebinds it after each page loads, and it
     * is nulled on dismiss.
     */
    private  AILandscapeCardHolder cardHolder;
    /**
     * First card of the latest chat response. loadMoreCar reads its page index, and chooseResponse
     * appends the next page's cars into it.
     */
    private  ResponseCard mCurrentCard;
    /**
     * 是否显示
     */
    private boolean isShow = false;
    /**
     * true需要重新请求浮球接口
     */
    private boolean isNeedRequestFloatBall = true;

    /**
     * 窗口
     */
    private AIFloatView mAIFloatView;
    /**
     * 回调处理Handler
     */
    private Handler mHandler;
    /**
     * Activity captured by show and used as context for views, intents and permission requests;
     * resetVariable sets it back to null.
     */
    private Activity mContext;
    /**
     * Holds this manager's hashCode and serves as the StartupRecordHelper key, so the timing marks
     * t0 to t7 of one show are grouped under it.
     */
    private int key;
    /**
     * Set by the MSG_SCHEME handler just before a page is opened. The next onActivityResumed on a
     * phone consumes it to show the perspective float.
     */
    private boolean isJump = false;


    /**
     * Command from an activetype 3 response; showPerspectiveFloat reads its sctitle and sctext and
     * then clears it.
     */
    private CommandBean commandBean;
    private PerspectiveFloatManager perspectiveFloatManager;
    //请求参数
    private boolean mIsTouch = false;
    /**
     * Source code of the caller. It chooses the subscription route (27, 28, 40, 55) or the
     * keyboard route (48), it becomes the "sc" refer of chat requests, and it drops back to 0 on
     * dismiss.
     */
    private int mFrom = 0;
    private int mSeriesId = 0;
    private int mSpecId = 0;
    /**
     * Preset query for the next show; when it is non-empty, show sends it 600 ms after opening
     * instead of showing the guide.
     */
    private String mQuery = "";
    /**
     * Passed unchanged as the query id of every chat request, and reset to an empty string on
     * dismiss.
     */
    private String mQueryId = "";
    /**
     * 一个手段语音的整句
     */
    private String mRecordVoice = "";
    /**
     * Copy of the text whose answer last arrived, taken just before mRecordVoice is cleared in
     * mResponseListener.
     */
    private String mLastQuery = "";
    //请求接口
    private AIHelpGuideServant mHelpGuideServant;//助手指引接口
    private AIChatServant mAiServant;//助手chat接口
    private IndexNoticeServant mNoticeServant;//通知列表接口
    private ChooseCarByPageServant mChooseCarServant;//车型列表接口
    private AIPriceDownInfoServant mPriceDownInfoServant;//车系车型降价通知接口
    private AISubscribeServant mSubscribeServant;//车系车型降价通知订阅接口
    private AISubscribeNewCarServant mSubscribeNewCarServant;//新车 订阅 和 降价通知 接口
    private AIUnReadNoticeServant mUnReadNoticeServant;//未读通知接口


    //存放请求接口list
    private List<BaseServant> mServantList;

    //接收数据
    private AIHelpGuideBean mCacheData;
    /**
     * Parameters handed to the recognizer's start call. Short mode puts one entry here and long
     * mode puts two, and mCallBack tells the two modes apart by that size.
     */
    private Map<String, Object> voiceParams = new LinkedHashMap<String, Object>();
    /**
     * Created lazily by the init methods and set back to null by releaseSpeech, so a stop message
     * or a dismiss forces a new recognizer on the next start.
     */
    private MyRecognizer myRecognizer;

    //关闭的时候置空
    private IndexNoticeBean mIndexNoticeBean;
    /**
     * Maps a select-car card's activeid to the page index it arrived with; it is cleared on
     * dismiss.
     */
    private Map<String, Integer> pageIndexMap = new HashMap<>();

    //接口耗时
    private long start;

    //语音识别相关
    private final int MSG_START_LONG = 19;
    /**
     * These message codes share msg.what with the StatusRecogListener status codes in the same
     * switch of mCallBack, so a new code has to differ from all of them.
     */
    private final int MSG_START = 20;
    private final int MSG_STOP = 21;
    private final int MSG_NOT_NET = 22;
    private final int MSG_RESPONSE_OK = 23;
    private final int MSG_SCHEME = 25;
    /**
     * Event key under which show reports each plugin launch to UmsAgent in real time.
     */
    private static final String PLUGIN_STARTUP_KEY = "app_auto_plugin_launch";
    private static final String PLUGIN_NAME_KEY = "plugin_name";
    private static final String PLUGIN_VERS_KEY = "plugin_version";
    /**
     * Activities whose onActivityStopped must not close the window, such as the permission screens
     * that appear on top of the current activity while the microphone permission is requested.
     */
    private final String[] BLACK_LIST = new String[]{
            "com.calbedor.business.permission.PermissionActivity",
            "com.android.packageinstaller.permission.ui.GrantPermissionsActivity",
            "com.calbedor.plugin.assistant.mvp.ui.activity.AssistantHandleActivity"
    };

    /**
     * Registered at most once per process, because registerActivityLifecycleCallbacks only creates
     * and registers it while the field is null.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * The servant list is created once here; show fills it and resetVariable cancels and empties
     * it, so it holds only the current session's servants.
     */
    private AIWorkerManager() { mServantList = new ArrayList<BaseServant>(); }

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls cheap, and the
     * second check inside the lock stops two threads from both creating an instance.
     */
    public static AIWorkerManager getInstance() {
        if (singleton == null) {
            synchronized (AIWorkerManager.class) {
                if (singleton == null) {
                    singleton = new AIWorkerManager();
                }
            }
        }
        return singleton;
    }

    /**
     * The chained setters only store request values; they have to be called before show, which
     * reads them, and dismiss puts them back to their defaults.
     */
    public AIWorkerManager setFrom(int from) {
        this.mFrom = from;
        return this;
    }

    public AIWorkerManager setQuery(String query) {
        this.mQuery = query;
        return this;
    }

    public AIWorkerManager setSeriesId(int seriesid) {
        this.mSeriesId = seriesid;
        return this;
    }

    public AIWorkerManager setSpecId(int specid) {
        this.mSpecId = specid;
        return this;
    }

    public AIWorkerManager setQueryId(String queryId) {
        this.mQueryId = queryId;
        return this;
    }

    // ----------------------------------------------
    public boolean isShow() {
        // True from the end of a successful show until dismiss starts; callbacks that return
        // later, such as permission grants, check it before they act.
        return isShow;
    }

    /**
     * 延时显示
     */
    public void showDelay() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. A second call within the 5000 ms does nothing extra, because show returns early
        // once isShow is true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               show();
            }
        }, 5000);
    }

    /**
     * 显示窗口
     */
    public void show() {
        try {
            LogUtils.d(TAG, "浮窗：show,当前显示状态：" + isShow);
            // Stored so that onClickVoice can log how many milliseconds passed between opening the
            // window and the first voice tap.
            start = System.currentTimeMillis();
            LogUtils.d(TAG, "开始时间：" + start);
            // The launch event below reads mContext before the null check on the next condition.
            mContext = UserHelper.getCurrentActivity();
            //插件启动ums
            HashMap<String, String> params = new HashMap<>();
            params.put(PLUGIN_NAME_KEY, "com.calbedor.plugin.assistant");
            params.put(PLUGIN_VERS_KEY, "10.3.5");
            params.put("user_id", String.valueOf(UmsAnalytics.getUserId()));
            UmsAgent.realTimeStatistics(mContext.getApplicationContext(), PLUGIN_STARTUP_KEY, params);

            // The window opens only when it is not already showing and the captured activity is
            // alive; otherwise show only records the launch event.
            if (!isShow && mContext != null && !mContext.isFinishing()) {
                key = hashCode();
                StartupRecordHelper.recordStart(key, "t0");
                // A new main-looper handler is made for every show, so recognizer callbacks and
                // posted tasks always reach mCallBack on the UI thread.
                mHandler = new Handler(Looper.getMainLooper(), mCallBack);
                MyWakeup.getInstance().stop();//暂停语音唤醒
                if (VoicePlayViewHolder.getSingleton().isVoiceEnable()) {
                    VoicePlayViewHolder.getSingleton().hiddenFloatAndDestroy();
                }
                // initView must run before any access to mAIFloatView below, including the pad
                // width change and mAIFloatView.show.
                initView();
                // On pads and foldables the window is narrowed to the screen width minus 30 dp,
                // for example 1200 px minus 60 px at density 2, giving 1140 px; after a
                // configuration change the receiver recomputes the width with 40 dp.
                if (AHPadAdaptUtil.isPad(mContext) || AHPadAdaptUtil.isFoldable(mContext)) {
                    registerConfigurationChangedBroadcastReceive();
                    if (mAIFloatView.getRootView() != null) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAIFloatView.getRootView().getLayoutParams();
                        layoutParams.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 30);
                    }
                }
                registerActivityLifecycleCallbacks();
                // Fresh servants are made for every show and collected in mServantList, so
                // resetVariable can cancel all requests still running when the window closes.
                mHelpGuideServant = new AIHelpGuideServant();
                mNoticeServant = new IndexNoticeServant();
                mAiServant = new AIChatServant();
                mChooseCarServant = new ChooseCarByPageServant();
                mPriceDownInfoServant = new AIPriceDownInfoServant();//降价通知
                mSubscribeServant = new AISubscribeServant();//降价通知 订阅
                mSubscribeNewCarServant = new AISubscribeNewCarServant();//新车订阅
                mUnReadNoticeServant = new AIUnReadNoticeServant();//未读通知接口

                mServantList.add(mHelpGuideServant);
                mServantList.add(mNoticeServant);
                mServantList.add(mAiServant);
                mServantList.add(mChooseCarServant);
                mServantList.add(mPriceDownInfoServant);
                mServantList.add(mSubscribeServant);
                mServantList.add(mSubscribeNewCarServant);
                mServantList.add(mUnReadNoticeServant);
                //设置会话id，五分钟之内，用同一个会话
                long conidAgeSeconds = (System.currentTimeMillis() - SPUtil.getConidTime()) / 1000;
                LogUtils.e(TAG, "conid，缓存时间 ----> " + conidAgeSeconds + "s");
                if (conidAgeSeconds > 300) { //5分钟重新生成
                    mAiServant.setConid("");
                } else {
                    // An empty stored id is not copied in, so in that case the servant keeps the
                    // conid it was created with.
                    String oldConId = SPUtil.getStringConid();
                    if (!TextUtils.isEmpty(oldConId)) {
                        mAiServant.setConid(oldConId);
                    }
                }
                mAIFloatView.show(mContext);
                isShow = true;
                AISpUtil.setAIWindowState(true);
                SPUtil.setIsUsedAssistantApp();
                //打开统计浮窗来源
                CountPvClickUtil.aiWindowShow(mFrom, 1);
                StartupRecordHelper.recordStart(key, "t1");
                // For the subscription sources the query is replaced by a "querying subscription
                // info" placeholder. That makes the non-empty branch below show progress, and the
                // delayed task then routes to getSubscribeInfo instead of the chat request.
                if (27 == mFrom || 28 == mFrom || 40 == mFrom || 55 == mFrom) {
                    mQuery = "正在查询订阅信息...";
                }
                boolean isShowWelcome = false;
                if (!TextUtils.isEmpty(mQuery)) {
                    mRecordVoice = mQuery;
                    mAIFloatView.setText(mRecordVoice);
                    mAIFloatView.setState(SPEAKING_PROGRESS);
                    // The preset query is first shown in the speaking-progress state, and after
                    // 600 ms it is sent with source 13 or routed to the subscription lookup.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (27 == mFrom || 28 == mFrom || 40 == mFrom || 55 == mFrom) {
                                getSubscribeInfo(mFrom + "");
                            } else {
                                sendMessage(13);
                                CountPvClickUtil.voiceWindowsSend(2);
                            }
                        }
                    }, 600);
                } else {
                    // Source 48 opens straight into keyboard input with its own hint, and no guide
                    // content is loaded.
                    if (48 == mFrom) {//键盘弹出
                        mAIFloatView.setEditTextHint("请输入你要直达的地方");
                        mAIFloatView.performClickKeyboardSwitch();
                    } else {
                        // The welcome is due only when the cached welcomeversion is higher than
                        // the stored one and the text is non-empty. For example, a stored 2
                        // against a cached 3 gives true, and setGuideData then stores 3, so the
                        // next show gives false.
                        mCacheData = AIChatServant.getAIHelpGuideNoHuoDongData();
                        int welcomVersion = SPUtil.getHelpWelcomVersion();
                        String welcometext = mCacheData.getWelcometext();
                        isShowWelcome = (mCacheData.getWelcomeversion() > welcomVersion && !TextUtils.isEmpty(welcometext)) ? true : false;
                        setGuideData();
                    }
                }
                StartupRecordHelper.recordStart(key, "t2");
                StartupRecordHelper.recordStart(key, "t5");
                // While the welcome text is showing, the guide request is held back by 3000 ms,
                // the same delay setGuideData waits before swapping the welcome for the guide
                // content.
                if (isShowWelcome) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHelpGuideServant.request(mFrom, mSeriesId, dealWakeupPermission(), helpResponse);
                        }
                    }, 3000);
                } else {
                    mHelpGuideServant.request(mFrom, mSeriesId, dealWakeupPermission(), helpResponse);
                }
                if (AIFloatingViewController.instance().checkPermission(AHBaseApplication.getContext())) {
                    if (AIFloatingBall.instance().isShown()) {
                        CountPvClickUtil.recordCommonStatus("car_aide_jjxm_test_window_fu_ball_open");
                    }
                }
                // Only the first show of the process sends the start broadcast and asks the server
                // for float-ball settings, because nothing here sets the flag back to true.
                if (isNeedRequestFloatBall) {
                    isNeedRequestFloatBall = false;
                    //触发数据请求
                    Intent intent = new Intent();
                    intent.setAction("com.calbedor.plugin.assistant.network_start");
                    // setPackage limits the broadcast to receivers inside this app's own package.
                    intent.setPackage(AHBaseApplication.getContext().getPackageName());
                    AHBaseApplication.getContext().sendBroadcast(intent);
                    final FloatBallServant floatBallServant = new FloatBallServant();
                    floatBallServant.getSmartFloaterInfo(floatBallResponseListener);
                }
            }
        }catch(Exception e){
            LogUtils.e(TAG, "浮窗显示失败 Exception====>" + e);
            e.printStackTrace();
        }

    }

    /**
     * Returns "1" only when all four conditions hold: the wakeup AB group is "B", isSettingOpened
     * returns 0, RECORD_AUDIO is granted and wakeup is supported. In every other case it returns
     * "0", and the result is sent with the guide and chat requests.
     */
    private String dealWakeupPermission() {
        String isWakeUp;
        boolean isB = "B".equals(SdkUtil.getSdkABVersion("carhelper_voicewakeup_switch_android"));
        int wakeup = AssistantUtil.isSettingOpened();
        //首先要判断语音权限是否开启
        boolean hasPermission = AHPermission.hasPermissions(AHBaseApplication.getContext(), new String[]{Manifest.permission.RECORD_AUDIO});
        LogUtils.d(TAG,"语音权限hasPermission:" + hasPermission);
        if (isB  && wakeup == 0 && hasPermission && WakeUpUtil.isSupported()) {//B开启
            isWakeUp = "1";
        } else {
            isWakeUp = "0";
        }
        return isWakeUp;
    }

    /**
     * Works only while showing. The view goes first, then the conid time that starts the
     * five-minute reuse window is saved, the recognizer and TTS stop, the receiver is removed and
     * queued handler work is dropped, and finally resetVariable clears the session.
     */
    public void dismiss() {
        try {
            LogUtils.d(TAG, "浮窗：dismiss,当前显示状态：" + isShow);
            if (this.isShow) {
                this.isShow = false;
                if (mAIFloatView != null) {
                    mAIFloatView.dismiss();
                    mAIFloatView = null;
                }
                SPUtil.setConidTime();
                AISpUtil.setAIWindowState(false);
                releaseSpeech();
                VoiceUtil.stopSpeak();
                unRegisterConfigurationChangedBroadcastReceive();
                // Drops pending delayed sends and scheme jumps, so nothing queued runs against a
                // closed window. The handler itself stays usable, which the dialog's later
                // postDelayed relies on.
                mHandler.removeCallbacksAndMessages(null);
                resetVariable();
                // In the "B" group with the microphone permission granted, either the one-time
                // prompt to turn on wakeup is offered, or, if wakeup is already active per
                // dealWakeupPermission, the hint float is shown and the voice service is turned
                // on.
                boolean isB = "B".equals(SdkUtil.getSdkABVersion("carhelper_voicewakeup_switch_android"));
                boolean hasPermission = AHPermission.hasPermissions(AHBaseApplication.getContext(), new String[]{Manifest.permission.RECORD_AUDIO});
                if (isB && hasPermission) {
                    int defSwitch = 1;
                    if (WakeUpUtil.getDefaultBaiduWakeupValue() == defSwitch && !WakeUpUtil.getBaiduWakeupState() && !SPUtil.getBoolean(Constants.KEY_WAKEUP_DIALOG)) {//弹窗提示
                        // The flag is stored before the activity check, so the prompt is tried at
                        // most once, even when no activity is available at that moment.
                        SPUtil.setBoolean(Constants.KEY_WAKEUP_DIALOG,true);
                        Activity currentActivity = UserHelper.getCurrentActivity();
                        if (currentActivity != null) {
                            AHCustomDialog.showOKAndCancelDialog(currentActivity, "是否开启语音唤醒？", "通过语音能更便捷地呼出小秘\n正在使用的麦克风仅用于唤醒家家小秘，不涉及任何隐私", "开启", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            WakeUpUtil.setBaiduWakeupState(true);
                                            SdkUtil.toggleVoiceService(AHBaseApplication.getContext(), true);
                                            AHToastUtil.makeText(AHBaseApplication.getContext(), Toast.LENGTH_SHORT, "语音唤醒已开启").show();
                                            // After the user agrees, the hint float appears 2 s
                                            // later, once the toast confirming that wakeup is on
                                            // has had time to show.
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showHiVoiceGuide();
                                                }
                                            }, 2000);
                                            CountPvClickUtil.recordCommonClick("car_aide_voice_up_open");
                                        }
                                    }
                                    , "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            WakeUpUtil.setBaiduWakeupState(false);
                                        }
                                    });
                            CountPvClickUtil.recordCommonShowPV("car_aide_voice_up_ding");
                        }
                    } else {
                        if ("1".equals(dealWakeupPermission())) {
                            showHiVoiceGuide();
                            SdkUtil.toggleVoiceService(AHBaseApplication.getContext(), true);
                        }
                    }
                }
            }
        }catch(Exception e){
            LogUtils.e(TAG, "浮窗关闭失败 dismiss Exception");
            e.printStackTrace();
        }
    }

    /**
     * Cancels and forgets all servants and resets the request values. commandBean and isJump are
     * kept on purpose, because the MSG_SCHEME handler sets isJump and then calls dismiss, and
     * onActivityResumed needs both afterwards to show the perspective float.
     */
    private void resetVariable() {
        if (mServantList != null) {
            for (BaseServant servant : mServantList) {
                servant.cancel();
            }
            mServantList.clear();
        }
        if (pageIndexMap.size() > 0) {
            pageIndexMap.clear();
        }
        mFrom = 0;
        mSeriesId = 0;
        mSpecId = 0;
        mQuery = "";
        mQueryId = "";
        mRecordVoice = "";
        mLastQuery = "";
        noticecount = 0;
        mIndexNoticeBean = null;
        mContext = null;
        if (cardHolder != null) {
            cardHolder = null;
        }

    }

    /**
     * Shown at most once, since the stored "ai_hi_guide_tip" value is written only after the float
     * has been created and shown on a live activity.
     */
    private void showHiVoiceGuide() {
        if (SPUtil.getString("ai_hi_guide_tip") == null && "1".equals(dealWakeupPermission())) {
            HiVoiceGuideFloatManager hiVoiceGuideFloatManager = new HiVoiceGuideFloatManager();
            Activity currentActivity = UserHelper.getCurrentActivity();
            if (currentActivity != null && !currentActivity.isFinishing()) {
                hiVoiceGuideFloatManager.createFloatWindow(currentActivity);
                hiVoiceGuideFloatManager.show(0);
                CountPvClickUtil.recordCommonShowPV("car_aide_voices");
                SPUtil.setString("ai_hi_guide_tip", "1");
            }
        }

    }

    /**
     * Needs a live activity and a commandBean with both sctitle and sctext. The first run also
     * forces the float ball on once; after that it returns unless the overlay permission is held
     * and the ball is visible.
     */
    private void showPerspectiveFloat() {
        try {
            Activity currentActivity = UserHelper.getCurrentActivity();
            if (currentActivity == null || currentActivity.isFinishing()
                    || commandBean == null
                    || TextUtils.isEmpty(commandBean.sctitle) || TextUtils.isEmpty(commandBean.sctext)) {
                return;
            }
            String forceShow = (String) AISpUtil.get("float_ball_force_show", "");
            if (TextUtils.isEmpty(forceShow)) {
                AISpUtil.put("float_ball_force_show", "1");
                FloatBallUtils.showFloatBall(false);
            }
            if (!AIFloatingViewController.instance().checkPermission(AHBaseApplication.getContext()) || !AIFloatingBall.instance().isShown()) {
                return;
            }
            // Wakeup is paused while the float is up. Back or outside taps hide it, restart wakeup
            // with a delay, and bring the ball back when the stored switch is "1" or "101".
            MyWakeup.getInstance().stop();
            perspectiveFloatManager = new PerspectiveFloatManager();
            perspectiveFloatManager.createFloatWindow(currentActivity);
            perspectiveFloatManager.setOutTouchEnable(true);
            perspectiveFloatManager.setOnStatePressedListener(new OnStatePressedListener() {
                @Override
                public void onBackPressed() {
                    perspectiveFloatManager.hide();
                    MyWakeup.getInstance().startDelay();
                    String float_ball_switch = (String)AISpUtil.get("float_ball_switch","");
                    if ("1".equals(float_ball_switch) || "101".equals(float_ball_switch)) {
                        FloatBallUtils.showFloatBall(true);
                    }
                }

                @Override
                public void onOutSidePressed() {
                    perspectiveFloatManager.hide();
                    MyWakeup.getInstance().startDelay();
                    String float_ball_switch = (String)AISpUtil.get("float_ball_switch","");
                    if ("1".equals(float_ball_switch) || "101".equals(float_ball_switch)) {
                        FloatBallUtils.showFloatBall(true);
                    }
                }
            });
            perspectiveFloatManager.show(0);
            perspectiveFloatManager.updateView(commandBean.sctitle, commandBean.sctext);
            CountPvClickUtil.aiWindowShow(46, 2);
            // Clearing both fields means each jump shows the float once. On the early returns
            // above, commandBean is left as it was.
            isJump = false;
            commandBean = null;
        }catch(Exception e){
            LogUtils.e(TAG, "showPerspectiveFloat Exception");
            e.printStackTrace();
        }
    }

    /**
     * Short mode puts only one entry into voiceParams. The recognizer is built only when none
     * exists, so the listener made on this call is used only at creation time.
     */
    private void initSpeechRecognizer() {
        voiceParams.clear();
        voiceParams.put("accept-audio-volume", false);
        StatusRecogListener listener = new MessageStatusRecogListener(mHandler);
        if (myRecognizer == null) {
            myRecognizer = new MyRecognizer(mContext, listener);
        }
    }

    /**
     * 打开长语音 ，就是不自动监听说话结束
     */
    private void initLongSpeechRecognizer() {
        voiceParams.clear();
        voiceParams.put("accept-audio-volume", true);
        voiceParams.put("vad.endpoint-timeout", 0); // 长语音
        StatusRecogListener listener = new MessageStatusRecogListener(mHandler);
        if (myRecognizer == null) {
            myRecognizer = new MyRecognizer(mContext, listener);
        }
    }

    /**
     * Init clears and refills voiceParams before start, so the mode of the latest start decides
     * how mCallBack treats STATUS_FINISHED.
     */
    private void startSpeechRecognizer() {
        initSpeechRecognizer();
        myRecognizer.start(voiceParams);
    }

    private void startLongSpeechRecognizer() {
        initLongSpeechRecognizer();
        myRecognizer.start(voiceParams);
    }

    private void stopSpeech() {
        if (myRecognizer != null) {
            myRecognizer.stop();
        }
    }

    private void cancelSpeech() {
        if (myRecognizer != null) {
            myRecognizer.cancel();
        }
    }

    /**
     * Nulling the field after release is what makes the next init build a new recognizer bound to
     * the current mHandler.
     */
    private void releaseSpeech() {
        if (myRecognizer != null) {
            myRecognizer.release();
            myRecognizer = null;
        }
    }

    //刷新UI，在主线程更新
    private void onRefreshFloatView(int what, String message) {
        Message msg = Message.obtain(mHandler, what);
        msg.obj = message;
        msg.sendToTarget();
    }

    /**
     * Only an exact match on the full class name counts; an empty or null name always returns
     * false.
     */
    private boolean checkBlackList(String componentName) {
        if (!TextUtils.isEmpty(componentName)) {
            for (String name : BLACK_LIST) {
                if (name.equals(componentName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The cached guide JSON is written through AssistantDBHelper's async update, and the callback
     * reports whether the write completed.
     */
    private void saveCacheByKey(String keyGuide, String json, AsyncOperationCallback callback) {
        RespCacheBean respCacheBean = new RespCacheBean();
        respCacheBean.key = keyGuide;
        respCacheBean.json = json;
        AssistantDBHelper.getInstance().updateRespCacheAsyn(respCacheBean,callback);
    }



    /**
     * All listeners here close over the singleton's fields, so they see whatever state the current
     * show has set up.
     */
    private void initView() {
        mAIFloatView = new AIFloatView(mContext);
        mAIFloatView.setOutTouchEnable(true);
        mAIFloatView.setAIStateListener(new AbsAIStateListener() {
            @Override
            public void onClickSetting(View v) {
                super.onClickSetting(v);
                CountPvClickUtil.recordCommonClick("car_aide_main_wondow_2");
                Intent intent = new Intent();
                intent.setClass(mContext, AiSettingActivity.class);
                IntentHelper.invokeActivity(mContext, intent);
                dismiss();
            }

            @Override
            public void onClickMoreSkill(View v) {
                super.onClickMoreSkill(v);
                CountPvClickUtil.recordCommonClick("car_aide_main_wondow_2_more");
                SchemaInvokeUtil.invoke(mContext,"https://qabot.example/direct/classify.html");
                dismiss();
            }

            @Override
            public void onClickScan(View v) {
                super.onClickScan(v);
                CountPvClickUtil.recordCommonClick("car_aide_main_wondow_2_s");
                SchemaInvokeUtil.invoke(mContext,"autohome://imgocr/camera");
                dismiss();
            }

            @Override
            public void onPopWindowShow(boolean isShow) {
            }

            // Double taps are ignored. On grant, MSG_START is sent only if the window is still
            // showing, because the grant can come back after it was closed.
            @Override
            public void onClickVoice() {
                if (!ClickUtil.isFastDoubleClick()) {
                    LogUtils.d(TAG,"点击耗时：" + (System.currentTimeMillis() - start) + "ms");
                    VoiceUtil.stopSpeak();
                    if (mContext != null && !mContext.isFinishing()) {
                        PermissionUtil.requestPermission(mContext, new PermissionUtil.IPermissionResultListener() {
                            @Override
                            public void onGranted(List<String> grantedPermissions) {
                                super.onGranted(grantedPermissions);
                                if (isShow) {
                                    Message.obtain(mHandler, MSG_START).sendToTarget();
                                }
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                super.onDenied(deniedPermissions);
                            }

                            @Override
                            public void hasAlwaysDeniedPermission(List<String> deniedPermissions) {
                                super.hasAlwaysDeniedPermission(deniedPermissions);
                                if (TextUtils.isEmpty(SPUtil.getString(Constants.KEY_IS_SHOW_PERMISSION, ""))){
                                    SPUtil.setString(Constants.KEY_IS_SHOW_PERMISSION, "1");
                                }else if ("Xiaomi".equalsIgnoreCase(AssistantUtil.getDeviceBrand())
                                        && "MI NOTE LTE".equalsIgnoreCase(AssistantUtil.getSystemModel())
                                        && "4.4.4".equals(AssistantUtil.getSDKVersionName())){
                                    AHToastUtil.makeText(AHBaseApplication.getContext(), Toast.LENGTH_SHORT, "请在设置中开启录音权限").show();
                                }else {
                                    PermissionUtil.showSettingDialog(mContext, deniedPermissions);
                                }
                            }

                            @Override
                            public void onComeback() {
                                super.onComeback();
                            }
                        }, true, Manifest.permission.RECORD_AUDIO);
                    }
                    CountPvClickUtil.recordCommonClickWithTypeId("0", "car_aide_jjxm_yys");
                }
            }

            @Override
            public void onLongTouchVoice(boolean isTouch) {
                LogUtils.d(TAG,"onLongTouchVoice:" + isTouch);
                mIsTouch = isTouch;
                VoiceUtil.stopSpeak();
                if (isTouch) {
                    if (mContext == null || mContext.isFinishing()) {
                        return;
                    }
                    PermissionUtil.requestPermission(mContext, new PermissionUtil.IPermissionResultListener() {
                        @Override
                        public void onGranted(List<String> grantedPermissions) {
                            super.onGranted(grantedPermissions);
                            if (isShow && mIsTouch) {
                                Message.obtain(mHandler, MSG_START_LONG).sendToTarget();
                            }
                        }
                    }, false, Manifest.permission.RECORD_AUDIO);
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopSpeech();
                        }
                    }, 200);
                    CountPvClickUtil.recordCommonClickWithTypeId("1", "car_aide_jjxm_yys");
                }
            }

            @Override
            public void onClickBack() {
                super.onClickBack();
                setGuideData();
                VoiceUtil.stopSpeak();
            }

            @Override
            public void onClickSwitch(AIState currentState, int inputType) {
                super.onClickSwitch(currentState, inputType);
                //发消息,inputType=0已经是语音按钮了
                if (inputType == 1) {
                    Message.obtain(mHandler, MSG_STOP).sendToTarget();
                    mAIFloatView.setState(INPUTTING);
                } else if (inputType == 0) {
                    mAIFloatView.setState(SPEAKING);
                    mAIFloatView.performClickVoiceButton();
                }
                VoiceUtil.stopSpeak();
                CountPvClickUtil.recordCommonClick("car_aide_jjxm_test_window_entry");
            }

            @Override
            public void onClickClose() {
                CountPvClickUtil.recordCommonClick("car_aide_jjxm_test_window_close");
                dismiss();
            }

            @Override
            public void onLongClickClose() {
                // The long press on close opens the test activity only in debug builds.
                if (AHClientConfig.getInstance().isDebug()) {
                    Intent intent = new Intent(mContext, AssistantTestActivity.class);
                    IntentHelper.invokeActivity(mContext, intent);
                }
            }

            @Override
            public void onClickActionSend(String text) {
                if (NetUtils.isNetAvailable(mContext)) {
                    //最好是在请求完成后再清除
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    mAIFloatView.setState(AIState.INPUTTING_PROGRESS);
                    mRecordVoice = text;
                    sendMessage(12);
                    mAIFloatView.setEditTextContent("");
                    CountPvClickUtil.voiceWindowsSend(1);
                } else {
                    Message.obtain(mHandler, MSG_NOT_NET).sendToTarget();
                }
            }

            @Override
            public void onClickInputEditButton() {
                super.onClickInputEditButton();
                mAIFloatView.setState(INPUTTING);
            }

            @Override
            public void onClickNews() {
                // The click counts as a "new" click only if there were unread notices. The link
                // carries the count from before it is cleared, so the list can mark them read.
                String scheme = "autohome://assistant/noticetypelist?from=1&noticecount=" + noticecount;
                if (noticecount > 0) {
                    CountPvClickUtil.recordCommonClick("car_aide_new_icon");
                    noticecount = 0;
                    setFloatBallRedDot(noticecount);
                }
                CountPvClickUtil.recordCommonClick("car_aide_drl_infor_module");
                SchemaInvokeUtil.invoke(mContext, scheme);
            }
        });
        mAIFloatView.setStatePressedListener(new OnStatePressedListener() {
            @Override
            public void onBackPressed() {
                LogUtils.e(TAG, "onBackPressed");
                dismiss();
            }

            @Override
            public void onOutSidePressed() {
                LogUtils.d(TAG, "onOutSidePressed");
                // An outside tap while listening only stops recording, so the recognized text can
                // still be sent; in any other state it closes the window.
                if (mAIFloatView != null && mAIFloatView.getCurrentState() == AIState.SPEAKING) {
                    stopSpeech();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * 设置角标
     */
    private void setFloatBallRedDot(int num) {
        // The badge call is signed with the current epoch time in seconds turned into a string.
        long time = System.currentTimeMillis() / 1000L;
        String sign = SignHelper.getStringSign(String.valueOf(time));
        AIFloatingBall.instance().setBadge(sign, num + "");
    }

    /**
     * 显示订阅视图
     */
    private void showSubscribeView() {
        // An empty or missing notice list shows the no-connection reply; otherwise the card layout
        // is pinned to the top and filled. The news icon is reset to style 0 right away, without
        // waiting for the response.
        mUnReadNoticeServant.getNoticeTypeList(new ResponseListener<ResponseCard>() {
            @Override
            public void onReceiveData(ResponseCard responseCard, EDataFrom eDataFrom, Object tag) {
                if (null == responseCard || CollectionUtils.isEmpty(responseCard.aiNoticeBeans)) {
                    Message.obtain(mHandler, MSG_NOT_NET).sendToTarget();
                } else {
                    mAIFloatView.setState(RESPONSE_CARD);
                    mAIFloatView.setTitle(responseCard.text);
                    RelativeLayout cardLayout = mAIFloatView.getCardLayout();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    AISubscribeMessageHolder subscribeMessageHolder = new AISubscribeMessageHolder(mContext, cardLayout);
                    subscribeMessageHolder.bindData(responseCard);
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                Message.obtain(mHandler, MSG_NOT_NET).sendToTarget();
            }
        });
        mAIFloatView.setNewsIconStyle(0);
    }

    /**
     * 设置默认文案
     */
    private void setGuideData() {
        //助手指引接口缓存数据
        if (null != mCacheData) {
            int welcomVersion = SPUtil.getHelpWelcomVersion();
            String welcometext = mCacheData.getWelcometext();
            final boolean isShowWelcome = (mCacheData.getWelcomeversion() > welcomVersion && !TextUtils.isEmpty(welcometext)) ? true : false;
           if (isShowWelcome) {
               SPUtil.setHelpWelcomVersion(mCacheData.getWelcomeversion());// 欢迎语版本
               mAIFloatView.setWelcomeContent(welcometext, new Runnable() {
                   @Override
                   public void run() {
                       mAIFloatView.setGuideContent(mCacheData.getGuidetitle(), mCacheData.getRandomwords(), new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               mRecordVoice = mCacheData.getRandomsendwords();
                               if (ObjectUtils.isNotEmpty(mRecordVoice)) {
                                   mAIFloatView.setText(mRecordVoice);
                               }
                               mAIFloatView.setState(SPEAKING_PROGRESS);
                               sendMessage(15);
                           }
                       });
                   }
               }, 3000);
           } else {
               mAIFloatView.setGuideContent(mCacheData.getGuidetitle(), mCacheData.getRandomwords(), new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       mRecordVoice = mCacheData.getRandomsendwords();
                       if (ObjectUtils.isNotEmpty(mRecordVoice)) {
                           mAIFloatView.setText(mRecordVoice);
                       }
                       mAIFloatView.setState(SPEAKING_PROGRESS);
                       sendMessage(15);
                   }
               });
           }
        }

    }

    /**
     * 用户输入
     */
    private void sendMessage(@Constants.ChatFromSource int fromSource) {
        // Empty text is never sent. The refer is "sc" plus mFrom, for example "sc27". The answer
        // arrives at mResponseListener, and exceptions thrown while building the request are only
        // logged.
        if (!TextUtils.isEmpty(mRecordVoice)) {
            String refer = "sc" + mFrom;
            LogUtil.i(TAG, "sendMessage " + mRecordVoice);
            try {
                mAiServant.chatWithAssistant(refer, fromSource + "", dealWakeupPermission(), mRecordVoice, mQueryId, mResponseListener);
            }catch(Exception e){
                LogUtils.e(TAG, "sendMessage Exception");
                e.printStackTrace();
            }
        }
    }

    //------------------------------------接口请求------------------------------------
    /**
     * 降价通知
     */
    private void getSubscribeInfo(final String from) {
        // The card is pinned to the top and emptied, then filled with the price-drop view for
        // sources 27, 28 and 55, or with the new-car view for 40. The first tag becomes the cancel
        // action and the second the confirm action.
        mPriceDownInfoServant.getPriceDownInfo(mSeriesId, mSpecId, from, new ResponseListener<ResponseCard>() {
            @Override
            public void onReceiveData(ResponseCard responseCard, EDataFrom dataFrom, Object tag) {
                mAIFloatView.setState(RESPONSE_CARD);
                // A null response leaves the bean null; the view is still added, and only the
                // stats and button setup are skipped.
                final AISubscribeInfoBean subscribeInfoBean  = null == responseCard ? null : responseCard.subscribeInfoBean;
                RelativeLayout cardLayout = mAIFloatView.getCardLayout();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                if (null != subscribeInfoBean) {
                    if ("27".equals(from)) {
                        CountPvClickUtil.aiSubscribeShow(subscribeInfoBean.substate + "", "车系降价通知");
                    } else if ("28".equals(from)) {
                        CountPvClickUtil.aiSubscribeShow(subscribeInfoBean.substate + "", "车型降价通知");
                    } else if ("40".equals(from)) {
                        CountPvClickUtil.aiSubscribeShow(subscribeInfoBean.substate + "", "新车订阅");
                    } else if ("55".equals(from)) {
                        CountPvClickUtil.aiSubscribeShow(subscribeInfoBean.substate + "", "新车特卖车型降价");
                    }
                }
                cardLayout.removeAllViews();
                if ("27".equals(from) || "28".equals(from) || "55".equals(from)) {//车系车型降价
                    View view = AISubscribeView.getView();
                    cardLayout.addView(view);
                    final AISubscribeView subscribeView = new AISubscribeView(view);
                    if (null != subscribeInfoBean) {
                        if (subscribeInfoBean.substate == 1) { //已订阅不用展示 订阅和算了按钮
                            subscribeView.mAiSubscribeOperateCancel.setVisibility(View.GONE);
                            subscribeView.mAiSubscribeOperateOk.setVisibility(View.GONE);
                            // For an already subscribed user with no SMS text, only the response
                            // text is shown; otherwise updateSubscribeUI replaces the card to
                            // offer the SMS link.
                            if (TextUtils.isEmpty(subscribeInfoBean.smstxt)) {
                                onRefreshFloatView(MSG_RESPONSE_OK, responseCard.text);
                            } else {
                                updateSubscribeUI(responseCard.text, responseCard.relateword, subscribeInfoBean.smstxt, subscribeInfoBean.smsurl);
                            }
                        } else {
                            subscribeView.mAiSubscribeTvTitle.setText(responseCard.text);
                            subscribeView.mAiSubscribeTvDesc.setText(responseCard.relateword);
                            // With null tags both buttons are hidden; with a single tag only the
                            // cancel button is set up.
                            if (null != responseCard.tags) {
                                if (responseCard.tags.size() > 0) {
                                    final TagBean cancelTagBean = responseCard.tags.get(0);//取消
                                    subscribeView.mAiSubscribeOperateCancel.setVisibility(View.VISIBLE);
                                    subscribeView.mAiSubscribeOperateCancel.setText(cancelTagBean.title);
                                    subscribeView.mAiSubscribeOperateCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dismiss();
                                        }
                                    });
                                }
                                if (responseCard.tags.size() > 1) {
                                    final TagBean okTagBean = responseCard.tags.get(1);//确认订阅
                                    subscribeView.mAiSubscribeOperateOk.setVisibility(View.VISIBLE);
                                    subscribeView.mAiSubscribeOperateOk.setText(okTagBean.title);
                                    subscribeView.mAiSubscribeOperateOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mRecordVoice = "正在订阅...";
                                            if (ObjectUtils.isNotEmpty(mRecordVoice)) {
                                                mAIFloatView.setText(mRecordVoice);
                                            }
                                            mAIFloatView.setState(SPEAKING_PROGRESS);
                                            // The operation is "1" when substate is 0 and "2" for
                                            // any other value, so substate 2 sends "2".
                                            mSubscribeServant.subscribe(from, subscribeInfoBean.substate == 0 ? "1":"2",
                                                    subscribeInfoBean.seriesid, subscribeInfoBean.specid, subscribeInfoBean.price,
                                                    new ResponseListener<AISubscribeBean>() {
                                                        @Override
                                                        public void onReceiveData(AISubscribeBean subscribeBean, EDataFrom dataFrom, Object tag) {
                                                            if (TextUtils.isEmpty(subscribeBean.getSmstxt())) {
                                                                onRefreshFloatView(MSG_RESPONSE_OK,subscribeBean.getMessage());
                                                            } else {
                                                                updateSubscribeUI(subscribeBean.getText(), subscribeBean.getRelatedwords(), subscribeBean.getSmstxt(), subscribeBean.getSmsurl());
                                                            }
                                                            VoiceUtil.startSpeak(subscribeBean.getMessage());// 点击订阅后，语音播报订阅结果
                                                            // Confirm-click stats report "0" for source 27 and
                                                            // "1" for 28 and 55; source 40 never reaches this
                                                            // view.
                                                            if ("27".equals(from)) {
                                                                CountPvClickUtil.aiSubscribeOKClick(mSeriesId + "", mSpecId + "", "0");
                                                            } else if ("28".equals(from)) {
                                                                CountPvClickUtil.aiSubscribeOKClick(mSeriesId + "", mSpecId + "", "1");
                                                            } else if ("55".equals(from)) {
                                                                CountPvClickUtil.aiSubscribeOKClick(mSeriesId + "", mSpecId + "", "1");
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(AHError error, Object tag) {
                                                            super.onFailure(error, tag);
                                                            Message.obtain(mHandler, MSG_NOT_NET).sendToTarget();
                                                        }
                                                    });
                                        }
                                    });
                                }
                            } else {
                                subscribeView.mAiSubscribeOperateCancel.setVisibility(View.GONE);
                                subscribeView.mAiSubscribeOperateOk.setVisibility(View.GONE);
                            }
                        }
                    }
                } else if ("40".equals(from)) {//新车订阅
                    View view = AISubscribeNewCarView.getView();
                    cardLayout.addView(view);
                    final AISubscribeNewCarView newCarView = new AISubscribeNewCarView(view);
                    if (null != subscribeInfoBean) {
                        if (subscribeInfoBean.substate == 1) { //已订阅不用展示 订阅和算了按钮
                            onRefreshFloatView(MSG_RESPONSE_OK, responseCard.text);
                            newCarView.mAiSubscribeOperateAll.setVisibility(View.GONE);
                            newCarView.mAiSubscribeOperateEnergy.setVisibility(View.GONE);
                        } else {
                            newCarView.mAiSubscribeTvTitle.setText(responseCard.text);
                            newCarView.mAiSubscribeTvDesc.setText(responseCard.relateword);
                            if (null != responseCard.tags) {
                                if (responseCard.tags.size() > 0) {
                                    final TagBean tagBeanOne = responseCard.tags.get(0);
                                    newCarView.mAiSubscribeOperateAll.setText(tagBeanOne.title);
                                    newCarView.mAiSubscribeOperateAll.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            CountPvClickUtil.aiSubscribeNewCarOKClick(tagBeanOne.title);
                                            mRecordVoice = "正在订阅...";
                                            if (ObjectUtils.isNotEmpty(mRecordVoice)) {
                                                mAIFloatView.setText(mRecordVoice);
                                            }
                                            mAIFloatView.setState(SPEAKING_PROGRESS);
                                            // The first new-car tag always sends operation "1" and
                                            // shows "subscribing" progress; the second tag below
                                            // picks its operation from substate and sets no
                                            // progress text.
                                            mSubscribeNewCarServant.Subscribe(tagBeanOne.state+"", "1", new ResponseListener<ResponseCard>() {
                                                @Override
                                                public void onReceiveData(ResponseCard responseCard, EDataFrom dataFrom, Object tag) {
                                                    onRefreshFloatView(MSG_RESPONSE_OK, responseCard.text);
                                                    VoiceUtil.startSpeak(responseCard.text);// 点击订阅后，语音播报订阅结果
                                                }

                                                @Override
                                                public void onFailure(AHError error, Object tag) {
                                                    super.onFailure(error, tag);
                                                    Message.obtain(mHandler, MSG_NOT_NET).sendToTarget();
                                                }
                                            });
                                        }
                                    });
                                }
                                if (responseCard.tags.size() > 1) {
                                    final TagBean tagBeanTwo = responseCard.tags.get(1);
                                    newCarView.mAiSubscribeOperateEnergy.setText(tagBeanTwo.title);
                                    newCarView.mAiSubscribeOperateEnergy.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            CountPvClickUtil.aiSubscribeNewCarOKClick(tagBeanTwo.title);
                                            mSubscribeNewCarServant.Subscribe(tagBeanTwo.state+"", subscribeInfoBean.substate == 0 ? "1":"2", new ResponseListener<ResponseCard>() {
                                                @Override
                                                public void onReceiveData(ResponseCard responseCard, EDataFrom dataFrom, Object tag) {
                                                    onRefreshFloatView(MSG_RESPONSE_OK, responseCard.text);
                                                    VoiceUtil.startSpeak(responseCard.text);// 点击订阅后，语音播报订阅结果
                                                }

                                                @Override
                                                public void onFailure(AHError error, Object tag) {
                                                    super.onFailure(error, tag);
                                                    Message.obtain(mHandler, MSG_NOT_NET).sendToTarget();
                                                }
                                            });
                                        }
                                    });
                                }

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                Message.obtain(mHandler, MSG_NOT_NET).sendToTarget();
            }
        });
    }

    /**
     * 降价通知订阅后UI展示
     */

    private void updateSubscribeUI(String message, String desc, String smsText, final String smsUrl) {
        mAIFloatView.setState(RESPONSE_CARD);
        RelativeLayout cardLayout = mAIFloatView.getCardLayout();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        cardLayout.removeAllViews();
        View view = AISubscribeView.getView();
        cardLayout.addView(view);
        AISubscribeView subscribeView = new AISubscribeView(view);
        subscribeView.mAiSubscribeTvTitle.setText(message);
        subscribeView.mAiSubscribeTvDesc.setText(desc);
        subscribeView.mAiSubscribeOperateLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(smsText)) {
            CountPvClickUtil.recordCommonShowPV("car_aide_series_spec_jj_mess");
            subscribeView.mAiSubscribeSms.setVisibility(View.VISIBLE);
            subscribeView.mAiSubscribeSms.setText(smsText);
            subscribeView.mAiSubscribeSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountPvClickUtil.recordCommonClick("car_aide_series_spec_jj_mess");
                    SchemaInvokeUtil.invoke(mContext, smsUrl);
                    dismiss();
                }
            });
        }
    }

    /**
     * 加载下一页车型
     */
    private void loadMoreCar(String activityid, String pageCondition) {
        int pageindex = mCurrentCard.select_car_type.pageIndex;
        pageindex = pageindex + 1;
        LogUtils.e(TAG,"activityid: " + activityid + " pageindex: " +pageindex + " pageCondition: " + pageCondition + "conid");
        try{
            mChooseCarServant.getCarList(activityid, pageindex + "", pageCondition, mAiServant.sConid, chooseResponse);
        }catch(Exception e){
            LogUtils.e(TAG, "loadMoreCar Exception");
            e.printStackTrace();
        }
    }

    /**
     * Shown only when the cached guide data has a non-empty config title; the tap opens that
     * data's config scheme.
     */
    private void updateBottomConfigUI() {
        if (null != mCacheData && !TextUtils.isEmpty(mCacheData.getConfigtitle())) {
            CountPvClickUtil.recordCommonShowPV("car_aide_main_wondow_2_bottom");
            mAIFloatView.setBottomConfigUI(0, mCacheData.getConfigtitle(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加统计功能
                    CountPvClickUtil.recordCommonClick("car_aide_main_wondow_2_bottom");
                    SchemaInvokeUtil.invoke(mContext, mCacheData.getConfigscheme());
                }
            });
        }
    }

    private void registerActivityLifecycleCallbacks() {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new ActivityLifecycleCallback() {

                @Override
                public void onActivityResumed(Activity activity) {
                    // After a jump, phones show the perspective float one second after the next
                    // resume; on pads and foldables isJump stays set.
                    LogUtils.d(TAG, "onActivityResumed:" + activity.getComponentName().getClassName());
                    if (isJump && !AHPadAdaptUtil.isPad(AHBaseApplication.getContext()) && !AHPadAdaptUtil.isFoldable(AHBaseApplication.getContext())) {
                        isJump = false;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showPerspectiveFloat();
                            }
                        }, 1000);

                    }
                }

                @Override
                public void onActivityStopped(final Activity activity) {
                    // The stop of any activity outside the blacklist closes the window; when it is
                    // not showing, dismiss does nothing.
                    LogUtils.d(TAG, "onActivityStopped:" + activity.getComponentName().getClassName());
                    String componentName = activity.getComponentName().getClassName();
                    boolean isInBlack = checkBlackList(componentName);
                    if (!isInBlack) {
                        dismiss();
                    }
                }
            };
            AHBaseApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Each pad or foldable show registers a new receiver, and the flag makes sure the matching
     * unregister happens exactly once.
     */
    private void registerConfigurationChangedBroadcastReceive() {
        configurationChangedBroadcastReceive = new ConfigurationChangedBroadcastReceive();
        IntentFilter intentFilter_Changed = new IntentFilter();
        intentFilter_Changed.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        AHBaseApplication.getContext().registerReceiver(configurationChangedBroadcastReceive, intentFilter_Changed);
        isRegister_Changed = true;
    }

    private void unRegisterConfigurationChangedBroadcastReceive() {
        if (isRegister_Changed) {
            AHBaseApplication.getContext().unregisterReceiver(configurationChangedBroadcastReceive);
            isRegister_Changed = false;
        }
    }

    /**
     * getRotation returns 0 to 3, so multiplying by 90 logs degrees, for example 1 becomes 90. The
     * width is then set to the screen width minus 40 dp and the layout is requested again.
     */
    class ConfigurationChangedBroadcastReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mContext == null || mContext.isFinishing()) {
                return;
            }
            LogUtils.d("AIWorkerManager", "屏幕旋转角度:" + String.valueOf(mContext.getWindowManager().getDefaultDisplay().getRotation() * 90));
            if (mAIFloatView.getRootView() != null && (AHPadAdaptUtil.isPad(mContext) || AHPadAdaptUtil.isFoldable(mContext))) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAIFloatView.getRootView().getLayoutParams();
                params.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 40);
                mAIFloatView.getRootView().requestLayout();
            }
        }
    }

    /**
     * Unlike dealWakeupPermission, this checks only the RECORD_AUDIO grant, without the AB group
     * or the setting.
     */
    private static boolean checkAudioPermission() {
        return AHPermission.hasPermissions(AHBaseApplication.getContext(), new String[]{Manifest.permission.RECORD_AUDIO});
    }
    //发送广播，存储该app是否存活
    private void sendBroadcast(boolean isAlive) {
        // The alive flag travels as the boolean extra "isAlive" on this action.
        Intent intent = new Intent();
        intent.setAction("com.assistant.ActivityAliveBroadcastReceiver");
        intent.putExtra("isAlive", isAlive);
        AHBaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Prefers the parent of the activity at index 0 of the ActivityStack when its local class name
     * is "MainActivity"; otherwise it returns the current activity.
     */
    private Activity getUseContext() {
        Activity parent = ActivityStack.getStack().elementAt(0).getParent();
        if (parent != null && "MainActivity".equals(parent.getLocalClassName())) {
            return parent;
        } else {
            return UserHelper.getCurrentActivity();
        }
    }

    //----------------------------------助手指引回调----------------------------------
    private ResponseListener<AIHelpGuideBean> helpResponse = new ResponseListener<AIHelpGuideBean>() {
        @Override
        public void onReceiveData(AIHelpGuideBean response, EDataFrom dataFrom, Object tag) {
            // Cached data records marks t3 and t4, network data records t6 and t7, and the
            // reported event depends on the value recorded for t4.
            if (EDataFrom.FromNet == dataFrom) {
                StartupRecordHelper.recordStart(key, "t6");
            } else {
                StartupRecordHelper.recordStart(key, "t3");
            }
            final AIHelpGuideBean.BannerinfoBean bannerinfo = response.getBannerinfo();
            if (null != bannerinfo && (!TextUtils.isEmpty(bannerinfo.getImgurl()) || !TextUtils.isEmpty(bannerinfo.getText()))) {
                mAIFloatView.setYunYingContent(bannerinfo.getImgurl(), bannerinfo.getText(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemaInvokeUtil.invoke(mContext, bannerinfo.getScheme());
                    }
                });
            }
            mCacheData = response;
            SPUtil.setString("IS_REQUEST_HELP","0");
            // The guide is redrawn only with no preset query and while the view is still in GUIDE,
            // so an answer already on screen is not replaced.
            if (TextUtils.isEmpty(mQuery) && AIState.GUIDE == mAIFloatView.getCurrentState()) {
                setGuideData();
            }
            saveCacheByKey("AI_HELP_GUIDE_2", response.json, new AsyncOperationCallback() {
                @Override
                public void onAsyncOperationCompleted(OperationResult result) {
                    if (result.isCompleted()) {
                        LogUtils.d(TAG, "缓存成功：AI助手引导接口数据");
                    }
                }
            });
            if (EDataFrom.FromNet == dataFrom) {
                StartupRecordHelper.recordStart(key, "t7");
                String event = "0".equals(StartupRecordHelper.getEventValue(key, "t4")) ? "0xB1" : "0xA1";
                StartupRecordHelper.postEvent(key, StartupRecordHelper.PAGE_KEY_VOICEASSISTANT, event, "0");
            } else {
                StartupRecordHelper.recordStart(key, "t4");
            }
            // In the "B" group the notice request decides whether the bottom config entry appears;
            // otherwise it is shown straight away.
            if ("B".equals(SdkUtil.getSdkABVersion("carhelper_noticeinfo_ishave_android_test"))) {
                // 请求通知列表
                mNoticeServant.getIndexNotice(1, noticeResponse);
            } else {
                updateBottomConfigUI();
            }
        }
        @Override
        public void onFailure(AHError error, Object tag) {
            super.onFailure(error, tag);
            StartupRecordHelper.recordStart(key, "t6");
            StartupRecordHelper.postEvent(key, StartupRecordHelper.PAGE_KEY_VOICEASSISTANT, "0xB1", "1");
            if (AIState.GUIDE == mAIFloatView.getCurrentState()) {
                setGuideData();
            }
            if ("B".equals(SdkUtil.getSdkABVersion("carhelper_noticeinfo_ishave_android_test"))) {// 请求通知列表
                mNoticeServant.getIndexNotice(1, noticeResponse);
            } else {
                updateBottomConfigUI();
            }
        }
    };
    /**
     * The counts are stored in fields and in the shared Constants.FLOATBALL_MESSAGE, which the
     * float-ball stats at the end read.
     */
    private ResponseListener<IndexNoticeBean> noticeResponse = new ResponseListener<IndexNoticeBean>() {
        @Override
        public void onReceiveData(IndexNoticeBean response, EDataFrom dataFrom, Object tag) {
            if (null != response) {
                //动态设置 订阅通知
                mIndexNoticeBean = response;
                noticecount = response.noticecount;
                replycount = response.replycount;

                Constants.FLOATBALL_MESSAGE = noticecount;
                mAIFloatView.setNewsIconStyle(noticecount);
                if (noticecount > 0 && !TextUtils.isEmpty(mIndexNoticeBean.noticetext)) {
                    mAIFloatView.setSubscribeMessageUI(mIndexNoticeBean.noticetext, noticecount, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the notice banner marks every notice read: the banner is
                            // hidden, the counts and the badge go to zero, and a broadcast inside
                            // the package reports the count of zero.
                            mAIFloatView.setSubscribeMessageVisibility(View.GONE);
                            showSubscribeView();
                            if (null != mIndexNoticeBean) {
                                mIndexNoticeBean.noticecount = 0;
                                noticecount = 0;
                                setFloatBallRedDot(noticecount);

                                // 设置浮球通知数
                                Intent intent = new Intent();
                                intent.setAction("Assistant_Action_Notice_Info_Car_Receive");
                                intent.putExtra("successed",true);
                                intent.putExtra("noticecount",noticecount);
                                intent.setPackage(AHBaseApplication.getContext().getPackageName());
                                AHBaseApplication.getContext().sendBroadcast(intent);
                            }
                            if (noticecount == 0 && replycount == 0) {
                                updateBottomConfigUI();
                            }
                        }
                    });
                } else {
                    mAIFloatView.setSubscribeMessageVisibility(View.GONE);
                }
                if (replycount > 0 && !TextUtils.isEmpty(mIndexNoticeBean.replytext)) {
                    mAIFloatView.setSubscribeReplyUI(mIndexNoticeBean.replytext, replycount, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchemaInvokeUtil.invoke(mContext, mIndexNoticeBean.replyurl);
                            if (null != mIndexNoticeBean) {
                                mIndexNoticeBean.replycount = 0;
                            }
                            CountPvClickUtil.recordCommonClick("car_aide_window_im");//回复消息点击
                            dismiss();
                        }
                    });
                } else {
                    mAIFloatView.setSubscribeReplyVisibility(View.GONE);
                }
                if (noticecount == 0 && replycount == 0) {
                    updateBottomConfigUI();
                }
                // 设置浮球角标
                if (AIFloatingBall.instance().isShown()) {
                    setFloatBallRedDot(noticecount);
                }
                //统计回复和通知个数
                if (noticecount > 0) {//小秘窗口通知
                    CountPvClickUtil.aiWindowNewsShow(noticecount + "");
                }
                if (replycount > 0) {//回复消息
                    CountPvClickUtil.recordCommonShowPV("car_aide_window_im");
                }

            }
            // 通知浮球角标
            if (AIFloatingBall.instance().isShown()) {
                if (Constants.FLOATBALL_MESSAGE > 0) {//带小秘角标
                    CountPvClickUtil.recordCommonShowPV("car_aide_jjxm_app_ball_xx");
                } else {
                    CountPvClickUtil.recordCommonShowPV("car_aide_jjxm_app_ball");
                }
            }
        }

        @Override
        public void onFailure(AHError error, Object tag) {
            LogUtil.e(TAG, "onFailure");
            updateBottomConfigUI();
        }
    };
    /**
     * The text is moved to mLastQuery and cleared before the null checks, so the next recognition
     * starts from empty even when the reply has no cards. Only the first card is used.
     */
    private ResponseListener<ResponseBean> mResponseListener = new ResponseListener<ResponseBean>() {
        @Override
        public void onReceiveData(ResponseBean response, EDataFrom dataFrom, Object tag) {
            mLastQuery = mRecordVoice;
            mRecordVoice = "";
            if (null == response || null == response.result) {
                return;
            }
            List<ResponseCard> list = response.result.cardlist;
            if (null == list || list.size() == 0) {
                return;
            }
            CountPvClickUtil.recordCommonStatus("car_aide_jjxm_test_window_answer");
            ResponseCard card = list.get(0);
            mCurrentCard = card;
            switch (response.result.activetype) {
                case 3://调第三方指令
                    mAIFloatView.setState(RESPONSE_OK);
                    mAIFloatView.setResponseText("正在准备跳转页面");
                    // The jump message is sent 1500 ms later and only when the card has a command.
                    // The alternative scheme is used when it is non-empty and the user is in the
                    // "B" group.
                    Message msg = Message.obtain(mHandler, MSG_SCHEME);
                    msg.arg1 = response.result.activetype;
                    commandBean = card.commandType;
                    if (null != card.commandType) {
                        int isjiajia = card.commandType.isjiajia;
                        String koubeScheme = card.commandType.koubeirnscheme;
                        if (ObjectUtils.isNotEmpty(koubeScheme) && "B".equals(SdkUtil.getSdkABVersion("carhelper_jump_koubei_android"))) {
                            msg.obj = koubeScheme;
                        } else {
                            msg.obj = card.commandType.scheme;
                        }
                        mHandler.sendMessageDelayed(msg, 1500);
                    }
                    break;
                case 1://语音合成
                    VoiceUtil.startSpeak(card.text);
                    onRefreshFloatView(MSG_RESPONSE_OK, card.text);
                    break;
                default://直达指令
                    mAIFloatView.setState(AIState.RESPONSE_OK);
                    mAIFloatView.setResponseText("正在准备跳转页面");
                    Message message = Message.obtain(mHandler, MSG_SCHEME);
                    message.obj = response.result.conid;
                    message.arg1 = response.result.activetype;
                    mHandler.sendMessageDelayed(message, 1500);
                    break;
                case 4://智能搜索
                    VoiceUtil.startSpeak(card.text);
                    mAIFloatView.setState(RESPONSE_CARD);
                    mAIFloatView.setTitle(card.text);
                    switch (card.type) {
                        case CardType.TYPE_SELECT_CAR://横向列表
                            if (null != card.select_car_type) {
                                // The holder is kept in cardHolder so that chooseResponse can
                                // rebind it after each further page.
                                pageIndexMap.put(card.activeid, card.select_car_type.pageIndex);
                            }
                            cardHolder = new AILandscapeCardHolder(mContext, mAIFloatView.getCardLayout());
                            cardHolder.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore(boolean hasMore) {
                                    if(mCurrentCard != null){
                                        loadMoreCar(mCurrentCard.activeid, mCurrentCard.select_car_type.pageCondition);
                                    }
                                }
                            });
                            cardHolder.bindData(mCurrentCard);
                            break;
                        case CardType.TYPE_NEW_CAR://新版车型介绍
                            CountPvClickUtil.recordCommonShowPV("car_aide_jjxm_main_newcard");
                            NewCardLandscapeCardHolder cardLandscapeCardHolder = new NewCardLandscapeCardHolder(mContext, mAIFloatView.getCardLayout());
                            cardLandscapeCardHolder.bindData(card);
                            break;
                        case CardType.TYPE_KNOWLEDGE_BASE://图文
                            AIPicTxtViewHolder picTxtViewHolder = new AIPicTxtViewHolder(mContext, mAIFloatView.getCardLayout());
                            picTxtViewHolder.bindData(card);
                            break;
                        case CardType.TYPE_AI_QUESTION://询问类
                            RelativeLayout cardLayout = mAIFloatView.getCardLayout();
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            AIQuestionsViewHolder questionsViewHolder = new AIQuestionsViewHolder(mContext, cardLayout);
                            questionsViewHolder.bindData(card);
                            break;
                    }
                    break;
            }
        }
        @Override
        public void onFailure(AHError error, Object tag) {
            mRecordVoice = "";
            Message.obtain(mHandler, MSG_NOT_NET).sendToTarget();
        }

    };

    /**
     * Appends the next page's cars to mCurrentCard, copies its page index and hasnext, and rebinds
     * the holder; on failure the unchanged card is bound again.
     */
    private ResponseListener<ResponseBean> chooseResponse = new ResponseListener<ResponseBean>() {
        @Override
        public void onReceiveData(ResponseBean response, EDataFrom dataFrom, Object tag) {
            if (null != response && null != response.result && null != response.result.cardlist && response.result.cardlist.size() > 0) {
                ResponseCard responseCard = response.result.cardlist.get(0);
                if (responseCard.type == CardType.TYPE_SELECT_CAR) {
                    mCurrentCard.select_car_type.list.addAll(responseCard.select_car_type.list);
                    mCurrentCard.select_car_type.pageIndex = responseCard.select_car_type.pageIndex;
                    mCurrentCard.select_car_type.hasnext = responseCard.select_car_type.hasnext;
                    cardHolder.bindData(mCurrentCard);
                }
            }
        }

        @Override
        public void onFailure(AHError error, Object tag) {
            super.onFailure(error, tag);
            LogUtil.e(TAG, "onFailure");
            cardHolder.bindData(mCurrentCard );
        }
    };

    /**
     * The server's param1 sets the float ball; on failure the stored switch is used, with "0" when
     * nothing is stored.
     */
    ResponseListener<ChooseBean> floatBallResponseListener = new ResponseListener<ChooseBean>() {
        @Override
        public void onReceiveData(ChooseBean response, EDataFrom dataFrom, Object tag) {
            FloatBallUtils.controlFloatBall(response.param1);
        }

        @Override
        public void onFailure(AHError error, Object tag) {
            super.onFailure(error, tag);
            String  float_ball_switch = (String) AISpUtil.get("float_ball_switch","0");
            FloatBallUtils.controlFloatBall(float_ball_switch);
        }
    };

    /**
     * Returns true for every message, so the handler never passes them on to handleMessage.
     */
    private Handler.Callback mCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) { // 处理message
                case StatusRecogListener.STATUS_NONE:
                    LogUtil.i(TAG, "STATUS_NONE：" + msg.obj);
                    break;
                case StatusRecogListener.STATUS_READY:
                    // 引擎准备就绪，可以开始说话
                    LogUtil.i(TAG, "STATUS_READY：" + msg.obj);
                    break;
                case StatusRecogListener.STATUS_SPEAKING: //识别过程中
                    LogUtil.i(TAG, "STATUS_SPEAKING：" + msg.obj);
                    // Partial results are appended to the text already confirmed, so earlier
                    // segments stay on screen.
                    if (ObjectUtils.isNotEmpty(msg.obj)) {
                        mAIFloatView.setText(mRecordVoice + msg.obj);
                    }
                    break;
                case StatusRecogListener.STATUS_RECOGNITION:
                    LogUtil.i(TAG, "STATUS_RECOGNITION：" + msg.obj);
                    break;
                case StatusRecogListener.STATUS_FINISHED:
                    //长语音只能手动结束
                case StatusRecogListener.STATUS_LONG_SPEECH_FINISHED:
                    String tempStr = (String) msg.obj;
                    LogUtil.i(TAG, "STATUS_FINISHED：" + tempStr);
                    if (msg.arg1 == 0) { //识别成功
                        if (!TextUtils.isEmpty(tempStr)) {
                            mRecordVoice = mRecordVoice + tempStr;
                            mAIFloatView.setText(mRecordVoice);
                        }
                        // voiceParams with two entries means long mode. Each segment only adds its
                        // text here, and sending waits for STATUS_LONG_SPEECH_FINISHED.
                        if(StatusRecogListener.STATUS_FINISHED == msg.what && voiceParams.size() == 2){// 长语音识别结束时不发送，等待停止
                            break;
                        }
                        if(StatusRecogListener.STATUS_LONG_SPEECH_FINISHED == msg.what && TextUtils.isEmpty(mRecordVoice)){
                            mAIFloatView.setState(RESPONSE_OK);
                            mAIFloatView.setResponseText("您可以说话大声些或换一个安静的环境重新试试");
                            break;
                        }
                        mAIFloatView.setState(AIState.SPEAKING_PROGRESS);
                        sendMessage(11);
                        CountPvClickUtil.voiceWindowsSend(0);
                    } else {
                        //识别出错
                        String errorCode = msg.arg1 + "";
                        LogUtils.d(TAG, errorCode);
                        // Because && binds tighter than ||, a code counts as a network error when
                        // it is four digits starting with 1, or when it starts with 2. For
                        // example, 1003 and 2100 give the network text, 3001 or any code starting
                        // with 9 returns to guide, and 7001 asks the user to retry.
                        if (errorCode.length() == 4 && errorCode.startsWith("1") || errorCode.startsWith("2")) {//网络错误
                            mAIFloatView.setState(RESPONSE_OK);
                            mAIFloatView.setResponseText("暂时无法连接网络，请检查设置");
                        } else if (msg.arg1 == 3001 || errorCode.startsWith("9")) {
                            mAIFloatView.setState(AIState.GUIDE);
                            LogUtils.d(TAG,"语音权限被拒绝");//返回引导状态
                        } else {
                            mAIFloatView.setState(RESPONSE_OK);
                            mAIFloatView.setResponseText("您可以说话大声些或换一个安静的环境重新试试");
                        }
                    }
                    break;
                //启动识别
                case MSG_START_LONG:
                // The recording buffer is cleared before either mode starts; without network the
                // no-connection reply is shown instead.
                case MSG_START:
                    LogUtil.i(TAG, "NewAIWorkService MSG_START");
                    mRecordVoice = "";
                    if (NetUtils.isNetAvailable(mContext)) {
                        if (MSG_START_LONG == msg.what) {
                            startLongSpeechRecognizer();
                        } else if (MSG_START == msg.what) {
                            startSpeechRecognizer();
                        }
                        mAIFloatView.setState(SPEAKING);
                    } else {
                        Message.obtain(mHandler, MSG_NOT_NET).sendToTarget();
                    }
                    break;
                //取消识别
                case MSG_STOP:
                    releaseSpeech();
                    break;
                case MSG_NOT_NET:
                    mAIFloatView.setState(RESPONSE_OK);
                    mAIFloatView.setResponseText("“啊哦，家家小秘与服务器暂时失去了联系，请稍后重试~”");
                    break;
                case MSG_RESPONSE_OK:
                    mAIFloatView.setState(RESPONSE_OK);
                    mAIFloatView.setResponseText((String) msg.obj);
                    break;
                // isJump is set before the page opens and dismiss, because resetVariable leaves it
                // alone, so the resume callback can then show the perspective float.
                case MSG_SCHEME:
                    if (3 == msg.arg1) {
                        isJump = true;
                        SchemaInvokeUtil.invoke(mContext, (String) msg.obj);
                        dismiss();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * 前后台切换监听，切到后台时关闭窗口
     */
    private AHUIAnalysis.AppForeBackSwitchListener mFroreBackListener = new AHUIAnalysis.AppForeBackSwitchListener() {
        @Override
        public void onAppSwitchToForeground() {
        }
        @Override
        public void onAppSwitchToBackground() {
            dismiss();
        }
    };
    /**
     * 音频焦点监听
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
        }
    };
}
