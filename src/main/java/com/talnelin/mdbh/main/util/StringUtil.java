/*
 * Small string helpers: null to empty, date display, first digit run, and trimming.
 */
package com.talnelin.mdbh.main.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    private static final Pattern NUMBER = Pattern.compile("\\d+");

    /**
     * null转为空串
     */
    public static String notNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * 公告时间显示为日期（yyyy-MM-dd）
     */
    public static String formatDate(String time) {
        return DateUtil.getStringByFormat(time, "yyyy-MM-dd");
    }

    /**
     * 政策标题中的编号：第一串数字（没有数字时为空串）
     */
    public static String judgeNum(String text) {
        Matcher m = NUMBER.matcher(notNull(text));
        // Returns the first run of digits, so abc12-34 gives 12. A null text is searched as if it
        // were empty.
        return m.find() ? m.group() : "";
    }

    /**
     * 去掉首尾空格
     */
    public static String delBegaiAndEdnSpace(String text) {
        return text.trim();
    }
}
