// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): string checks
package com.netease.nim.uikit.common.util.string;

import java.util.regex.Pattern;

public final class StringUtil {
    private static final Pattern PHONE_CN = Pattern.compile("^1\\d{10}$");

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Not null and not only blanks. */
    public static boolean isStringValid(String s) {
        return s != null && s.trim().length() > 0;
    }

    public static boolean matchPhoneCN(String s) {
        return s != null && PHONE_CN.matcher(s).matches();
    }
}
