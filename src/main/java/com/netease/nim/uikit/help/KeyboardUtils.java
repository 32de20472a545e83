/*
 * Static helpers that hide, show or toggle the soft keyboard through the InputMethodManager taken
 * from the given view's context. Each one does nothing when the view is null or the service lookup
 * returns null.
 */
package com.netease.nim.uikit.help;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

	/**
	 * 隐藏软键盘
	 *
	 * @param view 当前焦点的视图
	 */
	public static void hideKeyboard(final View view) {
		if (view == null) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Hiding is addressed by the view's window token, so the view needs to be attached to
			// a window for the request to reach it.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 显示软键盘
	 *
	 * @param view 当前焦点的视图
	 */
	public static void showKeyboard(final View view) {
		if (view == null) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, 0);
		}
	}

	/**
	 * 切换输入法键盘
	 *
	 * @param view 当前焦点的视图
	 */
	public static void toggleSoftInput(final View view) {
		if (view == null) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Toggling ignores the view itself; the view only serves to reach the service.
			imm.toggleSoftInput(0, 0);
		}
	}

}
