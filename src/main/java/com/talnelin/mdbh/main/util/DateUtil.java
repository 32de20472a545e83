/*
 * Reformats a server time text, given either as epoch milliseconds or in one of five date
 * patterns, and returns the input itself when none fits.
 */
package com.talnelin.mdbh.main.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /**
     * 把服务端的时间（毫秒数或“yyyy-MM-dd HH:mm:ss”等文本）按pattern格式化；无法识别时原样返回
     */
    public static String getStringByFormat(String dateText, String pattern) {
        if (TextUtils.isEmpty(dateText)) {
            return "";
        }
        Date date = null;
        if (TextUtils.isDigitsOnly(dateText)) {
            date = new Date(Long.parseLong(dateText));
        } else {
            // Longer patterns come first because parse reads only a prefix of the text. If
            // yyyy-MM-dd were tried first, it would accept a text that includes a time and drop
            // the time.
            for (String p : PATTERNS) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(p, Locale.getDefault());
                    // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                    // rolling them over, so the next pattern gets tried.
                    format.setLenient(false);
                    date = format.parse(dateText);
                    break;
                } catch (ParseException ignored) {
                }
            }
        }
        return date == null ? dateText : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
