package com.netease.nim.uikit.common.media.imagepicker;

/**
 * Name helpers of the app's member lists.
 */
public class Utils {

    /**
     * The last two characters of a name, shown in the round avatar of a member (a name of two
     * characters or fewer is shown whole).
     */
    public static String getLast2Name(String name) {
        // null comes back null.
        if (name == null || name.length() <= 2) {
            return name;
        }
        // Counts UTF-16 chars: "abcd" gives "cd".
        return name.substring(name.length() - 2);
    }
}
