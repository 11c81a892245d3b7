/*
 * Handles in-app broadcasts for two jobs: showing or hiding the AI floating button, and fetching
 * notice counts to report back by broadcast. For the float-state actions, onReceive reads the
 * extras and configures the AIWorkerManager singleton through chained setters. It then calls show,
 * showDelay or dismiss, except that one source under two AB checks opens an assistant page
 * instead. For the notice request, an AB check chooses between querying IndexNoticeServant and
 * replying with a failed result at once. Replies are broadcast only to this app's package, and a
 * received count is stored in the shared static Constants.FLOATBALL_MESSAGE.
 */
package com.calbedor.plugin.assistant.floatwindows;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbedor.commonlib.tools.AHPadAdaptUtil;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.commontools.java.StringUtils;
import com.calbedor.mainlib.business.sdk.SdkUtil;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.assistant.AI.AIWorkerManager;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.mvp.model.bean.IndexNoticeBean;
import com.calbedor.plugin.assistant.mvp.model.task.IndexNoticeServant;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.FloatBallUtils;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;

/**
 * Stateless apart from its constants: every request is decided from the received intent's extras,
 * AB lookups and static singletons.
 */
public class AIFloatBroadReceiver extends BroadcastReceiver {
    private static final String TAG = "AIFloatBroadReceiver";
    /**
     * Both float-state action strings lead to the same handling in onReceive.
     */
    public static final String ACTION_AI_FLOAT_STATE_NEW = "Assistant_Action_AI_Float_State";
    public static final String ACTION_AI_FLOAT_STATE = "com.calbedor.plugin.assistant.ACTION_AI_FLOAT_STATE";

    private static final String MODLULE = "Car_SelectCar";
    private static final String EVENT_ID = "Assistant_Smart_Floater_Event";
    /**
     * Request action; its reply is ACTION_ACTION_NOTICE_INFO_RECEIVE for fromtype 0 or
     * ACTION_ACTION_NOTICE_INFO_CAR_RECEIVE for fromtype 2, 3 or 4.
     */
    public static final String ACTION_NOTICE_INFO_REQUEST = "Assistant_Action_Notice_Info_Request";
    public static final String ACTION_ACTION_NOTICE_INFO_RECEIVE = "Assistant_Action_Notice_Info_Receive";
    public static final String ACTION_ACTION_NOTICE_INFO_CAR_RECEIVE = "Assistant_Action_Notice_Info_Car_Receive";

