package com.netease.nim.uikit.util;

/**
 * Numbers read from the text the services and pickers give; text that is no number reads as the
 * default (0 unless given).
 */
public class FormatUtils {

    /**
     * Null, blank or non-numeric text, and numbers beyond long range all give 0; blanks around the
     * number are ignored.
     */
    public static long strToLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Example: " 42 " gives 42; "4.2" and "3000000000" (beyond int) give def.
     */
    public static int strToInt(String value, int def) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static double strToDouble(String value) {
        return strToDouble(value, 0);
    }

    /**
     * Accepts exponents: "1e3" gives 1000.0.
     */
    public static double strToDouble(String value, double def) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
