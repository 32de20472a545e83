/*
 * Treats both null and zero-length character sequences as empty.
 */
package cn.net.talnelin.voice.util;

public class TextUtils2 {

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

}
