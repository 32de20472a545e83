package com.talnelin.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String checks of the common module.
 */
public class StringUtil {

	/**
	 * Mobile: 1 plus ten digits. Landline: 0, two or three area digits, an optional dash, then
	 * seven or eight digits.
	 */
	private static final Pattern PHONE = Pattern.compile("1\\d{10}|0\\d{2,3}-?\\d{7,8}");

	/** Not null and not only blanks. */
	public static boolean isStringValid(String str) {
		return str != null && str.trim().length() > 0;
	}

	/** Equal, with two nulls counting as equal. */
	public static boolean isStringEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/** The first phone number (mobile or landline) in the text, or "" when there is none. */
	public static String getPhoneNo(String text) {
		if (text == null) {
			return "";
		}
		Matcher matcher = PHONE.matcher(text);
		// find() needs no boundaries: inside a longer run of digits, the first part that matches
		// is returned.
		return matcher.find() ? matcher.group() : "";
	}
}
