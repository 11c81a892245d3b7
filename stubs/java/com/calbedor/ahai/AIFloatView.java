// Stand-in for the host app's floating assistant window: a panel over the front Activity with a top
// bar (news, more, close), notice rows, guide/welcome texts, the user's words, the reply or a card
// area, and an input bar (voice button or edit box). It shows what the app gives and calls back
// the registered listeners.
package com.calbedor.ahai;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.ahai.listener.AIState;
import com.calbedor.ahai.listener.AbsAIStateListener;
import com.calbedor.ahai.listener.OnStatePressedListener;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.ScreenUtils;

public class AIFloatView {
    private static final int INPUT_VOICE = 0;
    private static final int INPUT_KEYBOARD = 1;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FloatLayer mLayer;
    private final LinearLayout mPanel;
    private final TextView mNewsBadge, mWelcome, mGuideTitle, mGuideContent, mYunYingText, mText, mResponse, mTitle;
    private final TextView mMessageText, mMessageCount, mReplyText, mReplyCount, mBottomConfig, mBack;
    private final TextView mSwitch, mVoice, mSend;
    private final LinearLayout mMoreRow, mMessageRow, mReplyRow, mYunYingRow, mGuideArea, mInputBar;
    private final AHPictureView mYunYingImage;
    private final ProgressBar mProgress;
    private final RelativeLayout mCardContainer, mCardLayout;
    private final EditText mEdit;
    private AbsAIStateListener mListener = new AbsAIStateListener() {
    };
    private AIState mState = AIState.GUIDE;
    private int mInputType = INPUT_VOICE;
    private boolean mHasYunYing;
    private boolean mLongTouch;

