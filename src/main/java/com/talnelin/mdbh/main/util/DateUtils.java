/*
 * Formats epoch milliseconds with the given pattern, always in the Chinese locale rather than the
 * device's.
 */
package com.talnelin.mdbh.main.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtils {

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