    public static final String ACTION_SMART_INFO_FLOATER_SHOW = "Assistant_Action_Smart_Info_Floater_Show";
    public static final String ACTION_SMART_INFO_FLOATER_REQUEST = "Assistant_Action_Smart_Info_Floater_Request";
    public static final String ACTION_SMART_INFO_FLOATER_RECEIVE = "Assistant_Action_Smart_Info_Floater_Receive";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(TAG, "onReceive:" + intent.getAction());
        if (ACTION_AI_FLOAT_STATE.equals(intent.getAction()) || ACTION_AI_FLOAT_STATE_NEW.equals(intent.getAction())) {
            int from = intent.getIntExtra("from", 0);
            // A missing "isshow" extra defaults to true, so an intent without it is treated as a
            // show request.
            boolean enableAIFAB = intent.getBooleanExtra("isshow", true);
            int seriesId = intent.getIntExtra("seriesid", 0);
            int specId = intent.getIntExtra("specid", 0);
            String query = intent.getStringExtra("query");
            String queryId = intent.getStringExtra("queryid");
            LogUtils.d("tqq", "浮窗是否显示：" + enableAIFAB);
            if (enableAIFAB) {
                // When showing, "from" must be non-zero; a missing "from" extra reads as 0 and the
                // intent is ignored, neither shown nor dismissed.
                if (from != 0) {
                    //来源为30时延迟显示
                    if (from == 30) {
                        CountPvClickUtil.aiFloatShow(1);
                        // The setters store seriesId, specId, query and queryId on the singleton
                        // before showDelay, so they must run first; null query strings are passed
                        // through unchecked.
                        AIWorkerManager.getInstance()
                                .setFrom(from)
                                .setSeriesId(seriesId)
                                .setSpecId(specId)
                                .setQuery(query)
                                .setQueryId(queryId)
                                .showDelay();
                    } else {

                        //来源为7且命中对应AB实验时，跳转到助手页面而不是显示浮窗
                        if (7 == from &&
                                !"new".equals(SdkUtil.getSdkABVersion("android_homepage_change_style_threechannel")) &&
                                "new".equals(SdkUtil.getSdkABVersion("android_homepage_ai_entry"))) {
                            // If no Activity is available, nothing happens: the page is not opened
                            // and the float is not shown either.
                            Activity activity = FloatBallUtils.getUseContext();
                            if (null != activity) {
                                SchemaInvokeUtil.invoke(activity, "autohome://assistant/mydirect");
                            }
                        } else {
                            CountPvClickUtil.aiFloatShow(1);
                            // Same chain as the delayed branch, but ending in an immediate show.
                            AIWorkerManager.getInstance()
                                    .setFrom(from)
                                    .setSeriesId(seriesId)
                                    .setSpecId(specId)
                                    .setQuery(query)
                                    .setQueryId(queryId)
                                    .show();
                        }
                    }
                }
            } else {
                // Dismissal ignores "from" and the other extras.
                AIWorkerManager.getInstance().dismiss();
            }
        } else if(intent.getAction().equals(ACTION_NOTICE_INFO_REQUEST)){
                /*AB，B显示小控件*/
                if ("B".equals(SdkUtil.getSdkABVersion("carhelper_noticeinfo_ishave_android_test"))) {
                    // Default 100 matches none of the fromtype branches, so a request without the
                    // extra gets no reply.
                    final int fromtype = intent.getIntExtra("fromtype", 100);
                    if (fromtype == 0) {
                        IndexNoticeServant indexNoticeServant = new IndexNoticeServant();
                        indexNoticeServant.getIndexNotice(fromtype, new ResponseListener<IndexNoticeBean>() {
                            @Override
                            public void onReceiveData(IndexNoticeBean indexNoticeBean, EDataFrom eDataFrom, Object o) {
                                // A null bean or a zero count takes the failure path; a negative
                                // count is stored in FLOATBALL_MESSAGE but, failing the check
                                // below, sends no broadcast.
                                if (indexNoticeBean != null && indexNoticeBean.noticecount != 0) {
                                    int count = indexNoticeBean.noticecount;
                                    Constants.FLOATBALL_MESSAGE = count;
                                    if (count > 0) {
                                        // StringUtils.getInt is given 0 as the fallback for
                                        // shaketimes.
                                        int shakeTimes = StringUtils.getInt(indexNoticeBean.shaketimes, 0);
                                        // A new outgoing intent that shadows the received one
                                        // inside this callback.
                                        Intent intent = new Intent();
                                        intent.setAction(ACTION_ACTION_NOTICE_INFO_RECEIVE);
                                        intent.putExtra("successed", true);
                                        intent.putExtra("animationtimes", shakeTimes);
                                        intent.putExtra("noticecount", count);
                                        // Limiting the package keeps delivery to receivers inside
                                        // this app.
                                        intent.setPackage(AHBaseApplication.getContext().getPackageName());
                                        context.sendBroadcast(intent);
                                        // The float ball is driven only on devices that are
                                        // neither pads nor foldables.
                                        if (!AHPadAdaptUtil.isPad(AHBaseApplication.getContext())
                                                && !AHPadAdaptUtil.isFoldable(AHBaseApplication.getContext())) {
                                            FloatBallUtils.controlFloatBall("0");
                                        }
                                    }
                                } else {
                                    executeFailed(true);
                                }
                            }

                            @Override
                            public void onFailure(AHError ahError, Object o) {
                                executeFailed(true);
                            }
                        });
                    } else if (2 == fromtype || 3 == fromtype || 4 == fromtype) {
                        IndexNoticeServant indexNoticeServant = new IndexNoticeServant();
                        indexNoticeServant.getIndexNotice(fromtype, new ResponseListener<IndexNoticeBean>() {
                            @Override
                            public void onReceiveData(IndexNoticeBean indexNoticeBean, EDataFrom eDataFrom, Object o) {
                                // Unlike the fromtype 0 branch, any non-null bean counts as
                                // success, including a zero count.
                                if (indexNoticeBean != null) {
                                    int count = indexNoticeBean.noticecount;
                                    //回复数量和通知数量和为消息数量
                                    int count_reply = indexNoticeBean.replycount;
                                    // Only noticecount is stored, while the broadcast carries the
                                    // sum; for noticecount 3 and replycount 2, FLOATBALL_MESSAGE
                                    // becomes 3 and the extra "noticecount" is 5.
                                    Constants.FLOATBALL_MESSAGE = count;
                                    Intent intent = new Intent();
                                    intent.setAction(ACTION_ACTION_NOTICE_INFO_CAR_RECEIVE);
                                    intent.putExtra("successed", true);
                                    // No "animationtimes" extra is sent here, unlike in
                                    // executeCarFailed.
                                    intent.putExtra("noticecount", count+count_reply);
                                    intent.setPackage(AHBaseApplication.getContext().getPackageName());
                                    context.sendBroadcast(intent);
                                } else {
                                    executeCarFailed();
                                }
                            }

                            @Override
                            public void onFailure(AHError ahError, Object o) {
                                executeCarFailed();
                            }
                        });
                    }
                }
                    /*AB，A不显示小控件*/
                    else {
                        // With the AB variant other than "B", no request is made; the matching
                        // failed reply goes out immediately so listeners still get an answer.
                        int fromtype = intent.getIntExtra("fromtype", 100);
                        if (fromtype == 0) {
                            executeFailed(true);
                        } else if (2 == fromtype || 3 == fromtype || 4 == fromtype) {
                            executeCarFailed();
                        }

                    }

        }
    }

    /**
     * Sends a failed notice reply with zero count and zero animation, using the application
     * context instead of the receiver's. When showBall is set, it still drives the float ball with
     * "0" on non-pad, non-foldable devices, as in the success path.
     */
    private void executeFailed(boolean showBall) {
        Intent intent = new Intent();
        intent.setAction(ACTION_ACTION_NOTICE_INFO_RECEIVE);
        intent.putExtra("successed", false);
        intent.putExtra("animationtimes", 0);
        intent.putExtra("noticecount", 0);
        intent.setPackage(AHBaseApplication.getContext().getPackageName());
        AHBaseApplication.getContext().sendBroadcast(intent);
        if (showBall && !AHPadAdaptUtil.isPad(AHBaseApplication.getContext())
                && !AHPadAdaptUtil.isFoldable(AHBaseApplication.getContext())) {
            FloatBallUtils.controlFloatBall("0");
        }
    }

    /**
     * The car-side counterpart of executeFailed: it sends a failed reply with zero values and
     * never touches the float ball.
     */
    private void executeCarFailed() {
        Intent intent = new Intent();
        intent.setAction(ACTION_ACTION_NOTICE_INFO_CAR_RECEIVE);
        intent.putExtra("successed", false);
        intent.putExtra("animationtimes", 0);
        intent.putExtra("noticecount", 0);
        intent.setPackage(AHBaseApplication.getContext().getPackageName());
        AHBaseApplication.getContext().sendBroadcast(intent);
    }
}
