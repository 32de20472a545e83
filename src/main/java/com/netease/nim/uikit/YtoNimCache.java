package com.netease.nim.uikit;

import android.content.Context;
import android.content.SharedPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;

/**
 * The IM part's preference store: the logged-in account, its channel, the JWT of the push/IM
 * services and the NIM token, in the preferences of the context the UI kit was started with
 * (NimUIKit.init runs before any get or set).
 */
public class YtoNimCache {

	private static final String KEY_account = "account";
	private static final String KEY_channel = "channel";
	private static final String KEY_loginData = "loginData";
	private static final String KEY_jwtToken = "jwtToken";
	private static final String KEY_expireTime = "expireTime";
	private static final String KEY_nimToken = "nimToken";
	private static final String KEY_functionDescsUrl = "functionDescsUrl";
	/**
	 * Opaque ARGB with alpha 0xFF. It is held in memory only, so a new process starts from this
	 * value again.
	 */
	private static int mThemeColor = 0XFF2482FC;
	/** Message handed to the Ding pop-up; kept in memory only. */
	private static IMMessage mMessage;
	/** Push configuration of the channel (queryAllConfigApp), kept in memory for the app's life. */
	private static ArrayList<QueryAllConfigBean> mData;

	public interface CallBackWai {
		void OnCallBack(int unReadCount);
	}

	public static String getAccount() {
		return getString(KEY_account);
	}

	public static void setAccount(String account) {
		saveString(KEY_account, account);
	}

	/** Never null: "" when no channel was saved, since callers compare it with equals. */
	public static String getChannel() {
		return getString(KEY_channel);
	}

	public static void setChannel(String channel) {
		saveString(KEY_channel, channel);
	}

	/** The host's login data as json (read by the IM web pages' getUserInfo). */
	public static String getLoginData() {
		return getString(KEY_loginData);
	}

	public static void setLoginData(String loginData) {
		saveString(KEY_loginData, loginData);
	}

	public static String getJwtToken() {
		return getString(KEY_jwtToken);
	}

	public static void setJwtToken(String jwtToken) {
		saveString(KEY_jwtToken, jwtToken);
	}

	/** Expiry of the JWT, as the token service gives it ("yyyy-MM-dd HH:mm:ss"). */
	public static String getExpireTime() {
		return getString(KEY_expireTime);
	}

	public static void setExpireTime(String expireTime) {
		saveString(KEY_expireTime, expireTime);
	}

	public static String getNimToken() {
		return getString(KEY_nimToken);
	}

	public static void setNimToken(String nimToken) {
		saveString(KEY_nimToken, nimToken);
	}

	public static String getFunctionDescsUrl() {
		return getString(KEY_functionDescsUrl);
	}

	public static void setFunctionDescsUrl(String url) {
		saveString(KEY_functionDescsUrl, url);
	}

	public static IMMessage getMessage() {
		return mMessage;
	}

	public static void setMessage(IMMessage message) {
		// Holds only the latest message; a second set replaces the first.
		mMessage = message;
	}

	public static ArrayList<QueryAllConfigBean> getData() {
		return mData;
	}

	public static void setData(ArrayList<QueryAllConfigBean> data) {
		// Stores the caller's list itself, not a copy, so later changes to it show here.
		mData = data;
	}

	/** Whether the account belongs to a post station (驿站): its user card names the station (yzName). */
	public static boolean isYIAccount(String account) {
		// A null account or an unknown user counts as not being a station account.
		NimUserInfo user = account == null ? null : NimUIKit.getUserInfoProvider().getUserInfo(account);
		if (user == null) {
			return false;
		}
		Object yzName = user.getExtensionMap().get("yzName");
		// A yzName that is present but empty also counts as no station.
		return yzName != null && !yzName.toString().isEmpty();
	}

	public static int getThemeColor() {
		return mThemeColor;
	}

	public static void setThemeColor(int themeColor) {
		mThemeColor = themeColor;
	}

	private static void saveString(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString(key, value);
		// commit() writes before returning, so it blocks the calling thread until the value is
		// stored.
		editor.commit();
	}

	private static String getString(String key) {
		// A missing key reads as "", and a stored null is also turned into "", so no getter here
		// returns null.
		String value = getSharedPreferences().getString(key, "");
		return value == null ? "" : value;
	}

	private static SharedPreferences getSharedPreferences() {
		// Every key shares the private file "yto_nim_cache" of the kit's context.
		return NimUIKit.getContext().getSharedPreferences("yto_nim_cache", Context.MODE_PRIVATE);
	}
}
