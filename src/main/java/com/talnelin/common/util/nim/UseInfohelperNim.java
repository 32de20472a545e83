package com.talnelin.common.util.nim;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Remark names (aliases) the user gave IM accounts, kept on the device.
 */
public class UseInfohelperNim {

	private static final String FILE = "nim_alias";

	public static String getAlias(String account) {
		if (account == null) {
			return null;
		}
		// Null when no alias was set for the account.
		return NimUIKit.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(account, null);
	}

	public static void setAlias(String account, String alias) {
		// apply() writes in the background. A null alias removes the entry.
		NimUIKit.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(account, alias).apply();
	}
}
