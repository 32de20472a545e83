/*
 * Shows short, long, centered and debounced toasts; the debounced one tracks the last message and
 * call time in static fields.
 */
package com.talnelin.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Calendar;

public class ToastUtil {
	/**
	 * Passed as the toast duration, where 0 equals Toast.LENGTH_SHORT.
	 */
	public static final int SHOW_TOAST = 0;
	public static final int MIN_DELAY_TIME = 5000; // 相同提示两次显示间隔不能少于5000ms
	/**
	 * 功能说明：根据资源id显示toast<br>
	 */
	public static void showToast(Context context, int resId) {
		// Concatenating with an empty string turns the resource CharSequence into a plain String,
		// which drops any styling.
		Toast.makeText(context, context.getResources().getText(resId) + "", SHOW_TOAST).show();
	}

	/**
	 * 功能说明：显示toast<br>
	 */
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, SHOW_TOAST).show();
	}

	/**
	 * 功能说明：较长的时间显示toast<br>
	 */
	public static void showToastLonger(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}


	/**
	 * 功能说明：实现在屏幕中央显示toast<br>
	 * @param context
	 * @param message
	 */
	public static void	toastCenter(Context context, String message){
		try{
			Toast toast = Toast.makeText(context,message,SHOW_TOAST);
			toast.setGravity(Gravity.CENTER,0, 0);
			toast.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private volatile static long lastTime = 0;
	private static String lastText = null;

	/**
	 * 在中间输出防抖的Toast
	 * @param context
	 * @param message
	 */
	public static void showToastCenterDebounce(Context context, String message){
		// A repeat of the last text shows only if more than MIN_DELAY_TIME ms have passed since
		// the previous call. A different text, or the first call, always shows.
		if (lastText != null && lastText.equals(message)){
			long lastTime2 = Calendar.getInstance().getTimeInMillis();
			if(lastTime2 - lastTime > MIN_DELAY_TIME){
				Toast toast = Toast.makeText(context,message,SHOW_TOAST);
				toast.setGravity(Gravity.CENTER,0, 0);
				toast.show();
			}
		}else {
			Toast toast = Toast.makeText(context,message,SHOW_TOAST);
			toast.setGravity(Gravity.CENTER,0, 0);
			toast.show();
		}
		lastText = message;
		// This is updated even when the toast was suppressed, so identical calls at 0, 3000 and
		// 6000 ms show only the first.
		lastTime = Calendar.getInstance().getTimeInMillis();
	}


}
