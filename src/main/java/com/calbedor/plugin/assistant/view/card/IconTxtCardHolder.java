/*
 * Renders the two text bubbles of the chat: the user's request, with avatar, sending or failed
 * status and a re-edit button, and the assistant's reply, with an optional link to ask a question.
 * The Type given at construction fixes both the layout from getLayoutID and the binding path taken
 * in bindData. The request bubble reports back through EventBus, posting a ResponseCardWrapper to
 * re-edit, or to resend through a lazily built dialog, with the stored card.
 */
package com.calbedor.plugin.assistant.view.card;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHCircularImageView;
import com.calbedor.commonlib.view.refreshableview.CustomAnimationDrawable;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.dialog.AssistantDialog;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.model.ResponseCardWrapper;
import com.calbedor.plugin.assistant.util.SchemaInvokeUtil;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.mvp.ui.view.common.BaseViewHolder;

import de.greenrobot.event.EventBus;

/**
 * @Description: 左文右icon / 左icon右文卡片
 */
public class IconTxtCardHolder extends BaseViewHolder<ResponseCard> {
	/**
	 * Last bound card; the click listeners read this field when tapped, so they act on whichever
	 * card was bound most recently.
	 */
	private ResponseCard mResponseCard;
	private Type mType;
	/**
	 * Created on the first tap of the failure indicator and reused after that.
	 */
	private AssistantDialog mResendDialog;
	
	public static enum Type {
		// 左txt右icon
		LEFT_TXT_RIGHT_ICON,
		// 左icon右txt
		LEFT_ICON_RIGHT_TXT
	}
	
	public IconTxtCardHolder(Context context, Type type) {
		super(context);
		mType = type;
	}
	
	@Override
	public void bindData(final ResponseCard object) {
		mResponseCard = object;
		if (Type.LEFT_TXT_RIGHT_ICON == mType) {
			bindLeftTxtRightIcon();
		} else if (Type.LEFT_ICON_RIGHT_TXT == mType) {
			bindLeftIconRightTxt();
		}
	}

	private void bindLeftTxtRightIcon() {
		// The avatar is set only for a logged-in, non-null user; otherwise the view keeps the
		// image the layout or an earlier bind left.
		AHCircularImageView userView = (AHCircularImageView) findViewById(R.id.right_user_view);
		//用户头像url
		if (UserHelper.isLogin()) {
			User user = UserHelper.getUser();
			if (null != user) {
				userView.setImageUrl(user.getUserPicUrl());
			}
		}
		TextView txtView = (TextView) findViewById(R.id.left_text_view);
		// A null card shows empty text, and updateStatusViews then returns without touching the
		// status views.
		txtView.setText(mResponseCard == null ? "" : mResponseCard.text);
		updateStatusViews();
		findViewById(R.id.edit_again_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 1: 重新编辑
				EventBus.getDefault().post(new ResponseCardWrapper(
						ResponseCardWrapper.TYPE_REEDIT,
						mResponseCard));
			}
		});
	}
	/**
	 * 处理状态和宽度问题
	 */
	private void updateStatusViews() {
		if (mResponseCard == null) {
			return;
		}
		// The text width cap is the screen width minus a margin chosen by status: 160 dp while
		// sending, 170 dp on failure and 145 dp otherwise; for example a 1080 px screen at 3x
		// density while sending gives 1080 - 480 = 600 px.
		int maxLen = 0;
		// 左发送状态
		ImageView statusView = (ImageView) findViewById(R.id.left_sending_status_view);
		CustomAnimationDrawable customAnimDrawable = new CustomAnimationDrawable((AnimationDrawable)mContext.getResources().getDrawable(R.drawable.sending_progress));
		// 左发送失败状态
		View failView = findViewById(R.id.left_fail_status_view);
		// A new animation wrapper is made on every bind, and both indicators are hidden first so a
		// reused view starts from a known state.
		statusView.setImageDrawable(customAnimDrawable);
		statusView.setVisibility(View.GONE);
		failView.setVisibility(View.GONE);
		// 1: 发送中, 3: 发送失败
		if (mResponseCard.status == Constants.STATUS_SENDING) {
			statusView.setVisibility(View.VISIBLE);
			customAnimDrawable.start();
			failView.setVisibility(View.GONE);
			maxLen = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 160);		
		} else if (mResponseCard.status == Constants.STATUS_FAIL) {
			statusView.setVisibility(View.GONE);
			customAnimDrawable.stop();
			failView.setVisibility(View.VISIBLE);
			maxLen = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 170);
			// Only the failure indicator opens the resend dialog, and it is hidden in every other
			// state.
			failView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showResendDialog();
				}
			});
		} else {
			maxLen = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 145);
		}
		TextView txtView = (TextView) findViewById(R.id.left_text_view);
		txtView.setMaxWidth(maxLen);
		// The re-edit button's visibility follows the card's isShowEdit flag on every bind.
		if (mResponseCard.isShowEdit) {
			findViewById(R.id.edit_again_container).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.edit_again_container).setVisibility(View.GONE);
		}
	}

	private void bindLeftIconRightTxt() {
		AHCircularImageView userView = (AHCircularImageView) findViewById(R.id.left_user_view);
		TextView txtView = (TextView) findViewById(R.id.right_text_view);
		// A null card falls back to a default prompt and, below, hides the ask link.
		txtView.setText(mResponseCard == null ? "为您找到以下内容" : mResponseCard.text);
		final View askLayout = findViewById(R.id.go_ask_question_layout);
		if (mResponseCard == null || TextUtils.isEmpty(mResponseCard.linkname)) {
			askLayout.setVisibility(View.GONE);
		} else {
			askLayout.setVisibility(View.VISIBLE);
			TextView textView = (TextView) askLayout.findViewById(R.id.go_ask_question);
			textView.setText(mResponseCard.linkname);
		}
		// The listener is set even when the link is hidden; a GONE view receives no taps.
		askLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				CountPvClickUtil.recordClickAsk();
				
				SchemaInvokeUtil.jumpToASK(mContext);
			}
		});
	}
	
	private void showResendDialog() {
		// Built once; its listener reads mResponseCard when tapped, so after a rebind it resends
		// the newly bound card.
		if (mResendDialog == null) {
			mResendDialog = new AssistantDialog(mContext).setMessage("重新发送")
				.setMessageListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mResendDialog.dismiss();
						// 0: 重新发送
						EventBus.getDefault().post(new ResponseCardWrapper(
								ResponseCardWrapper.TYPE_RESEND,
								mResponseCard));
					}
				});
		}
		if (mResendDialog != null) {
			mResendDialog.show();
		}
	}

	@Override
	protected Integer getLayoutID() {
		// Any other type falls back to the base class's layout id.
		return Type.LEFT_TXT_RIGHT_ICON == mType ? Integer.valueOf(R.layout.left_txt_right_icon_layout)  
				: (Type.LEFT_ICON_RIGHT_TXT == mType ? Integer.valueOf(R.layout.left_icon_right_txt_layout) :
					super.getLayoutID());
	}

	@Override
	protected boolean isPreInitView() {
		return false;
	}
}
