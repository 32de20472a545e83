package com.talnelin.mdbh.main.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null转为空串
     */
    public static String notNull(String text) {
        return text == null ? "" : text;
    }
}
