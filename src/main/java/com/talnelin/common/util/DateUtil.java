package com.talnelin.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the services write them ("yyyy-MM-dd HH:mm:ss").
 */
public class DateUtil {

	public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** Now, as "yyyy-MM-dd HH:mm:ss". */
	public static String getDate() {
		// A new formatter on each call, because SimpleDateFormat must not be shared between
		// threads.
		return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
	}

	/** Whether date1 is later than date2; an empty or unreadable date is never later. */
	public static boolean isDateBiggerMore(String date1, String date2) {
		// Equal dates also give false.
		if (date1 == null || date1.isEmpty() || date2 == null || date2.isEmpty()) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
		try {
			return format.parse(date1).after(format.parse(date2));
		} catch (ParseException e) {
			return false;
		}
	}

	/** The date as text in the pattern. */
	public static String date2str(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** A time given in seconds since the epoch, as text in the pattern. */
	public static String getStringByFormat(long seconds, String pattern) {
		// Date takes milliseconds, hence times 1000: 60 gives one minute after the epoch.
		return date2str(new Date(seconds * 1000), pattern);
	}
}
