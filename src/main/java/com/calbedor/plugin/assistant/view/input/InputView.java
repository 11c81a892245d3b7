/*
 * Combines a text field and a hold-to-talk button into one chat input bar, and hands whatever the
 * user typed or spoke to an OnSendListener. The view inflates its own layout, and changeInputType
 * swaps between the text panel and the voice panel. In voice mode, onTouch starts a fresh
 * SpeechRecognizer on press, follows vertical drag to offer cancellation, and stops listening on
 * release. The public onVolumeChanged, onResult and onEndOfSpeech mirror recognizer callbacks:
 * they drive the WaveView, show live text and fill buffer. talkState, transform, buffer and isLast
 * are shared by touch handling, those callbacks and delayed runnables, and a final result that
 * arrives after release is sent two seconds later.
 */
package com.calbedor.plugin.assistant.view.input;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.advertsdk.common.util.ScreenUtils;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.util.AudioToTextUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;

public class InputView extends LinearLayout implements View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Used for inflation, toasts, creating the recognizer and dp-to-pixel conversion.
	 */
	private Context context;

	private EditText mTextDesc;

	private ImageView mSend;

	private ImageView mMore;

	private RelativeLayout mVoiceContainer;

	private RelativeLayout mTextContainer;

	private LinearLayout mTipcontainer;

	private TextView mTipsTitle;

	private TextView mTipsContent;

	/**
	 * When currentInputType holds this value the text panel is showing and onResult ignores
	 * recognition results.
	 */
	public static final int INPUT_TYPE_TEXT = 0;

	public static final int INPUT_TYPE_VOICE = 1;

	private WaveView mWaveAnim;

	private Button mVoiceDesc;

	private RelativeLayout mVoicecontentContainer;

	private TextView mVoiceContentText;

	private ImageView mGestureImage;

	private TextView mGestureText;

	private SpeechRecognizer mIat;

	/**
	 * Starts as text mode; changeInputType stores the mode it actually switched to, which onResult
	 * checks.
	 */
	private int currentInputType = INPUT_TYPE_TEXT;

	/**
	 * Raw screen Y at the moment of press; the drag is measured against it to decide cancellation.
	 */
	private float startYoffSet = 0;

	// 上一次点击的时间
	private long clickDownTime = 0;

	private RecognizerListener recognizerListener;

	private RelativeLayout voice_button_container;

	private OnSendListener onSendListener;

	private OnTalkingListener onTalkingListener;

	/**
	 * 0 while the voice button is held and recording, 1 otherwise; ifTalking, onVolumeChanged and
	 * onResult branch on it.
	 */
	private int talkState = 1;

	/**
	 * True during the two-second conversion window opened by delayStopRecording; press, move and
	 * release handling are skipped while it is set, and showErrorInfo clears it.
	 */
	private boolean transform = false;

	/**
	 * Set once a drag has entered the cancel zone, so ACTION_MOVE only restores the normal styling
	 * after that has happened.
	 */
	private boolean ifShowGestureImage = false;

	/**
	 * Holds the most recent final recognition text; it is cleared on each press and by
	 * resetVoiceInputView.
	 */
	private String buffer = "";

	/**
	 * Mirrors the last flag of the latest onResult call; the delayed send in delayStopRecording
	 * fires only when it is true.
	 */
	private boolean isLast = true;
	
	/**
	 * Optional chat list that scrollToBottom scrolls and whose scrolling hides the keyboard; null
	 * disables both.
	 */
	private ListView listView;

	/**
	 * Receives true on every voice-button press and false on every release, before any network or
	 * transform check.
	 */
	public interface OnTalkingListener {
		void onTalking(boolean talking);
	}

	/**
	 * onVoiceStart fires on a press with network available, onVoiceStop fires 300 ms after a voice
	 * session ends, and sendMessage receives at most 200 characters.
	 */
	public interface OnSendListener {
		void onVoiceStart();

		void onVoiceStop();

		void sendMessage(String message, boolean ifVoice);
	}

	public void setOnSendListener(OnSendListener onSendListener) {
		this.onSendListener = onSendListener;
	}

	public void setOnTalkingListener(OnTalkingListener onTalkingListener) {
		this.onTalkingListener = onTalkingListener;
	}

	public InputView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	public InputView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public InputView(final Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/**
	 * Inflates input_layout without a parent, looks up every child on that detached tree, and adds
	 * it to this layout only at the end.
	 */
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.input_layout, null);

		mVoiceContainer = (RelativeLayout) view
				.findViewById(R.id.voice_input_container);
		mVoicecontentContainer = (RelativeLayout) view
				.findViewById(R.id.voice_content_container);
		mTextContainer = (RelativeLayout) view
				.findViewById(R.id.text_input_container);
		ImageView mVoiceIcon = (ImageView) view.findViewById(R.id.voice_icon);
		ImageView mTextIcon = (ImageView) view.findViewById(R.id.text_icon);

		mVoiceDesc = (Button) view.findViewById(R.id.voice_desc);

		mTextDesc = (EditText) view.findViewById(R.id.text_desc);
		mTipcontainer = (LinearLayout) view.findViewById(R.id.tip_container);
		mTipsTitle = (TextView) view.findViewById(R.id.voice_tips_title);
		mTipsContent = (TextView) view.findViewById(R.id.voice_tips_content);
		mWaveAnim = (WaveView) view.findViewById(R.id.voice_anim);
		mVoicecontentContainer = (RelativeLayout) view
				.findViewById(R.id.voice_content_container);
		mVoiceContentText = (TextView) view
				.findViewById(R.id.voice_text_content);
		voice_button_container = (RelativeLayout) view
				.findViewById(R.id.voice_button_container);
		mGestureText = (TextView) view.findViewById(R.id.gesture_tips);
		mGestureImage = (ImageView) view.findViewById(R.id.gesture_tip_image);
		mSend = (ImageView) view.findViewById(R.id.text_send);
		mMore = (ImageView) view.findViewById(R.id.more);
		mVoiceIcon.setOnClickListener(this);
		mTextIcon.setOnClickListener(this);
		mSend.setOnClickListener(this);
		mTextDesc.setOnClickListener(this);

		mVoiceDesc.setOnTouchListener(this);

		// Keeps the typed draft out of saved instance state, so it is not restored when the view
		// is recreated.
		mTextDesc.setSaveEnabled(false);

		// 监听输入框的长度
		mTextDesc.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Non-empty input shows the send_selector icon; empty input shows send_enable.
				if (!TextUtils.isEmpty(s) && s.length() > 0) {
					mSend.setImageResource(R.drawable.send_selector);
				} else {
					mSend.setImageResource(R.drawable.send_enable);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		this.addView(view);
	}

	/**
	 * 改变输入内容类型
	 * 
	 * @param type
	 */
	public void changeInputType(int type) {

		// Requests are ignored while talkState is 0, so the panels cannot switch during a
		// recording.
		if (!ifTalking()) {
			// A request for INPUT_TYPE_TEXT switches to the voice panel and records
			// INPUT_TYPE_VOICE; any other value switches to the text panel.
			if (type == INPUT_TYPE_TEXT) {
				mTextContainer.setVisibility(View.GONE);
				mVoiceContainer.setVisibility(View.VISIBLE);
				currentInputType = INPUT_TYPE_VOICE;
				hiddenInputKeyboard();

				// 动态的mipmap实现的帧动画
				mMore.setVisibility(View.VISIBLE);
				mMore.setImageResource(R.drawable.more_flash);
				// The cast relies on more_flash being a frame-animation drawable.
				AnimationDrawable moreAnimations = (AnimationDrawable) mMore
						.getDrawable();
				moreAnimations.start();
				// Clears any leftover transcript and buffer, so entering voice mode starts empty.
				resetVoiceInputView();

			} else {
				mTextContainer.setVisibility(View.VISIBLE);
				mVoiceContainer.setVisibility(View.GONE);
				currentInputType = INPUT_TYPE_TEXT;
				// Notifies onVoiceStop 300 ms later, ending any voice session the listener thinks
				// is active.
				stopTipAnim();
				AnimationDrawable animationDrawable = (AnimationDrawable) mMore
						.getDrawable();
				// 停止帧动画
				if (animationDrawable != null && animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				// Puts the caret back in the field without opening the keyboard.
				mTextDesc.requestFocus();
			}
		}

	}

	public EditText getTextInputView() {
		return mTextDesc;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_icon: {
			changeInputType(INPUT_TYPE_TEXT);
			break;
		}
		case R.id.voice_icon: {
			changeInputType(INPUT_TYPE_VOICE);
			break;
		}
		case R.id.text_send: {
			String message = mTextDesc.getText().toString();
			// No break follows, so a send click continues into the text_desc case and also scrolls
			// the list to the bottom.
			sendContent(message, false);
		}
		case R.id.text_desc: {
			scrollToBottom();
			break;
		}
		}
	}

	/**
	 * Posts the scroll 150 ms later on the list's queue, then selects the last adapter position;
	 * an empty adapter yields index -1.
	 */
	private void scrollToBottom() {
		if(listView != null){
			listView.postDelayed(new Runnable() {
	 			public void run() {
	 				if (listView.getAdapter() != null) {
	 					int index = listView.getAdapter().getCount() - 1;
	 					listView.setSelection(index);
	 				}
	 				listView.invalidate();
	 			}
	 		}, 150);
		}
	}

	/**
	 * Measured height of the whole input bar; dragging up more than height / 2 pixels counts as
	 * cancel, e.g. height 201 gives a 100-pixel threshold.
	 */
	private int height;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		height = this.getMeasuredHeight();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int action = event.getAction();

		switch (action) {
		// Without network, the toast is throttled to once per 2000 ms by comparing against
		// clickDownTime, and recording does not start.
		case MotionEvent.ACTION_DOWN:
			if (onTalkingListener != null) {
				onTalkingListener.onTalking(true);
			}
			if (!transform) {
				boolean isNetWorkAvailable = NetUtil.CheckNetState();
				if (!isNetWorkAvailable) {

					// 控制过于频繁
					if (System.currentTimeMillis() - clickDownTime > 2000) {
						Toast.makeText(context, "网络出问题了", Toast.LENGTH_SHORT)
								.show();
						clickDownTime = System.currentTimeMillis();
					}
				} else {

					// The press time doubles as the reference for the too-short check on release.
					clickDownTime = System.currentTimeMillis();
					talkState = 0;
					startYoffSet = event.getRawY();
					if (onSendListener != null) {
						onSendListener.onVoiceStart();
					}
					onActionDown();

					// Clearing buffer here keeps a previous session's final text from being sent
					// by this one.
					buffer = "";
					// 每次点击都重置
					mVoiceContentText.setText(null);
					resetMoreImage();

					// Creates a new recognizer on every press, replacing mIat.
					startRecording();

				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (onTalkingListener != null) {
				onTalkingListener.onTalking(false);
			}
			// A release within 1000 ms of clickDownTime shows the too-short error and stops
			// listening, e.g. press at 0 ms and release at 600 ms.
			if (System.currentTimeMillis() - clickDownTime < 1000) {
				showErrorInfo(
						getResources().getString(
								R.string.error_time_not_enough_title),
						getResources().getString(
								R.string.error_time_not_enough_desc));
				stopRecording();
				break;
			}
			if (!transform) {
				boolean isNetWorkAvailable = NetUtil.CheckNetState();
				if (isNetWorkAvailable) {
					talkState = 1;
					float currentUpY = event.getRawY();
					// Example: height 200, press at Y 1000, release at Y 890: 110 > 100, so the
					// session is cancelled, the recognized data is cleared and nothing is sent.
					if (startYoffSet - currentUpY > height / 2) {
						// 取消
						mVoiceContentText.setText("");
						resetVoiceInputView();
						AudioToTextUtils.clearData();
						cancleRecording();
						stopTipAnim();
						stopRecording();
						break;
					}
					// On a normal release the wave collapses and listening stops; the final result
					// then arrives in onResult with talkState 1 and triggers delayStopRecording.
					mWaveAnim.resetWaveSlow();
					stopRecording();
				} else {
					showErrorInfo("网络出问题了", "请检查网络设置，无法继续识别");
					stopRecording();
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (!transform) {
				float currentMoveY = event.getRawY();
				// Uses the same height / 2 threshold as the release handler, so the warning
				// styling matches what a release at that point would do.
				if (startYoffSet - currentMoveY > height / 2) {
					// 向上突出
					showVoiceGestureImage(true);
					showVoiceTip(
							true,
							getResources().getString(
									R.string.relase_and_cancle_send));
					mVoiceDesc.setText(getResources().getString(
							R.string.release_and_cancle));

					mVoiceDesc.setTextColor(getResources().getColor(
							R.color.voice_normal_bg));
					mVoiceContentText.setTextColor(getResources().getColor(
							R.color.voice_transform_color));

					voice_button_container.setBackgroundColor(getResources()
							.getColor(R.color.voice_error_bg));

					ifShowGestureImage = true;
				} else {
					if (ifShowGestureImage) {
						// 还原，且还原的时候只修改一次即可
						showVoiceGestureImage(false);

						mGestureText.setVisibility(View.GONE);

						mVoiceDesc.setText(getResources().getString(
								R.string.release_and_send));

						mVoiceDesc.setTextColor(getResources().getColor(
								R.color.voice_text_color));
						mVoiceContentText.setTextColor(getResources().getColor(
								R.color.voice_text_color));
						voice_button_container.setBackgroundColor(getResources()
								.getColor(R.color.voice_normal_bg));
					}
					// Re-sets the cancel prompt only when the tip text differs from it, avoiding a
					// redundant update on every move event.
					if (!mGestureText
							.getText()
							.equals(getResources().getString(
									R.string.up_scroll_and_cancle_send))) {

						mGestureText.setVisibility(View.VISIBLE);
						mGestureText.setText(getResources().getString(
								R.string.up_scroll_and_cancle_send));
					}
				}
			}
			break;
		}
		// Consuming every event keeps the button receiving MOVE and UP for the whole gesture.
		return true;
	}

	/**
	 * 延时通知语音输入结束
	 */
	private void stopTipAnim() {

		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (onSendListener != null) {
					onSendListener.onVoiceStop();
				}
			}
		}, 300);

	}

	/**
	 * 取消本次语音输入
	 */
	private void cancleRecording() {
		// Resets only the UI; callers stop the recognizer separately with stopRecording.
		showVoiceTip(false, null);

		resetVoiceDescButton();

		showVoiceGestureImage(false);
	}

	/**
	 * 停止本次语音输入
	 */
	private void delayStopRecording() {

		// Setting transform blocks new touches until the runnable clears it 2000 ms later.
		transform = true;
		transforming();
		postDelayed(new Runnable() {

			@Override
			public void run() {
				// 修改语音的状态随时显示
				transform = false;
				// Sends buffer only if the latest result was final, then clears the recognized
				// data, resets the panel and schedules onVoiceStop.
				if (isLast) {
					sendContent(buffer,true);
					AudioToTextUtils.clearData();
				}
				resetVoiceInputView();
				stopTipAnim();
			}
		}, 2000);

		showVoiceGestureImage(false);
		showVoiceTip(false, null);
		mTipcontainer.setVisibility(View.GONE);

	}

	/**
	 * Shows the converting label and colors on the voice button while the delayed send is pending.
	 */
	private void transforming() {
		mVoiceDesc.setTextColor(getResources().getColor(
				R.color.voice_transform_color));
		mVoiceDesc
				.setText(getResources().getString(R.string.transform));
		voice_button_container.setBackgroundColor(getResources()
				.getColor(R.color.voice_btn_normal));
	}

	/**
	 * Public reset of the voice panel: clears buffer and transcript, hides the transcript and tip
	 * areas, and restores the button and mMore position.
	 */
	public void resetVoiceInputView() {
		buffer = "";
		mVoiceContentText.setText("");
		voice_button_container.setBackgroundColor(getResources().getColor(
				R.color.voice_btn_normal));
		mVoicecontentContainer.setVisibility(View.GONE);
		mTipcontainer.setVisibility(View.GONE);
		resetMoreImage();
		resetVoiceDescButton();
		
	}

	private void showVoiceTip(boolean ifShow, String content) {
		if (ifShow) {
			mGestureText.setText(content);
			mGestureText.setVisibility(View.VISIBLE);
		} else {
			mGestureText.setVisibility(View.GONE);
		}
	}

	/**
	 * The gesture image and the wave swap places; the visibility checks skip redundant changes,
	 * and INVISIBLE keeps the image's layout space.
	 */
	private void showVoiceGestureImage(boolean ifshow) {
		if (ifshow) {
			if (mGestureImage.getVisibility() != View.VISIBLE) {
				mGestureImage.setVisibility(View.VISIBLE);
				mWaveAnim.setVisibility(View.GONE);
			}
		} else {
			if (mGestureImage.getVisibility() != View.INVISIBLE) {
				mGestureImage.setVisibility(View.INVISIBLE);
				mWaveAnim.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Ignored unless talking; otherwise a volume update either ends the session with a network
	 * error or feeds the wave.
	 */
	public void onVolumeChanged(int volume) {
		if (talkState == 0) {

			boolean isNetWorkAvailable = NetUtil.CheckNetState();
			// The network error is shown only when the network is down and the input is quiet
			// (volume < 5). Setting talkState to 1 stops further live updates.
			if (!isNetWorkAvailable && volume < 5) {
				talkState = 1;
				showErrorInfo("网络出问题了", "请检查网络设置，无法继续识别");
			} else {

				// Re-applies the pressed styling if the transcript area is hidden while talking.
				if (mVoicecontentContainer != null
						&& mVoicecontentContainer.getVisibility() != View.VISIBLE) {
					onActionDown();
				}

				mWaveAnim.setVolume(volume);
			}

		}
	}

	/**
	 * Intentionally empty; nothing happens at the start of speech.
	 */
	public void onBeginOfSpeech() {
		// 语音开始前
	}

	/**
	 * An end of speech detected by the recognizer is handled like a release: the wave collapses,
	 * talking ends and listening stops.
	 */
	public void onEndOfSpeech() {
		mWaveAnim.resetWaveSlow();
		talkState = 1;
		stopRecording();
	}

	public void setRecognizerListener(RecognizerListener mRecoListener) {
		this.recognizerListener = mRecoListener;
	}

	/**
	 * Clears any error tip first, then configures the recognizer for Mandarin dictation; if
	 * setRecognizerListener was never called, null is passed to startListening.
	 */
	private void startRecording() {
		clearErrorInfo();
		mIat = SpeechRecognizer.createRecognizer(this.context, null);
		mIat.setParameter("domain", "iat");
		mIat.setParameter("language", "zh_cn");
		mIat.setParameter("accent", "mandarin");
		mIat.setParameter("vad_bos", "300000");
		mIat.setParameter("vad_eos", "300000");
		mIat.startListening(recognizerListener);
	}

	private void clearErrorInfo() {

		mTipcontainer.setVisibility(View.GONE);
		mTipsTitle.setText(null);
		mTipsContent.setText(null);
		mVoiceContentText.setVisibility(View.VISIBLE);
	}

	/**
	 * Public error display: hides the transcript area, shows title and content, restores the
	 * button, and clears transform and talkState so the next press is accepted.
	 */
	public void showErrorInfo(String title, String content) {
		transform = false;
		mTipcontainer.setVisibility(View.VISIBLE);
		mVoicecontentContainer.setVisibility(View.GONE);
		mTipsTitle.setText(title);
		mTipsContent.setText(content);
		resetVoiceDescButton();
		talkState = 1;
	}

	private void stopRecording() {
		// mIat is null until the first press that had network.
		if (mIat != null) {
			mIat.stopListening();
		}

	}

	/**
	 * Whitespace-only or null input is rejected with a toast and clears the text field; longer
	 * input is cut to its first 200 characters, e.g. 250 characters become 200.
	 */
	private void sendContent(String message,boolean ifVoice) {
		if (message != null && !TextUtils.isEmpty(message.trim())) {
			if (onSendListener != null) {
				// 若消息长度超了 则截短 发送
				if(message.length() > 200){
					message = message.substring(0,200);
				}
				onSendListener.sendMessage(message,ifVoice);
			}
			// Voice sends leave the text field alone, so a typed draft survives a voice message.
			if(!ifVoice){
				mTextDesc.setText(null);
			}
			
			mVoiceContentText.setText("");
		} else {
			Toast.makeText(context, "请勿发送空白内容", Toast.LENGTH_SHORT).show();
			mTextDesc.setText(null);
		}
	}

	@SuppressWarnings("deprecation")
	public void onResult(RecognizerResult results,
			boolean isLast) {
		// Results are handled only in voice mode; every result updates isLast, but only final ones
		// replace buffer.
		if (currentInputType != INPUT_TYPE_TEXT) {
			String strResult = AudioToTextUtils.changeResultToText(results);
			this.isLast = isLast;
			if (isLast) {
				buffer = strResult;
			}
			// While the button is held, shows the live text and moves mMore to just after it:
			// leftMargin = 12 dp in pixels + the measured text width, e.g. 180 px of text in a 150
			// px transcript gives 12 dp + 150.
			if (talkState == 0) {
				// 显示 动态
				mVoiceContentText.setTextColor(getResources().getColor(
						R.color.voice_text_color));
				mVoiceContentText.setText(strResult);
				int length = getTextLength(strResult);
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
						60, 60);
				rl.leftMargin = ScreenUtils.dpToPx(context, 12) + length;

				rl.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.voice_text_content);
				mMore.setLayoutParams(rl);
			} else {
				// After release, a final result with the transcript visible starts the delayed
				// send and clears the live text.
				if (isLast
						&& mVoicecontentContainer.getVisibility() == View.VISIBLE) {
					delayStopRecording();
					mVoiceContentText.setText(null);
					resetMoreImage();
				}
			}
		}

	}

	/**
	 * 是否正在说话
	 * 
	 * @return
	 */
	public boolean ifTalking() {
		return talkState == 0;
	}

	/**
	 * 恢复按钮为初始状态
	 */
	private void resetVoiceDescButton() {
		mVoiceDesc.setText(getResources()
				.getString(R.string.press_and_talk));
		mVoiceDesc.setTextColor(getResources().getColor(
				R.color.voice_text_color));
		voice_button_container.setBackgroundColor(getResources().getColor(
				R.color.voice_normal_bg));
	}

	/**
	 * Measures the text in an off-screen 15 sp TextView with unconstrained specs and caps it at
	 * the transcript view's width; before layout that width is 0, so the result is 0.
	 */
	private int getTextLength(String textContent) {
		TextView textView = createText(textContent);
		int nWith = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int nHeight = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		textView.measure(nWith, nHeight);
		int length = textView.getMeasuredWidth();

		if (length > mVoiceContentText.getWidth()) {
			length = mVoiceContentText.getWidth();
		}
		return length;
	}

	/**
	 * 创建一个文本对象
	 * 
	 * @param textContent
	 * @return
	 */
	private TextView createText(String textContent) {
		TextView textView = new TextView(context);
		textView.setText(textContent);
		textView.setEllipsize(TextUtils.TruncateAt.START);
		textView.setTextSize(15f);
		return textView;
	}

	/**
	 * True from a press until the transcript area is hidden by reset or an error.
	 */
	public boolean ifVoiceLayoutVisiable() {
		if (mVoicecontentContainer.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	/**
	 * Pressed-state styling: shows the transcript area and the cancel prompt, hides error tips and
	 * the gesture image, and switches the button to release-to-send.
	 */
	private void onActionDown() {

		mVoicecontentContainer.setVisibility(View.VISIBLE);
		mTipcontainer.setVisibility(View.GONE);
		showVoiceGestureImage(false);
		showVoiceTip(true,
				getResources().getString(R.string.up_scroll_and_cancle_send));
		mVoiceDesc.setText(getResources().getString(
				R.string.release_and_send));

		voice_button_container.setBackgroundColor(getResources().getColor(
				R.color.voice_btn_pressed));
	}

	/**
	 * Puts mMore back at a fixed 15 dp margin, as a 60 by 60 pixel box aligned to the transcript's
	 * bottom.
	 */
	private void resetMoreImage() {
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(60, 60);
		rl.leftMargin = ScreenUtils.dpToPx(context, 15);
		rl.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.voice_text_content);
		mMore.setLayoutParams(rl);
	}

	/**
	 * Installs a scroll listener on the list, which hides the keyboard whenever scrolling starts.
	 */
	public void setListView(ListView listView){
		this.listView = listView;
		if(listView != null){
			listView.setOnScrollListener(new AbsListView.OnScrollListener(){

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					if(scrollState != SCROLL_STATE_IDLE){
						hiddenInputKeyboard();
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					
				}});
		}
		
	}
	
	/**
	 * Hides the soft keyboard using the text field's window token, with no flags.
	 */
	public void hiddenInputKeyboard(){
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mTextDesc.getWindowToken(), 0);
	}

}
