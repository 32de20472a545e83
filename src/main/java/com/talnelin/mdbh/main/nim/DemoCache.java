/*
 * Process-wide static holder for the application context and IM account; other IM classes read
 * both from here.
 */
package com.talnelin.mdbh.main.nim;

import android.content.Context;

/**
 * Application context and logged-in IM account of the IM part.
 */
public class DemoCache {

    private static Context context;

    private static String account;

    /**
     * Keeps getApplicationContext rather than the given context, so an Activity passed in is not
     * held; a null argument throws NullPointerException.
     */
    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