    public AIFloatView(Activity activity) {
        mActivity = activity;
        mLayer = new FloatLayer(activity);
        mLayer.setBackgroundColor(0x66000000);
        mPanel = new LinearLayout(activity);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setBackgroundColor(Color.WHITE);
        mPanel.setClickable(true);
        int pad = dp(16);
        mPanel.setPadding(pad, pad, pad, pad);
        mLayer.addView(mPanel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        LinearLayout topBar = row(mPanel);
        TextView news = button(topBar, "消息");
        mNewsBadge = label(topBar, 11, "#FF3B30");
        mNewsBadge.setVisibility(View.GONE);
        topBar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        TextView more = button(topBar, "更多");
        TextView close = button(topBar, "关闭");
        mMoreRow = row(mPanel);
        mMoreRow.setVisibility(View.GONE);
        TextView setting = button(mMoreRow, "设置");
        TextView moreSkill = button(mMoreRow, "更多技能");
        TextView scan = button(mMoreRow, "扫一扫");

        mMessageRow = row(mPanel);
        mMessageRow.setVisibility(View.GONE);
        mMessageText = label(mMessageRow, 14, "#111E36");
        mMessageCount = label(mMessageRow, 12, "#FF3B30");
        mReplyRow = row(mPanel);
        mReplyRow.setVisibility(View.GONE);
        mReplyText = label(mReplyRow, 14, "#111E36");
        mReplyCount = label(mReplyRow, 12, "#FF3B30");
        mYunYingRow = row(mPanel);
        mYunYingRow.setVisibility(View.GONE);
        mYunYingImage = new AHPictureView(activity);
        mYunYingRow.addView(mYunYingImage, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mYunYingText = label(mYunYingRow, 14, "#111E36");

        mGuideArea = new LinearLayout(activity);
        mGuideArea.setOrientation(LinearLayout.VERTICAL);
        mPanel.addView(mGuideArea);
        mWelcome = label(mGuideArea, 16, "#111E36");
        mWelcome.setVisibility(View.GONE);
        mGuideTitle = label(mGuideArea, 18, "#111E36");
        mGuideContent = label(mGuideArea, 14, "#0055FF");

        mBack = button(mPanel, "返回");
        mText = label(mPanel, 16, "#828CA0");
        mProgress = new ProgressBar(activity);
        mPanel.addView(mProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mResponse = label(mPanel, 16, "#111E36");
        mTitle = label(mPanel, 16, "#111E36");
        mCardContainer = new RelativeLayout(activity);
        mPanel.addView(mCardContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(260)));
        mCardLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cardParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mCardContainer.addView(mCardLayout, cardParams);
        mBottomConfig = label(mPanel, 13, "#0055FF");
        mBottomConfig.setVisibility(View.GONE);

        mInputBar = row(mPanel);
        mSwitch = button(mInputBar, "键盘");
        mVoice = button(mInputBar, "点击说话");
        mVoice.setGravity(Gravity.CENTER);
        mVoice.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mEdit = new EditText(activity);
        mEdit.setSingleLine();
        mEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mInputBar.addView(mEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mSend = button(mInputBar, "发送");

        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickNews();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = mMoreRow.getVisibility() != View.VISIBLE;
                mMoreRow.setVisibility(show ? View.VISIBLE : View.GONE);
                mListener.onPopWindowShow(show);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickClose();
            }
        });
        close.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mListener.onLongClickClose();
                return true;
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickSetting(v);
            }
        });
        moreSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickMoreSkill(v);
            }
        });
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickScan(v);
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setState(AIState.GUIDE);
                mListener.onClickBack();
            }
        });
        // Tapping the user's words edits them in the edit box.
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdit.setText(mText.getText());
                mListener.onClickInputEditButton();
            }
        });
        mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputType = mInputType == INPUT_VOICE ? INPUT_KEYBOARD : INPUT_VOICE;
                updateInputBar();
                mListener.onClickSwitch(mState, mInputType);
            }
        });
        mVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickVoice();
            }
        });
        mVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mLongTouch = true;
                mListener.onLongTouchVoice(true);
                return true;
            }
        });
        mVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (mLongTouch && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                    mLongTouch = false;
                    mListener.onLongTouchVoice(false);
                }
                return false;
            }
        });
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickActionSend(mEdit.getText().toString());
            }
        });
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEND) {
                    return false;
                }
                mListener.onClickActionSend(mEdit.getText().toString());
                return true;
            }
        });
        setState(AIState.GUIDE);
    }

    public void show(Activity activity) {
        mLayer.attach(activity != null ? activity : mActivity);
    }

    public void dismiss() {
        mHandler.removeCallbacksAndMessages(null);
        mLayer.detach();
    }

    /** The panel; its layout params are FrameLayout.LayoutParams. */
    public View getRootView() {
        return mPanel;
    }

    /** Where cards go; its layout params are RelativeLayout.LayoutParams. */
    public RelativeLayout getCardLayout() {
        return mCardLayout;
    }

    public AIState getCurrentState() {
        return mState;
    }

    public void setState(AIState state) {
        mState = state;
        if (state == AIState.INPUTTING || state == AIState.INPUTTING_PROGRESS) {
            mInputType = INPUT_KEYBOARD;
        } else if (state == AIState.SPEAKING) {
            mInputType = INPUT_VOICE;
            mText.setText("");
        }
        boolean guide = state == AIState.GUIDE;
        mGuideArea.setVisibility(visible(guide));
        mYunYingRow.setVisibility(visible(guide && mHasYunYing));
        mBack.setVisibility(visible(!guide));
        mText.setVisibility(visible(state == AIState.SPEAKING || state == AIState.SPEAKING_PROGRESS
                || state == AIState.INPUTTING_PROGRESS || state == AIState.RESPONSE_OK));
        mProgress.setVisibility(visible(state == AIState.SPEAKING_PROGRESS || state == AIState.INPUTTING_PROGRESS));
        mResponse.setVisibility(visible(state == AIState.RESPONSE_OK));
        mTitle.setVisibility(visible(state == AIState.RESPONSE_CARD));
        mCardContainer.setVisibility(visible(state == AIState.RESPONSE_CARD));
        mVoice.setSelected(state == AIState.SPEAKING);
        mVoice.setText(state == AIState.SPEAKING ? "正在聆听" : "点击说话");
        updateInputBar();
    }

    private void updateInputBar() {
        boolean keyboard = mInputType == INPUT_KEYBOARD;
        mSwitch.setText(keyboard ? "语音" : "键盘");
        mVoice.setVisibility(visible(!keyboard));
        mEdit.setVisibility(visible(keyboard));
        mSend.setVisibility(visible(keyboard));
        if (keyboard) {
            mEdit.requestFocus();
        }
    }

    public void setAIStateListener(AbsAIStateListener listener) {
        mListener = listener;
    }

    public void setStatePressedListener(OnStatePressedListener listener) {
        mLayer.setOnStatePressedListener(listener);
    }

    public void setOutTouchEnable(boolean enable) {
        mLayer.setOutTouchEnable(enable);
    }

    /** The user's words (spoken or typed). */
    public void setText(String text) {
        mText.setText(text);
    }

    /** Title of the card shown in RESPONSE_CARD. */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setResponseText(String text) {
        mResponse.setText(text);
    }

    public void setEditTextContent(String text) {
        mEdit.setText(text);
    }

    public void setEditTextHint(String hint) {
        mEdit.setHint(hint);
    }

    /** Unread count on the news button; 0 hides it. */
    public void setNewsIconStyle(int count) {
        mNewsBadge.setText(String.valueOf(count));
        mNewsBadge.setVisibility(visible(count > 0));
    }

    /** Shows the welcome text in the guide area for delayMillis, then runs next. */
    public void setWelcomeContent(String text, final Runnable next, int delayMillis) {
        mWelcome.setText(text);
        mWelcome.setVisibility(View.VISIBLE);
        mGuideTitle.setVisibility(View.GONE);
        mGuideContent.setVisibility(View.GONE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWelcome.setVisibility(View.GONE);
                mGuideTitle.setVisibility(View.VISIBLE);
                mGuideContent.setVisibility(View.VISIBLE);
                if (next != null) {
                    next.run();
                }
            }
        }, delayMillis);
    }

    /** Guide title and a suggested phrase; tapping the phrase calls the listener. */
    public void setGuideContent(String title, String content, View.OnClickListener listener) {
        mGuideTitle.setText(title);
        mGuideContent.setText(content);
        mGuideContent.setOnClickListener(listener);
    }

    /** Campaign banner of the guide: picture and text, tappable. */
    public void setYunYingContent(String imgUrl, String text, View.OnClickListener listener) {
        mHasYunYing = true;
        mYunYingImage.setVisibility(visible(!TextUtils.isEmpty(imgUrl)));
        if (!TextUtils.isEmpty(imgUrl)) {
            mYunYingImage.setPictureUrl(imgUrl);
        }
        mYunYingText.setText(text);
        mYunYingRow.setOnClickListener(listener);
        mYunYingRow.setVisibility(visible(mState == AIState.GUIDE));
    }

    /** Bottom link row, with visibility View.VISIBLE / GONE. */
    public void setBottomConfigUI(int visibility, String text, View.OnClickListener listener) {
        mBottomConfig.setVisibility(visibility);
        mBottomConfig.setText(text);
        mBottomConfig.setOnClickListener(listener);
    }

    public void setSubscribeMessageUI(String text, int count, View.OnClickListener listener) {
        mMessageText.setText(text);
        mMessageCount.setText(String.valueOf(count));
        mMessageRow.setOnClickListener(listener);
        mMessageRow.setVisibility(View.VISIBLE);
    }

    public void setSubscribeMessageVisibility(int visibility) {
        mMessageRow.setVisibility(visibility);
    }

    public void setSubscribeReplyUI(String text, int count, View.OnClickListener listener) {
        mReplyText.setText(text);
        mReplyCount.setText(String.valueOf(count));
        mReplyRow.setOnClickListener(listener);
        mReplyRow.setVisibility(View.VISIBLE);
    }

    public void setSubscribeReplyVisibility(int visibility) {
        mReplyRow.setVisibility(visibility);
    }

    /** Clicks the keyboard/voice switch. */
    public void performClickKeyboardSwitch() {
        mSwitch.performClick();
    }

    public void performClickVoiceButton() {
        mVoice.performClick();
    }

    private LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(mActivity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView label(LinearLayout parent, int sizeSp, String color) {
        TextView tv = new TextView(mActivity);
        tv.setTextSize(sizeSp);
        tv.setTextColor(Color.parseColor(color));
        tv.setPadding(0, dp(4), dp(8), dp(4));
        parent.addView(tv);
        return tv;
    }

    private TextView button(LinearLayout parent, String text) {
        TextView tv = label(parent, 14, "#0055FF");
        tv.setText(text);
        tv.setPadding(dp(8), dp(8), dp(8), dp(8));
        return tv;
    }

    private static int visible(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    private int dp(float dp) {
        return ScreenUtils.dpToPxInt(mActivity, dp);
    }
}
