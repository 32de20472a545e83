package com.talnelin.nim.util;

/**
 * The NetEase account of the logged-in user, lower-cased as YunxinFragment sets it.
 */
public class NeteaseCache {

    /**
     * Static and in memory only: it is null until setAccount runs, and it is lost when the process
     * dies.
     */
    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NeteaseCache.account = account;
    }
}
