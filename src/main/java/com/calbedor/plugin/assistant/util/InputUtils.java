/*
 * Reports whether the soft keyboard was up for a view's window by asking to hide it and, only when
 * that hide call returns true, asking to show it again for the same view.
 */
package com.calbedor.plugin.assistant.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * @Description: android输入法键盘管理工具类
 */
public class InputUtils {

	/**
	 * 获取键盘隐藏状态
	 * @param context
	 * @param editText
	 * @return 键盘隐藏状态
	 */
	public static boolean getResult(Context context, View editText) {
		boolean result = false;
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		if (imm.hideSoftInputFromWindow(editText.getWindowToken(), 0)) {
			// 显示软键盘
			imm.showSoftInput(editText, 0);
			// True means the hide call reported success and a show was requested; otherwise false
			// is returned and nothing is shown.
			result = true;
		}
		return result;
	}
}
