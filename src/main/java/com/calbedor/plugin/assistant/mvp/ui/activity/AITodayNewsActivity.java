/*
 * Shows one day's news digest in a vertical list and, in AB variant B, reads it aloud through the
 * shared VoicePlayViewHolder singleton, with a reward pop-up and a sharing entry on top. onCreate
 * reads the from and date parameters of the launching URI, shows a loading state and requests the
 * digest. The response fills the adapter and adds a header holding the play control, then builds a
 * spoken playlist that reaches the player only after overlay permission is granted. Playback
 * callbacks come back through listeners set on the singleton; they highlight the item being read
 * and swap the play button for a looping eye animation. showHuoDong creates the reward window
 * three seconds later when the server flag allows it, and fetches the score once the window's
 * background image loads. Every servant goes into one list so onDestroy can cancel them all, and
 * the singleton listeners are cleared there too.
 */
package com.calbedor.plugin.assistant.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calbedor.ahai.floatingball.manager.HuoDongFloatWindowManager;
import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.ahshare.AHBaseShare;
import com.calbedor.ahshare.AHBaseShareDrawer;
import com.calbedor.ahshare.AHShareItemAdapter;
import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.business.permission.AHPermission;
import com.calbedor.business.permission.Action;
import com.calbedor.commonlib.tools.AHPadAdaptUtil;
import com.calbedor.commonlib.view.alert.AHToastUtil;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.commonlib.view.imageview.LoadCallback;
import com.calbedor.commonlib.view.navigationbar.AHBaseNavigationBar;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.commontools.java.StringUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.business.sdk.SdkUtil;
import com.calbedor.mainlib.business.view.share.AHShareDrawer;
import com.calbedor.mainlib.business.voicesdk.VoicePlayViewHolder;
import com.calbedor.mainlib.business.voicesdk.VoiceResourceManager;
import com.calbedor.mainlib.business.voicesdk.base.AbsVoicePlayStateListener;
import com.calbedor.mainlib.business.voicesdk.base.IRealTimeIdCallback;
import com.calbedor.mainlib.common.bean.ShareEventEntity;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.assistant.AI.adapter.AITodayNewsPageAdapter;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.mvp.model.bean.NewsScoreBean;
import com.calbedor.plugin.assistant.mvp.model.bean.TodayNewsBean;
import com.calbedor.plugin.assistant.mvp.model.bean.TodayNewsItemBean;
import com.calbedor.plugin.assistant.mvp.model.task.AITodayNewsServant;
import com.calbedor.plugin.assistant.mvp.model.task.AcceptScoreServant;
import com.calbedor.plugin.assistant.mvp.model.task.GetScoreServant;
import com.calbedor.plugin.assistant.mvp.model.task.ShareQrCodeServant;
import com.calbedor.plugin.assistant.mvp.ui.view.permission.OverlayRationale;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.LongPicTodayNewsShareHandler;
import com.calbedor.plugin.assistant.util.ObjectUtils;
import com.calbedor.plugin.assistant.util.PermissionUtil;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;
import com.calbedor.plugin.assistant.util.ShareCommonUtil;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The lifecycle overrides further down forward resume, pause, new-intent, configuration and
 * activity-result events to the share drawer whenever it exists, in addition to the page's own
 * work.
 */
public class AITodayNewsActivity extends BaseFragmentActivity {

    private static final String TAG = "AITodayNewsActivity";
    /**
     * Query parameter names read from the launching Intent's data URI in initParams.
     */
    private static final String KEY_FROM = "from";
    private static final String KEY_DATE = "date";

    /**
     * Each servant this screen creates is added here exactly once (the lazily created ones on
     * first use), so onDestroy can cancel every outstanding request in one loop.
     */
    private List<BaseServant> mServantList = new ArrayList<>();
    private AITodayNewsServant todayNewsServant;
    /**
     * Set from the digest response; showHuoDong builds the reward window only when this equals 1.
     */
    private int activityswitch;
    private AHErrorLayout mErrorLayout;
    private AHPictureView mRightView;
    private RecyclerView mAssistantTodayNewsRecycleview;
    /**
     * Items of the last digest that had more than one entry; reused by the header play button and
     * handed to the long-picture share handler when it is first created.
     */
    private List<TodayNewsItemBean> mData;
    /**
     * Main-thread handler shared by the delayed reward-window post and the eye-animation loop,
     * which uses mTodayNewsEyeAnim as its token; removing callbacks with a null token clears both.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private AHShareDrawer mShareDrawer;
    private AHBaseNavigationBar vTopBar;
    private ImageView titleView;
    /**
     * Digest id from the latest response, sent when requesting the share QR code.
     */
    private String objId;
    private ShareQrCodeServant mQrCodeServant;
    private LongPicTodayNewsShareHandler mLongGraphShareHandler;

    private GetScoreServant scoreServant;
    private AcceptScoreServant acceptScoreServant;

    private AITodayNewsPageAdapter pageAdapter;
    private boolean isFloatBallRegister = false;
    /**
     * Static, so it outlives this activity instance: it holds the newest issue id last set up for
     * playback, which lets a reopen with from=2 for the same issue skip rebuilding the playlist.
     * It starts at 1 and the retry action resets it to 1.
     */
    private static int newsid = 1;
    /**
     * True while speech is running; playEyeAnim checks it to decide whether to keep its loop
     * going.
     */
    private boolean isPlay = false;
    private LinearLayout mTodayNewsHeaderPlayLayout, mTodayNewsHeaderPlayLayout2;
    private AHPictureView mTodayNewsHeaderPlay, mTodayNewsEyeAnim;
    private HuoDongFloatWindowManager huoDongFloatWindowManager;

