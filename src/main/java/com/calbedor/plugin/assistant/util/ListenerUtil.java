/*
 * Opens a scheme string in response to a tap, throttled by one static timestamp shared by every
 * caller, and hides the soft keyboard before navigating. addListener wires a view's click to
 * invoke. invoke drops calls that come sooner than Constants.MIN_CLICK_DELAY_TIME after the last
 * accepted one, hides the keyboard, and after 500 ms opens http links in the in-app browser and
 * any other scheme as intent data.
 */
package com.calbedor.plugin.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.assistant.constant.Constants;

import java.util.Calendar;

/**
 * 防止过多点击事件，跳转前先隐藏软键盘
 */
public class ListenerUtil {
	/**
	 * Time in ms of the last accepted call, shared across all views and activities; it starts at
	 * 0, so the first call passes.
	 */
	private static long sLastClickTime;
	
	public static void addListener(View view, final String scheme) {
		// A listener is set only when the view's context is an Activity; in every other case the
		// view is left untouched.
		if (view == null
				|| TextUtils.isEmpty(scheme)
				|| view.getContext() == null
				|| !(view.getContext() instanceof Activity)) {
			return;
		}
		final Activity activity = (Activity) view.getContext();
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				invoke(activity, scheme);
			}
		});
	}

	public static void invoke(final Context context, final String scheme) {
		if (context == null || TextUtils.isEmpty(scheme) || !(context instanceof Activity)) {
			return;
		}
		long currentTime = Calendar.getInstance().getTimeInMillis();
		long diffTime = currentTime - sLastClickTime;
		LogUtil.e("ListenerUtil currentTime", currentTime + "");
		LogUtil.e("ListenerUtil sLastClickTime", sLastClickTime + "");
		LogUtil.e("ListenerUtil diffTime", diffTime + "");
		if (diffTime >= Constants.MIN_CLICK_DELAY_TIME) {
			// A dropped call does not move sLastClickTime, so the wait is counted from the last
			// accepted call, not from the last tap.
			sLastClickTime = currentTime;
		} else {
			return;
		}
		Activity activity = (Activity) context;
		View decorView = activity.getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
		// Navigation is posted 500 ms later on the decor view's queue, after the hide request has
		// been made.
		decorView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// startsWith("http") also matches https links.
				if (scheme.startsWith("http")) {
					invokeBrowser(context, scheme);
				} else {
					Uri uri = Uri.parse(scheme);
					Intent intent = new Intent();
					intent.setData(uri);
					IntentHelper.startActivity(context, intent);
				}
			}
		}, 500);
	}
	
	/**
	 * 使用内置浏览器打开 http 链接
	 * @param context
	 * @param url
	 */
	public static void invokeBrowser(Context context, String url) {
		// The link is added as a query parameter, so Uri.Builder encodes it, and the share button
		// is switched off.
		Uri uri = Uri.parse("autohome://insidebrowser/").buildUpon()
				.appendQueryParameter("url", url)
				.appendQueryParameter("showsharebtn", "false")
				.build();
		Intent intent = new Intent();
		intent.setData(uri);
		IntentHelper.startActivity(context, intent);
	}
}
