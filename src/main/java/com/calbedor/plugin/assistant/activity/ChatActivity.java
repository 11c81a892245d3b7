/*
 * Runs a chat screen where the user sends typed or spoken text to an assistant and reads request
 * and response cards in a list. onCreate registers with EventBus, reads the launch URI, wires the
 * input view's send, recognizer and talking listeners, then loads either a first-visit guide card
 * or the cached history. Every appended card goes through sendToListView, which hands the whole
 * mCardList to the adapter, scrolls to the end and may open a one-time popup. Each send starts a
 * CommonChatServant request kept in mServantList so onDestroy can cancel it, and onPause saves the
 * newest 100 cards.
 */
package com.calbedor.plugin.assistant.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.calbedor.commonlib.view.navigationbar.AHCommonNavigationBar;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.adapter.ChatListAdapter;
import com.calbedor.plugin.assistant.constant.AssistantUmsParams;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.mvp.model.db.AssistantDBHelper;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.model.ResponseCardWrapper;
import com.calbedor.plugin.assistant.servant.CommonChatServant;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;
import com.calbedor.plugin.assistant.util.InputUtils;
import com.calbedor.plugin.assistant.util.SPUtil;
import com.calbedor.plugin.assistant.view.custom.AssistantListView;
import com.calbedor.plugin.assistant.view.input.InputView;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseFragmentActivity {
    /**
     * Alpha animator for the voice hint; a new one is created each time startTipAnim actually
     * runs.
     */
    private ObjectAnimator anim;
    private AssistantListView mChatListView;
    private ChatListAdapter mChatListAdapter;
    private TextView mXunFeiInfo;
    /**
     * Every servant started by chatWithAssistant is added here and stays until onDestroy cancels
     * and clears them all.
     */
    private List<BaseServant> mServantList = new ArrayList<>();
    /**
     * Display order, newest last; the same instance is passed to the adapter on every refresh.
     */
    private List<ResponseCard> mCardList = new ArrayList<>();
    private InputView mInput;
    private String mFrom; //外跳小秘标识

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration lets onEventMainThread receive ResponseCardWrapper posts; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID");
        setContentView(R.layout.chat_activity_layout);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        createPvParams();
        handleScheme();
        // initView must come before loadData, because loadData uses mChatListAdapter and, through
        // showCardDialog, mInput.
        initView();
        loadData();
    }

    /**
     * 处理外部跳转逻辑
     */
    private void handleScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // Stays null when the activity starts without a data URI or the URI has no "from"
                // parameter.
                mFrom = data.getQueryParameter("from");
            }
        }
    }

    private void initView() {
        AHCommonNavigationBar topBar = (AHCommonNavigationBar) findViewById(R.id.chat_top_bar);
        topBar.setTitleText("家家小秘");
        topBar.setLeftIcon(getResources().getDrawable(R.drawable.assistant_back));
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon does nothing while the input view reports that push-to-talk is in
                // progress.
                if (!mInput.ifTalking()) {
                    back();//返回
                }
            }
        });
        mChatListView = (AssistantListView) findViewById(R.id.chat_list_view);
        mChatListView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.chat_header_footer_layout, null));
        mChatListView.addFooterView(LayoutInflater.from(this).inflate(R.layout.chat_header_footer_layout, null));
        mChatListAdapter = new ChatListAdapter(this);
        mChatListView.setAdapter(mChatListAdapter);

        mXunFeiInfo = (TextView) findViewById(R.id.xunfei_info);
        mInput = (InputView) findViewById(R.id.input_view);
        // The input view receives the recognizer callbacks through mReconListener and forwards
        // sends and talking state back to this activity.
        mInput.setRecognizerListener(mReconListener);
        mInput.setOnSendListener(onSendListener);
        mInput.setOnTalkingListener(mOnTalkingListener);
        mInput.setListView(mChatListView);
    }

    /**
     * 加载缓存数据
     */
    private void loadData() {
        mCardList.clear();
        // The guide flag is set right after the guide card is added, so every later visit takes
        // the cache branch; on the first visit the cache is not read.
        if (!SPUtil.isHasShowGuideCard(this)) {// 如果是首次进入该页面，则显示引导卡片
            ResponseCard card = CommonChatServant.getGuideCardData();
            sendToListView(card);
            SPUtil.setHasShowGuideCard(this, true);
        } else {
            List<ResponseCard> list = AssistantDBHelper.getInstance().getChatCache();
            // A null cache leaves the list empty, but the adapter is still refreshed.
            if (list != null) {
                mCardList.addAll(list);
            }
            notifyDataSetChanged();
            scrollToBottom();
        }
    }

    private void sendToListView( final  ResponseCard response) {
        mCardList.add(response);
        notifyDataSetChanged();
        scrollToBottom();
        showCardDialog();
    }

    private void notifyDataSetChanged() {
        // Card fields changed in place, such as status or isShowEdit, reach the adapter only
        // through this call.
        mChatListAdapter.setCardList(mCardList);
    }


    /**
     * 滚动到底部
     */
    private void scrollToBottom() {
        if (mChatListView != null) {
            mChatListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The position is read when the runnable runs, 20 ms after posting, so cards
                    // added in between count; with 5 cards it selects position 4.
                    int position = mCardList.size() - 1;
                    mChatListView.setSelection(position);
                    mChatListView.invalidate();
                }
            }, 20);
        }
    }

    /**
     * 显示操作弹窗
     */
    private void showCardDialog() {
        // The flag is set only inside the delayed runnable, after showMoreWindow has run; if the
        // holder is still null after 100 ms the flag stays false and the next sendToListView tries
        // again.
        if (!SPUtil.isHasShowCardDialog(this)) {//首次进入显示操作弹窗
            mInput.hiddenInputKeyboard();
            mChatListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mChatListAdapter != null && mChatListAdapter.mFirstWithMoreCardHolder != null) {
                        mChatListAdapter.mFirstWithMoreCardHolder.showMoreWindow();
                        SPUtil.setHasShowCardDialog(ChatActivity.this,true);
                    }
                }
            }, 100);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_QUESTION) {// 手动提问
            if (data != null) {
                String title = data.getStringExtra("title");
                int bbsId = data.getIntExtra("bbsId", 0);
                String bbsType = data.getStringExtra("bbsType");
                int topicId = data.getIntExtra("topicId", 0);
                String schemeTemplate = "autohome://topicpage?bbsid=%d&bbstype=%s&topicid=%d&title=%s&floor=0&from=15&pvid=0";
                // Missing int extras default to 0 and the title is URI-encoded; for bbsId 12,
                // bbsType "c", topicId 345 and title "a b" the query reads
                // bbsid=12&bbstype=c&topicid=345&title=a%20b.
                String url = String.format(schemeTemplate, bbsId, bbsType, topicId, Uri.encode(title));
                ResponseCard card = CommonChatServant.getQuestionCardData(title, url);
                sendToListView(card);
            }
        } else if (requestCode == Constants.REQUEST_CODE_LOGIN) {// 登录跳转ASK
            // A login screen that returns without a logged-in user leads to no jump.
            if (UserHelper.isLogin()) {
                SchemaInvokeUtil.jumpToASK(this);
            }
        }
    }

    /**
     * 发送监听
     */
    private InputView.OnSendListener onSendListener = new InputView.OnSendListener() {
        @Override
        public void sendMessage(String text, boolean ifEdit) {
            // Null or empty text is dropped without adding a card.
            if (!TextUtils.isEmpty(text)) {
                // The edit flag is cleared on every existing card first, so after this send only
                // the new card can have it, and only when ifEdit is true.
                for (ResponseCard card : mCardList) {
                    card.isShowEdit = false;
                }
                ResponseCard responseCard = CommonChatServant.getRequestCardData(text);
                responseCard.isShowEdit = ifEdit;//设置可编辑状态
                sendToListView(responseCard);
                // The card is shown before the request starts; chatWithAssistant then marks it as
                // sending and refreshes again.
                chatWithAssistant(responseCard);
            }
        }

        @Override
        public void onVoiceStart() {
            startTipAnim();
        }

        @Override
        public void onVoiceStop() {
            stopTipAnim();
        }
    };

    /**
     * 科大讯飞Listener
     */
    private RecognizerListener mReconListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // All recognizer callbacks go straight to the input view, which owns the voice UI.
            mInput.onVolumeChanged(volume);
        }

        @Override
        public void onBeginOfSpeech() {
            mInput.onBeginOfSpeech();
        }

        @Override
        public void onEndOfSpeech() {
            mInput.onEndOfSpeech();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            mInput.onResult(recognizerResult, isLast);
        }

        @Override
        public void onError(SpeechError speechError) {
            // The error shows a fixed title with the SDK's own description.
            mInput.showErrorInfo("识别失败", speechError.getErrorDescription());
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
    /**
     * 按住说话状态监听
     */
    private InputView.OnTalkingListener mOnTalkingListener = new InputView.OnTalkingListener() {
        @Override
        public void onTalking(boolean isTalking) {
            //是否可滚动ListView
            mChatListView.setTouchable(!isTalking);
        }
    };

    /**
     * 动画开始
     */
    private void startTipAnim() {
        // An already visible hint is left as is, so repeated onVoiceStart calls do not restart the
        // fade.
        if (mXunFeiInfo == null || mXunFeiInfo.getVisibility() == View.VISIBLE)
            return;
        mXunFeiInfo.setVisibility(View.VISIBLE);
        anim = ObjectAnimator.ofFloat(mXunFeiInfo, "alpha", 0.0F, 1.0F);
        anim.setDuration(300);
        anim.start();
    }

    private void stopTipAnim() {
        mXunFeiInfo.setVisibility(View.INVISIBLE);
        // Resetting alpha to 0 makes the next start fade in from transparent, and INVISIBLE lets
        // startTipAnim's visibility check pass again.
        mXunFeiInfo.setAlpha(0);
    }

    /**
     * 和智能助手对话
     */
    private void chatWithAssistant(final ResponseCard responseCard) {
        // Status moves from STATUS_SENDING to STATUS_SUCCESS or STATUS_FAIL on this same card
        // object, so a resent card changes in place.
        if (responseCard!=null && !TextUtils.isEmpty(responseCard.text)) {
            responseCard.status = Constants.STATUS_SENDING;
            notifyDataSetChanged();
            CommonChatServant chatServant = new CommonChatServant();
            mServantList.add(chatServant);
            chatServant.chatWithAssistant(responseCard.text, new ResponseListener<ResponseBean>() {
                @Override
                public void onReceiveData(ResponseBean responseBean, EDataFrom eDataFrom, Object o) {
                    // The request counts as successful even when the response carries no cards.
                    responseCard.status = Constants.STATUS_SUCCESS;
                    notifyDataSetChanged();
                    if (responseBean == null || responseBean.result == null
                            || responseBean.result.cardlist == null || responseBean.result.cardlist.size() <= 0) {
                        return;
                    }
                    // Only the first card of cardlist is shown; any further cards are ignored.
                    ResponseCard resultCard = responseBean.result.cardlist.get(0);
                    if (resultCard != null) {
                        sendToListView(resultCard);
                    }
                }

                public void onFailure(AHError ahError, Object o) {
                    // On failure no response card is added; only the request card's status
                    // changes.
                    responseCard.status = Constants.STATUS_FAIL;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * EventBus接收数据
     */
    public void onEventMainThread(ResponseCardWrapper container) {
        // The event is ignored only when its text equals the text already in the input field and
        // InputUtils.getResult returns true.
        if (container != null && (!container.responseCard.text.equals(mInput.getTextInputView().getText().toString())
                || !InputUtils.getResult(this, mInput.getTextInputView()))) {
            // Re-edit puts the card text back into the field with the cursor at its end; any other
            // type resends the same card.
            if (container.type == ResponseCardWrapper.TYPE_REEDIT) {
                mInput.changeInputType(InputView.INPUT_TYPE_VOICE);
                mInput.getTextInputView().setText(container.responseCard.text);
                mInput.getTextInputView().setSelection(container.responseCard.text.length());
                mInput.getTextInputView().requestFocus();
                scrollToBottom();
                // The soft keyboard is toggled only when InputUtils.getResult returns false for
                // the field.
                if (!InputUtils.getResult(this, mInput.getTextInputView())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                chatWithAssistant(container.responseCard);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //缓存数据
        saveCache();
        mInput.resetVoiceInputView();
    }

    /**
     * 缓存聊天记录最新的100条记录
     */
    private void saveCache() {
        if (mCardList != null) {
            List<ResponseCard> list = new ArrayList<>();
            // Trimming works on a copy, so mCardList keeps every card; with 130 cards subList(30,
            // 130) keeps indices 30 to 129.
            list.addAll(mCardList);
            //最新的100条记录
            if (list.size() > 100) {
                list = list.subList(list.size() - 100, list.size());
            }
            AssistantDBHelper.getInstance().updateChatCache(list);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint is hidden on resume unless the voice layout is showing.
        if (!mInput.ifVoiceLayoutVisiable()) {
            stopTipAnim();
        }
    }

    /** 创建pv参数 */
    private void createPvParams() {
        // mBaseParams and setPvLabel come from the base activity and set the page's statistics
        // parameters.
        mBaseParams = new AssistantUmsParams();
        setPvLabel("car_aide_page");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * 返回(关闭页面)
     */
    private void back() {
        finish();
    }

    public void onSkinChangedFragmentActivity() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mServantList != null) {
            // Every request started on this page is cancelled, whether or not it has already
            // finished.
            for (BaseServant servant : mServantList) {
                servant.cancel();
            }
            mServantList.clear();
        }
        // The listener fields are set to null after the servants are cancelled.
        mReconListener = null;
        onSendListener = null;
        mOnTalkingListener = null;
    }
}
