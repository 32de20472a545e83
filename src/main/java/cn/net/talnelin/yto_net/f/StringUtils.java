/*
 * Treats null, empty and whitespace-only strings as blank; for example, " \t" is blank.
 */
package cn.net.talnelin.yto_net.f;

public class StringUtils {
    /**
     * @param str 源字符串
     * @return 判断空字符串
     */
    public static boolean isBlank(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        return false;
    }
}
