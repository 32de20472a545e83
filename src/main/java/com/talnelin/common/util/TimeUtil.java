/*
 * Formats timestamps as short relative labels for display, using three shared static
 * SimpleDateFormat instances. getFormattedRefreshTime sets those formatters to the Asia/Shanghai
 * zone. getFormattedTime uses whatever zone they currently hold, so its output depends on whether
 * getFormattedRefreshTime has run first.
 */
package com.talnelin.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

	private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * 时间格式化仅限于公告时间格式化
	 * @param sourceDate
	 * @return
	 */
	public static String getFormattedRefreshTime(long sourceDate) {

		// 设置时间格式和时区
		dayFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		timeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

		// 创建日期对象
		Date notice = new Date(sourceDate);
		long longDate = sourceDate % (24 * 60 * 60 * 1000);

		long now = new Date().getTime();
		// 间隔小于5分钟--显示刚刚
		long minute = (now - sourceDate) / (60 * 1000);
		// Only notices under a day old can be labelled 刚刚 or 今天. Integer division counts 4 min 59
		// s as 4, and a future time gives a negative count that also yields 刚刚.
		if (minute < 60 * 24) {
			// 是否是同一天
			// 格式化日期到字符串
			String noticeDay = dayFormat.format(notice);
			String nowDay = dayFormat.format(new Date());
			if (minute < 5) {
				return "刚刚" + "  " + timeFormat.format(notice);
			}
			if (noticeDay.equals(nowDay)) {
				return "今天" + "  " + timeFormat.format(notice);
			}
		}
		// 是否是昨天
		if (dayFormat.format(notice).equals(dayFormat.format(new Date(now - 24 * 60 * MINUTE)))) {
			return "昨天" + timeFormat.format(notice);
		} else {
			return simpleDateFormat.format(notice);
		}
	}
	private static final long MINUTE = 60 * 1000;

	public static String getFormattedTime(String newDate) {
		Date date;
		try {
			// 解析日期字符串
			date = simpleDateFormat.parse(newDate);

			long longDate = date.getTime() % (24 * 60 * 60 * 1000);

			// 获取当前时间的日期对象
			Date now = new Date();

			// 格式化日期字符串
			String dateString;

			// 检查是否同一天
			if (dayFormat.format(date).equals(dayFormat.format(now))) {
				dateString = timeFormat.format(date);
			} else {
				// 检查是否是昨天
				if (dayFormat.format(date).equals(dayFormat.format(new Date(now.getTime() - 24 * 60 * MINUTE)))) {
					dateString = "昨天";
				} else {
					dateString = dayFormat.format(date);
				}
			}
			// 返回格式化后的日期字符串
			return dateString;
		} catch (ParseException e) {
			e.printStackTrace();
			// A string that fails to parse is returned unchanged rather than formatted.
			return newDate;
		}
	}
}
