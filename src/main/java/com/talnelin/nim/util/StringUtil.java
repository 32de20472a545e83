package com.talnelin.nim.util;

public class StringUtil {

    /** null becomes "", so callers can hand the value on. */
    public static String notNull(String s) {
        return s == null ? "" : s;
    }

    public static int getStrLength(String s) {
        // The length is counted in UTF-16 units, so an emoji counts as 2.
        return s == null ? 0 : s.length();
    }
}