    /**
     * Launch source from the from query parameter. 2 is the value written into every voice item's
     * schema, so it marks an opening from the voice player.
     */
    private int mFrom = 0;
    private String mDate;

    private ShareEventEntity mShareEventEntity;
    private ShareInfoBean mShareInfoBean;

    /**
     * mDistance accumulates vertical scroll in pixels; maxDistance pixels of scroll make the title
     * fully opaque.
     */
    int mDistance = 0;
    int maxDistance = 336;

    /**
     * SDK AB variant; only "B" turns on the voice header and playback.
     */
    private String todayNewsAB;
    /**
     * Registered only on pads and foldables; isRegister_Changed guards the unregister in
     * onDestroy, so on phones that call does nothing.
     */
    private ConfigurationChangedBroadcastReceive configurationChangedBroadcastReceive;
    private boolean isRegister_Changed;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_today_news);
        // Read before getNewsData so the response callback can choose the voice UI.
        todayNewsAB = SdkUtil.getSdkABVersion("carhelper_todaynews_right_icon_android");
        // initView runs before any request is sent because the callbacks use the list, the error
        // layout and the share icon that it sets up.
        initView();
        // Fills mFrom and mDate, which the request and its callback read.
        initParams();
        todayNewsServant = new AITodayNewsServant();
        // Added to mServantList so onDestroy cancels the digest request if it is still pending.
        mServantList.add(todayNewsServant);
        getNewsData();
        // Only pads and foldables listen for rotation, matching the landscape handling applied to
        // the reward window in getScore.
        if (AHPadAdaptUtil.isPad(AHBaseApplication.getContext()) ||
                AHPadAdaptUtil.isFoldable(AHBaseApplication.getContext())) {
            registerConfigurationChangedBroadcastReceive();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShareDrawer != null) {
            mShareDrawer.onResume();
        }
        // Page-view timing starts here and ends in onPause under the same key, so each foreground
        // period is measured once.
        UmsAnalytics.pvBegin("car_aide_window_kx_page", new UmsParams());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reward pop-up is hidden whenever the screen leaves the foreground; getScore or a
        // login result shows it again.
        if (huoDongFloatWindowManager != null) {
            huoDongFloatWindowManager.hide();
        }
        if (mShareDrawer != null) {
            mShareDrawer.onPause();
        }
        UmsAnalytics.pvEnd("car_aide_window_kx_page");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending post, including the reward-window delay and the eye-animation loop,
        // so none of them runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (mServantList != null) {
            // Cancels each outstanding request so that no response callback touches views of the
            // destroyed activity.
            for (BaseServant servant : mServantList) {
                servant.cancel();
            }
            mServantList.clear();
        }
        if (mLongGraphShareHandler != null) {
            mLongGraphShareHandler.onDestroy();
            mLongGraphShareHandler = null;
        }
        if (huoDongFloatWindowManager != null) {
            huoDongFloatWindowManager.hide();
        }
        // The voice singleton outlives this screen, so its three listeners are set back to null,
        // and the float title that the variant-B setup disabled is turned back on.
        VoicePlayViewHolder.getSingleton().setExDataListener(null);
        VoicePlayViewHolder.getSingleton().setVoicePlayStateListener(null);
        VoicePlayViewHolder.getSingleton().setIdListener(null);
        VoicePlayViewHolder.getSingleton().setFloatTitleEnable(true);
        // Does nothing when the receiver was never registered, as on phones.
        unRegisterConfigurationChangedBroadcastReceive();

    }

    @Override
    public void onSkinChangedFragmentActivity() {

    }

    /**
     * 接受分数
     */
    private void acceptScore() {
        // Created on the first claim and added to mServantList once; later claims reuse it.
        if (acceptScoreServant == null) {
            acceptScoreServant = new AcceptScoreServant();
            mServantList.add(acceptScoreServant);
        }
        acceptScoreServant.acceptScore(new ResponseListener<NewsScoreBean>() {
            @Override
            public void onReceiveData(NewsScoreBean newsScoreBean, EDataFrom eDataFrom, Object o) {
                if (ObjectUtils.isNotEmpty(newsScoreBean)) {
                    // State 1 moves the window to state 3 and counts a success; state 2 moves it
                    // to state 1 with the same button text and records nothing. Any other state
                    // changes nothing.
                    if (newsScoreBean.getState() == 1) { //执行成功
                        //领取奖励用到的一些参数
                        if (huoDongFloatWindowManager != null) {
                            huoDongFloatWindowManager.setState(3);
                            huoDongFloatWindowManager.setLingQuBtnText("已领取 去兑奖");
                        }
                        updateHuoDongUI(newsScoreBean);
                        CountPvClickUtil.recordCommonSuccess("car_aide_read_get_coin");
                    } else if (newsScoreBean.getState() == 2) {
                        if (huoDongFloatWindowManager != null) {
                            huoDongFloatWindowManager.setState(1);
                            huoDongFloatWindowManager.setLingQuBtnText("已领取 去兑奖");
                        }
                        updateHuoDongUI(newsScoreBean);
                    }
                }
            }

            @Override
            public void onFailure(AHError error, Object o) {
                super.onFailure(error, o);
                // A failure only shows a retry toast; the window state is left unchanged.
                AHToastUtil.makeText(AHBaseApplication.getContext(), Toast.LENGTH_SHORT, "网络请求失败，请重试").show();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getNewsData() {
        // The servant is created in onCreate before the first call; a retry from the error layout
        // reuses it.
        if (todayNewsServant != null) {
            // mDate is null when the launching URI has no date parameter, and it is passed on as
            // it is.
            todayNewsServant.getTodayNews(mDate, new ResponseListener<TodayNewsBean>() {
                @Override
                public void onReceiveData(TodayNewsBean todayNewsBean, EDataFrom eDataFrom, Object o) {
                    if (todayNewsBean != null) {
                        TodayNewsBean.TodayNewsShareInfoBean shareInfoBean = todayNewsBean.shareInfoBean;
                        objId = todayNewsBean.getObjid();
                        // The share icon, which initView hides, becomes visible only when the
                        // response carries share info. The share event and share bean read by the
                        // icon's click handler are built here, with objid parsed using 0 as the
                        // fallback.
                        if (shareInfoBean != null) {
                            mRightView.setVisibility(View.VISIBLE);
                            mShareEventEntity = ShareCommonUtil.getRecordShareClickPV(126, StringUtils.getInt(todayNewsBean.getObjid(), 0), "", "");
                            mShareInfoBean = new ShareInfoBean(shareInfoBean.getTitle(), "每日快讯", shareInfoBean.getUrl(), shareInfoBean.getPath(), "");
                        }
                        List<TodayNewsItemBean> newsItemBeans = todayNewsBean.itemBeans;
                        // A digest with at least two items is required. A null list, or one with
                        // zero or one entries, falls through to no-data state 3 and tears down any
                        // voice float.
                        if (newsItemBeans != null && newsItemBeans.size() > 1) {
                            mData = newsItemBeans;
                            activityswitch = todayNewsBean.getActivityswitch();
                            // View.GONE hides the error layout and shows the list (see
                            // showWindowLoadingLayout).
                            showWindowLoadingLayout(View.GONE);
                            // The adapter is created with the first successful list; later
                            // responses only notify it of changes.
                            if (pageAdapter == null) {
                                pageAdapter = new AITodayNewsPageAdapter(AITodayNewsActivity.this, newsItemBeans, false);
                                mAssistantTodayNewsRecycleview.setAdapter(pageAdapter);
                            } else {
                                pageAdapter.notifyDataSetChanged();
                            }
                            // The header is inflated and added before the variant check because
                            // the voice branch below uses the header fields that getHeaderView
                            // assigns.
                            pageAdapter.addHeaderView(getHeaderView());

                            // Voice setup happens only in variant B; other variants hide both
                            // header play layouts.
                            if (!TextUtils.isEmpty(todayNewsAB) && "B".equals(todayNewsAB)) {
                                initVoiceViewHolder();
                                VoicePlayViewHolder.getSingleton().setFloatTitleEnable(false);
                                // If the singleton is already speaking, the eye animation shows at
                                // once and the play button is disabled; otherwise the idle play
                                // button is shown and enabled.
                                if (VoicePlayViewHolder.getSingleton().isVoiceEnable()) {
                                    isPlay = true;
                                    playEyeAnim();
                                    mTodayNewsHeaderPlay.setEnabled(false);
                                } else {
                                    isPlay = false;
                                    mTodayNewsHeaderPlayLayout2.setVisibility(View.GONE);
                                    mTodayNewsHeaderPlayLayout.setVisibility(View.VISIBLE);
                                    mTodayNewsHeaderPlay.setPictureUrl("https://files3.autoimg.cn/zrjcpk10/xiaomi_newsvoice_pause.png");
                                    mTodayNewsHeaderPlay.setEnabled(true);

                                }
                            } else {
                                mTodayNewsHeaderPlayLayout.setVisibility(View.GONE);
                                mTodayNewsHeaderPlayLayout2.setVisibility(View.GONE);
                            }

                            // Example: opening with from=2 while newsid equals the response's
                            // newest id means this issue is already loaded in the player, so only
                            // the highlight is restored from the current voice bean and the reward
                            // window is scheduled. Any other source, or a different issue, stores
                            // the new id and rebuilds the playlist.
                            if (mFrom == 2) {
                                if (newsid == todayNewsBean.getNewestid()) {
                                    //同一期快讯已在播放，无需重新初始化

                                    try {
                                        VoiceResourceManager.VoiceBean voiceBean = VoicePlayViewHolder.getSingleton().getCurrentVoiceBean();
                                        if (voiceBean != null) {
                                            setCurrentItem(StringUtils.getInt(voiceBean.id, 0));
                                        }
                                        showHuoDong();
                                    } catch (Exception e) {

                                    }

                                } else {
                                    newsid = todayNewsBean.getNewestid();
                                    initPlayVoice(newsItemBeans);
                                }
                            } else {
                                newsid = todayNewsBean.getNewestid();
                                initPlayVoice(newsItemBeans);
                            }

                        } else {
                            // Digests with too few items also stop any playing voice float before
                            // showing the no-data state.
                            VoicePlayViewHolder.getSingleton().hiddenFloatAndDestroy();

                            showWindowLoadingLayout(3);
                        }
                    }
                }

                @Override
                public void onFailure(AHError error, Object o) {
                    super.onFailure(error, o);
                    // A failed request stops playback and shows error state 1, whose action
                    // retries the request.
                    VoicePlayViewHolder.getSingleton().hiddenFloatAndDestroy();
                    showWindowLoadingLayout(1);

                }
            });
        }
    }

    @NonNull
    private View getHeaderView() {
        // Inflated with a null parent, so layout params are set explicitly below. Each call points
        // the header fields at this new view's children, replacing any earlier ones.
        View headerView = LayoutInflater.from(AITodayNewsActivity.this).inflate(R.layout.layout_today_news_header, null);
        AHPictureView mTodayNewsHeaderSmallCircle = headerView.findViewById(R.id.todaynews_header_small_circle);
        AHPictureView bigCircleView = headerView.findViewById(R.id.todaynews_header_big_circle);
        mTodayNewsHeaderPlay = headerView.findViewById(R.id.todaynews_header_play);
        mTodayNewsEyeAnim = headerView.findViewById(R.id.todaynews_header_eye_anim);
        mTodayNewsHeaderPlayLayout = headerView.findViewById(R.id.as_todaynews_play_layout);
        mTodayNewsHeaderPlayLayout2 = headerView.findViewById(R.id.as_todaynews_play_layout2);
        mTodayNewsHeaderSmallCircle.setPictureUrl("https://files3.autoimg.cn/zrjcpk10/xiaomi_todaynews_top_small_circle.png");
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTodayNewsHeaderPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle. While voice is playing it destroys the float and removes
                // every pending handler post, the reward-window delay included; otherwise it turns
                // the current mData into a new playlist.
                if (VoicePlayViewHolder.getSingleton().isVoiceEnable()) {
                    VoicePlayViewHolder.getSingleton().hiddenFloatAndDestroy();
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    initPlayVoice(mData);
                }
            }
        });
        return headerView;
    }

    private void initView() {
        mShareDrawer = findViewById(R.id.shareDrawer);
        vTopBar = findViewById(R.id.today_news_top_bar);
        // The top bar gets a back image that finishes the activity, a title image that fades in
        // with scrolling, and a share icon on the right.
        ImageView mLeftView = new ImageView(this);
        mLeftView.setImageResource(R.drawable.assistant_back_white);
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vTopBar.setLeftNavigationView(mLeftView);
        vTopBar.setBackgroundResource(R.drawable.todaynews_titlebar_bg);
        titleView = new ImageView(AITodayNewsActivity.this);
        titleView.setImageResource(R.drawable.as_todaynews_title);
        titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPxInt(AITodayNewsActivity.this, 20)));
        // Starts fully transparent; mOnScrollListener raises the alpha as the list scrolls.
        titleView.setAlpha(0);
        vTopBar.setMiddleNavigationView(titleView);
        mRightView = new AHPictureView(AITodayNewsActivity.this);
        mRightView.setScaleType(ImageView.ScaleType.FIT_XY);
        mRightView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPxInt(AITodayNewsActivity.this, 20), ScreenUtils.dpToPxInt(AITodayNewsActivity.this, 20)));
        vTopBar.setRightNavigationView(mRightView);
        mRightView.setPictureUrl("https://files3.autoimg.cn/zrjcpk10/xiaomi_news_share.png");
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareCommonUtil.shareThridForTodayNews(AITodayNewsActivity.this,
                        mShareDrawer, mShareEventEntity, mShareInfoBean, new AHShareItemAdapter.ItemClickInterceptor() {
                            @Override
                            public boolean onInterceptShare(AHBaseShareDrawer.SharePlatform sharePlatform, int i) {
                                // Only the Wechatfriends platform is intercepted and turned into a
                                // long-picture share; every other platform follows the default
                                // share path.
                                if (sharePlatform == AHBaseShareDrawer.SharePlatform.Wechatfriends) {
                                    return true;
                                }
                                return false;
                            }

                            @Override
                            public void doInterceptShare(AHBaseShare ahBaseShare, ShareInfoBean shareInfoBean, AHBaseShareDrawer.SharePlatform sharePlatform) {
                                // The long-picture handler is created on first use with the items
                                // loaded at that moment and is reused afterwards.
                                if (mLongGraphShareHandler == null) {
                                    mLongGraphShareHandler = new LongPicTodayNewsShareHandler(AITodayNewsActivity.this, mData);
                                }
                                // The loading dialog is shown before the QR request; the denied
                                // and failure paths below call dismisssDialog.
                                mLongGraphShareHandler.showLoadingDialog();
                                if (mQrCodeServant == null) {
                                    mQrCodeServant = new ShareQrCodeServant();
                                    mServantList.add(mQrCodeServant);
                                }
                                // objId comes from the latest digest response; the QR result
                                // decides whether the long picture carries a code.
                                mQrCodeServant.getQrCode(objId, new ResponseListener<String>() {
                                    @Override
                                    public void onReceiveData(String qrCodeUrl, EDataFrom eDataFrom, Object o) {
                                        // With no QR URL, a fixed thumbnail replaces the share
                                        // image and the picture is shared with an empty QR value,
                                        // without asking for storage permission.
                                        if (ObjectUtils.isEmpty(qrCodeUrl)) {
                                            shareInfoBean.setThumbImg("https://files3.autoimg.cn/zrjcpk10/xiaomi_todaynews_share_pic_20191017.png");
                                            mLongGraphShareHandler.handleInterceptShareFriends(ahBaseShare, shareInfoBean, "");
                                        } else {
                                            try {
                                                // With a QR URL, write-external-storage permission
                                                // is requested first. If it is granted the picture
                                                // is shared with the code; if denied, only the
                                                // loading dialog is closed.
                                                PermissionUtil.requestPermission(AITodayNewsActivity.this,
                                                        new PermissionUtil.IPermissionResultListener() {
                                                            @Override
                                                            public void onGranted(List<String> list) {
                                                                mLongGraphShareHandler.handleInterceptShareFriends(ahBaseShare, shareInfoBean, qrCodeUrl);
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> list) {
                                                                mLongGraphShareHandler.dismisssDialog();
                                                            }
                                                        }, false, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(AHError error, Object o) {
                                        super.onFailure(error, o);
                                        // On request failure the dialog is closed, then the same
                                        // fallback as an empty QR URL is used: fixed thumbnail and
                                        // no code.
                                        mLongGraphShareHandler.dismisssDialog();
                                        shareInfoBean.setThumbImg("https://files3.autoimg.cn/zrjcpk10/xiaomi_todaynews_share_pic_20191017.png");
                                        mLongGraphShareHandler.handleInterceptShareFriends(ahBaseShare, shareInfoBean, "");
                                    }
                                });

                            }

                        });
            }
        });
        // Stays hidden until a response with share info makes it visible.
        mRightView.setVisibility(View.INVISIBLE);
        mAssistantTodayNewsRecycleview = findViewById(R.id.assistant_today_news_recycleview);
        mErrorLayout = findViewById(R.id.loadingLayout);
        // Color 0 is fully transparent, so the page background shows through the loading layout.
        mErrorLayout.setBackgroundColor(0);
        // State 4 is the initial state shown until the first response replaces it.
        showWindowLoadingLayout(4);
        mAssistantTodayNewsRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAssistantTodayNewsRecycleview.addOnScrollListener(mOnScrollListener);
    }

    private void initPlayVoice(List<TodayNewsItemBean> beans) {
        // Does nothing for a null or empty list, or outside variant B.
        if (!CollectionUtils.isEmpty(beans)) {
            if (!TextUtils.isEmpty(todayNewsAB) && "B".equals(todayNewsAB)) {
                // builder collects every spoken text so the total length can be used to estimate
                // the reading time.
                StringBuilder builder = new StringBuilder();
                List<VoiceResourceManager.VoiceBean> list = new ArrayList();
                for (TodayNewsItemBean itemBean : beans) {
                    VoiceResourceManager.VoiceBean voiceBean = new VoiceResourceManager.VoiceBean();
                    voiceBean.id = itemBean.id + "";
                    voiceBean.title = itemBean.title;
                    voiceBean.schema = "autohome://assistant/carnews?from=2";
                    // Each item is spoken as its title followed by its content.
                    voiceBean.content = itemBean.title + "。" + itemBean.content;
                    list.add(voiceBean);
                    builder.append(voiceBean.content);
                }

                //构造结束类数据
                VoiceResourceManager.VoiceBean endItemBean = new VoiceResourceManager.VoiceBean();
                // The closing item reuses the last news item's id, so when the player reports it
                // the last item stays highlighted.
                endItemBean.id = beans.get(beans.size() - 1).id + "";
                endItemBean.title = "以上是今天的车快讯，明天见~";
                endItemBean.content = "以上是今天的车快讯，明天见~";
                endItemBean.schema = "autohome://assistant/carnews?from=2";
                list.add(endItemBean);


                //构造开始类数据
                //x、y为占位，仅用于估算朗读时长
                int length = builder.append("今日快讯共x篇精选内容，大约用时y分钟").toString().length();
                // The length covers every item's text plus the intro template sentence;
                // getTimeBeforeRead turns that length into seconds.
                long readSeconds = VoicePlayViewHolder.getSingleton().getTimeBeforeRead(length);
                String msg;
                // Example: 45 seconds gives a seconds-only text; 120 gives 2 minutes with no
                // seconds part, since 120 % 60 is 0; 135 gives 2 minutes 15 seconds.
                if (readSeconds < 60) {
                    msg = readSeconds + "秒";
                } else {
                    long second = readSeconds % 60;
                    if (second > 0) {
                        msg = readSeconds / 60 + "分钟" + second + "秒";
                    } else {
                        msg = readSeconds / 60 + "分钟";
                    }
                }

                // beans.size() counts only the news items; the intro and closing entries are not
                // included in the spoken count.
                String read = String.format("今日快讯共%s篇精选内容，大约用时%s", beans.size(), msg);
                VoiceResourceManager.VoiceBean startItemBean = new VoiceResourceManager.VoiceBean();
                // The intro uses id -1 and is inserted at index 0. When the player reports it,
                // setCurrentItem clears every highlight unless some item has id -1.
                startItemBean.id = "-1";
                startItemBean.title = read;
                startItemBean.content = read;
                startItemBean.schema = "autohome://assistant/carnews?from=2";
                list.add(0, startItemBean);

                // The playlist reaches the player, and the reward window is scheduled, only after
                // overlay permission is granted; denial only logs.
                AHPermission.with(this)
                        .overlay()
                        .rationale(new OverlayRationale())
                        .onGranted(new Action<Void>() {
                            @Override
                            public void onAction(Void aVoid) {
                                LogUtils.e("tqq", "onGranted");
                                VoicePlayViewHolder.getSingleton().setData(list, 1);
                                // When Constants.isRequestOverlayPermission is set, the status is
                                // recorded once and the flag cleared, so later grants do not
                                // record it again.
                                if (Constants.isRequestOverlayPermission) {
                                    CountPvClickUtil.recordCommonStatus("car_aide_read_windows");
                                    Constants.isRequestOverlayPermission = false;
                                }
                                showHuoDong();
                            }
                        })
                        .onDenied(new Action<Void>() {
                            @Override
                            public void onAction(Void aVoid) {
                                LogUtils.e("tqq", "onDenied");
                            }
                        })
                        .start();
            }
        }
    }

    private void initVoiceViewHolder() {
        // Three listeners are installed on the shared singleton; onDestroy sets all three back to
        // null.
        VoicePlayViewHolder.getSingleton().setVoicePlayStateListener(new AbsVoicePlayStateListener() {

            @Override
            public void onClickStopHidden() {
                super.onClickStopHidden();
                LogUtils.e("tqq", "onClickStopHidden");
                // The null check is needed because the header views exist only after the first
                // successful response has added the header.
                if (mTodayNewsHeaderPlay != null) {
                    //语音关闭或者播放结束，语音播放按钮可点击
                    mHandler.removeCallbacksAndMessages(null);
                    // The handler is cleared first to stop the eye loop; isPlay being false then
                    // keeps playEyeAnim from posting it again.
                    isPlay = false;
                    mTodayNewsHeaderPlayLayout.setVisibility(View.VISIBLE);
                    mTodayNewsHeaderPlayLayout2.setVisibility(View.GONE);
                    mTodayNewsHeaderPlay.setPictureUrl("https://files3.autoimg.cn/zrjcpk10/xiaomi_newsvoice_pause.png");
                    mTodayNewsHeaderPlay.setEnabled(true);
                }
                // Runs even when there are no header views, so no list item stays highlighted
                // after playback stops.
                setAllItemCancel();
            }
        });

        VoicePlayViewHolder.getSingleton().setExDataListener(new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                LogUtils.e("tqq", "onSpeakBegin");
                // Only onSpeakBegin and onSpeakResumed switch to the playing look; the other
                // synthesizer events just log.
                if (mTodayNewsHeaderPlay != null) {
                    //播放开始，语音播放按钮置灰
                    isPlay = true;
                    playEyeAnim();
                    mTodayNewsHeaderPlay.setEnabled(false);
                }
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                LogUtils.e("tqq", "onSpeakBegin");

            }

            @Override
            public void onSpeakPaused() {
                LogUtils.e("tqq", "onSpeakPaused");

            }

            @Override
            public void onSpeakResumed() {
                LogUtils.e("tqq", "onSpeakResumed");
                if (mTodayNewsHeaderPlay != null) {
                    //播放开始，语音播放按钮置灰
                    isPlay = true;
                    playEyeAnim();
                    mTodayNewsHeaderPlay.setEnabled(false);
                }
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                LogUtils.e("tqq", "onSpeakProgress");

            }

            @Override
            public void onCompleted(SpeechError speechError) {
                LogUtils.e("tqq", "onCompleted");

            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                LogUtils.e("tqq", "onEvent");

            }
        });

        VoicePlayViewHolder.getSingleton().setIdListener(new IRealTimeIdCallback() {
            @Override
            public void passId(String id) {
                LogUtils.d("tqq--->setIdListener", id);
                try {
                    // The player reports the id of the voice item now being read. It is parsed
                    // with 0 as the fallback, and any exception from the update is ignored.
                    setCurrentItem(StringUtils.getInt(id, 0));
                } catch (Exception e) {

                }
            }
        });
    }



    /**
     * 设置当前项
     */
    private void setCurrentItem(int id) {
        LogUtils.d("tqq--->setCurrentItem，id", id + "");
        if (pageAdapter != null) {
            // Marks each item whose adapter id equals id as current and clears all others, then
            // redraws. An id that matches no item, such as the intro's -1, leaves nothing
            // highlighted.
            for (int i = 0; i < pageAdapter.getDataCount(); i++) {
                if (pageAdapter.getItemId(i) == id) {
                    LogUtils.d("tqq", "isCurrent---" + pageAdapter.getItemId(i));
                    pageAdapter.getItem(i).isCurrent = true;
                } else {
                    pageAdapter.getItem(i).isCurrent = false;
                }
            }
            pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置所有的项都取消
     */
    private void setAllItemCancel() {
        if (pageAdapter != null) {
            for (int i = 0; i < pageAdapter.getDataCount(); i++) {
                // Clears the current flag on every item so none is drawn as playing; used when
                // playback stops or is hidden.
                pageAdapter.getItem(i).isCurrent = false;
            }
            pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取来源and日期
     */
    public void initParams() {
        Intent intent = getIntent();
        // Without an Intent or a data URI, mFrom stays 0 and mDate stays null.
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // A missing or non-numeric from value gives 0.
                mFrom = StringUtils.getInt(data.getQueryParameter(KEY_FROM), 0);
                mDate = data.getQueryParameter(KEY_DATE);
            }
        }
    }

    /**
     * Accepts either an error-layout type (4 loading, 3 no data, 1 failure with retry) or a View
     * visibility. View.VISIBLE is 0 and View.GONE is 8, so the two ranges do not overlap; any
     * other value changes nothing. Example: GONE hides the error layout and shows the list, while
     * 3 also hides the list.
     */
    public void showWindowLoadingLayout(int state) {
        if (state == 4) {
            mErrorLayout.setErrorType(state);
            mErrorLayout.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            mErrorLayout.setErrorType(state);
            mAssistantTodayNewsRecycleview.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            mErrorLayout.setErrorType(state);
            mErrorLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
                @Override
                public void onFailStatusAction(View clickView) {
                    // Resetting newsid means a from=2 retry takes the rebuild path instead of the
                    // same-issue path, unless the newest id is itself 1.
                    newsid = 1;
                    getNewsData();
                }

                @Override
                public void onNoDataStatusAction(View clickView) {
                }
            });
        } else if (state == View.GONE || state == View.VISIBLE) {
            mAssistantTodayNewsRecycleview.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(state);
        }
    }

    /**
     * 负责刷新UI
     */
    public void updateHuoDongUI(NewsScoreBean newsScoreBean) {
        // Copies the score bean's texts onto the window; it does nothing when the bean is empty or
        // no window has been created.
        if (!ObjectUtils.isEmpty(newsScoreBean) && huoDongFloatWindowManager != null) {
            huoDongFloatWindowManager.setDoubleText(newsScoreBean.getDoubletext());
            huoDongFloatWindowManager.setTomorrowText(newsScoreBean.getTomorrowtext());
            huoDongFloatWindowManager.setTitle(newsScoreBean.getTitle());
            huoDongFloatWindowManager.setRelatedmsg(newsScoreBean.getRelatedmsg());
            huoDongFloatWindowManager.setScoreMsg(newsScoreBean.getScoremsg());
            // The coin count is set from the same scoremsg value as the score message.
            huoDongFloatWindowManager.setJinBiNum(newsScoreBean.getScoremsg());
            huoDongFloatWindowManager.setDetailname(newsScoreBean.getDetailname(), newsScoreBean.getDetailscheme());
            huoDongFloatWindowManager.setDaterange(newsScoreBean.getDaterange());
            huoDongFloatWindowManager.setScoreroute(newsScoreBean.getScoreroute());
            huoDongFloatWindowManager.setDoubleText(newsScoreBean.getDoubletext());
        }
    }

    public void showHuoDong() {
        // The 3000 ms delay is posted on mHandler, so onDestroy and the header stop button both
        // cancel it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each run with the switch at 1 builds a new window manager, replacing any earlier
                // reference.
                if (activityswitch == 1) {
                    huoDongFloatWindowManager = new HuoDongFloatWindowManager(AITodayNewsActivity.this);
                    // The score request waits for the background image to load. If loading fails,
                    // no score is fetched and the window is never shown.
                    huoDongFloatWindowManager.getBgImageView().setLoadCallback(new LoadCallback<ImageInfo, Animatable>() {

                        @Override
                        public void onSuccess(Uri uri, View view, ImageInfo imageInfo, Animatable animatable) {
                            //获取积分数据
                            getScore();
                        }

                        @Override
                        public void onFailure(Uri uri, View view, Throwable throwable) {
                        }
                    });
                    huoDongFloatWindowManager.getBgImageView().setPictureUrl("https://files3.autoimg.cn/zrjcpk10/xiaomi_huodong_todaynews_bg_20190701.png");
                    huoDongFloatWindowManager.setClickListener(new HuoDongFloatWindowManager.OnClickListener() {
                        @Override
                        public void onLingQuClick(String lingquText, String schemeUrl) {
                            // Only the claim-now label triggers a claim; any other label hides the
                            // window and opens the scheme URL it carries.
                            if ("立即领取".equals(lingquText)) {
                                if (UserHelper.isLogin()) {
                                    acceptScore();
                                } else {
                                    // Logged-out users are sent to login for a result;
                                    // onActivityResult shows the window again and claims only on
                                    // RESULT_OK.
                                    huoDongFloatWindowManager.hide();
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse("autohome://login/login"));
                                    intent.setAction(Intent.ACTION_VIEW);
                                    IntentHelper.startActivityForResult(AITodayNewsActivity.this, intent, Constants.REQUEST_CODE_LOGIN);
                                }
                                // The click is counted for the claim label whether the user was
                                // logged in or not.
                                CountPvClickUtil.recordCommonClick("car_aide_read_get_coin");
                            } else {
                                huoDongFloatWindowManager.hide();
                                SchemaInvokeUtil.invoke(AITodayNewsActivity.this, schemeUrl);
                            }
                        }

                        @Override
                        public void onDetailNameClick(String schemeUrl) {
                            huoDongFloatWindowManager.hide();
                            SchemaInvokeUtil.invoke(AITodayNewsActivity.this, schemeUrl);
                        }
                    });
                }
            }
        }, 3000);

    }

    /**
     * 获取积分
     */
    private void getScore() {
        // Created on first use and added to mServantList once, so onDestroy cancels a pending
        // score request.
        if (scoreServant == null) {
            scoreServant = new GetScoreServant();
            mServantList.add(scoreServant);
        }
        scoreServant.getScoreData(new ResponseListener<NewsScoreBean>() {
            @Override
            public void onReceiveData(NewsScoreBean newsScoreBean, EDataFrom eDataFrom, Object o) {
                if (!ObjectUtils.isEmpty(newsScoreBean)) {
                    // Only state 0 shows the window: logged-in users get state 2 and an exposure
                    // tagged 1, others get state 1 and an exposure tagged 0.
                    if (newsScoreBean.getState() == 0) {
                        //上报车快讯积分领取展示
                        if (UserHelper.isLogin()) {
                            huoDongFloatWindowManager.setState(2);
                            huoDongFloatWindowManager.show();
                            updateHuoDongUI(newsScoreBean);
                            CountPvClickUtil.recordCommonShowWithClassId("1", "car_aide_read_kx_coin");
                        } else {
                            huoDongFloatWindowManager.show();
                            huoDongFloatWindowManager.setState(1);
                            updateHuoDongUI(newsScoreBean);
                            CountPvClickUtil.recordCommonShowWithClassId("0", "car_aide_read_kx_coin");
                        }
                        // On pads and foldables the landscape flag follows the current rotation,
                        // e.g. 270 degrees sets it and 180 clears it; after that the configuration
                        // receiver keeps it updated.
                        if (AHPadAdaptUtil.isPad(AHBaseApplication.getContext()) ||
                                AHPadAdaptUtil.isFoldable(AHBaseApplication.getContext())) {
                            if (getDisplayRotation(AITodayNewsActivity.this) == 90 || getDisplayRotation(AITodayNewsActivity.this) == 270) {
                                huoDongFloatWindowManager.setLandscape(true);
                            } else {
                                huoDongFloatWindowManager.setLandscape(false);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry data are forwarded to the share drawer before the login check below.
        if (data != null && mShareDrawer != null) {
            mShareDrawer.onActivityResult(this, requestCode, resultCode, data);
        }
        switch (requestCode) {
            case Constants.REQUEST_CODE_LOGIN:
                // Reached after the login launched from the reward window, which hid itself first.
                // The window is shown again whatever the result, and the claim runs only on
                // RESULT_OK.
                huoDongFloatWindowManager.show();
                if (resultCode == Activity.RESULT_OK) {
                    acceptScore();
                }
                break;
        }
    }

    /**
     * Example: after 168 px of downward scroll mDistance is 168, so the alpha is 168 / 336 = 0.5.
     * Past 336 px it is capped at 1, and scrolling back up lowers it again.
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mDistance += dy;
            float percent = mDistance * 1.0f / maxDistance;
            if (percent > 1) {
                percent = 1;
            }
            titleView.setAlpha(percent);
        }
    };

    /**
     * 注册广播接收器
     */
    private void registerConfigurationChangedBroadcastReceive() {
        // Registered on the application context, so it has to be unregistered explicitly;
        // onDestroy does this through the flag-guarded method.
        configurationChangedBroadcastReceive = new ConfigurationChangedBroadcastReceive();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        AHBaseApplication.getContext().registerReceiver(configurationChangedBroadcastReceive, intentFilter);
        isRegister_Changed = true;
    }

    /**
     * 取消监听广播
     */
    private void unRegisterConfigurationChangedBroadcastReceive() {
        if (isRegister_Changed) {
            AHBaseApplication.getContext().unregisterReceiver(configurationChangedBroadcastReceive);
            isRegister_Changed = false;
        }
    }

    /**
     * 广播接收器
     */
    class ConfigurationChangedBroadcastReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getRotation returns a Surface constant from 0 to 3, so multiplying by 90 logs
            // degrees, e.g. ROTATION_90, which is 1, logs 90.
            LogUtils.d(TAG, "屏幕旋转角度:" + String.valueOf(getWindowManager().getDefaultDisplay().getRotation() * 90));
            // Updates the reward window's landscape flag only when a window exists; on phones
            // nothing changes.
            if (AHPadAdaptUtil.isPad(AHBaseApplication.getContext()) ||
                    AHPadAdaptUtil.isFoldable(AHBaseApplication.getContext())) {
                if (getDisplayRotation(AITodayNewsActivity.this) == 90 || getDisplayRotation(AITodayNewsActivity.this) == 270) {
                    if (huoDongFloatWindowManager != null) {
                        huoDongFloatWindowManager.setLandscape(true);
                    }
                } else {
                    if (huoDongFloatWindowManager != null) {
                        huoDongFloatWindowManager.setLandscape(false);
                    }
                }
            }
        }
    }

    /**
     * Maps the display's Surface rotation constant to degrees; a null activity or an unknown value
     * gives 0.
     */
    public static int getDisplayRotation(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                break;
        }
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open share drawer first and leaves the activity only when no drawer is
        // open.
        if (mShareDrawer != null && mShareDrawer.getDrawer().isOpened()) {
            mShareDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mShareDrawer != null) {
            mShareDrawer.onNewIntent(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mShareDrawer != null) {
            mShareDrawer.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Loops while isPlay is true: the animation is restarted every 3 seconds through a handler
     * post that calls this method again. Clearing the loop's own posts first keeps only one loop
     * pending, and leaves the reward window's post in place.
     */
    private void playEyeAnim() {
        mHandler.removeCallbacksAndMessages(mTodayNewsEyeAnim);
        if (isPlay) {
            mTodayNewsHeaderPlayLayout.setVisibility(View.GONE);
            mTodayNewsHeaderPlayLayout2.setVisibility(View.VISIBLE);
            mTodayNewsEyeAnim.setVisibility(View.VISIBLE);
            mTodayNewsEyeAnim.setImageResource(R.drawable.as_todaynews_eye_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) mTodayNewsEyeAnim.getDrawable();
            animationDrawable.start();
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // The posted runnable restarts the animation and calls playEyeAnim again,
                    // which re-checks isPlay before posting, so the loop stops at the next tick
                    // once isPlay is false.
                    mTodayNewsEyeAnim.setImageResource(R.drawable.as_todaynews_eye_anim);
                    AnimationDrawable animationDrawable = (AnimationDrawable) mTodayNewsEyeAnim.getDrawable();
                    animationDrawable.start();
                    playEyeAnim();
                }
            }, mTodayNewsEyeAnim, SystemClock.uptimeMillis() + 3000);
        }
    }
}
