package com.netease.nim.uikit.business.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the calendar views: text in a pattern and back; text that does not parse reads as no
 * date (null, or time 0).
 */
public class DateUtilsNim {

    public static String formatData(Date date, String pattern) {
        // Locale.CHINA fixes month and day names whatever the device locale is.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date strToDate(String text, String pattern) {
        try {
            // A null text or pattern gives null. Parsing is lenient, so an out-of-range field
            // rolls over, and text after the pattern is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static Calendar strToCalendar(String text, String pattern) {
        Calendar calendar = Calendar.getInstance();
        Date date = strToDate(text, pattern);
        // On unparsable text the calendar keeps the current time, not time 0.
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /** The time (ms) of a "yyyy-MM-dd" day's start. */
    public static long getDataTime(String day) {
        Date date = strToDate(day, "yyyy-MM-dd");
        // Midnight in the device's default time zone; unparsable text gives 0.
        return date == null ? 0 : date.getTime();
    }

    /** The day ("yyyy-MM-dd") that many days before today. */
    public static String getDaysDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // days 0 gives today and 1 gives yesterday; a negative value goes forward. Calendar.add
        // carries across months and years.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return formatData(calendar.getTime(), "yyyy-MM-dd");
    }
}
