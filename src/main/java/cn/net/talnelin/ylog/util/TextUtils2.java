/*
 * Null-tolerant text helpers: an emptiness check and a character-by-character equality test for
 * any CharSequence.
 */
package cn.net.talnelin.ylog.util;

public class TextUtils2 {
    /**
     * The same reference, including two nulls, counts as equal; a single null does not. Mixed
     * types are compared char by char, so a String equals a StringBuilder with the same text.
     */
    public static boolean equalsCs(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        int len = a.length();
        if (len != b.length()) {
            return false;
        }
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        }
        for (int i = 0; i < len; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
