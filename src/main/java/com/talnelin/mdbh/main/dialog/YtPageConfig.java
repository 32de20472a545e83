/*
 * Page keys that a TargetView reports to checkCanShow. An Activity opts in by implementing
 * TargetView; for any other activity DialogManager uses GlobalPage as the fallback.
 */
package com.talnelin.mdbh.main.dialog;

import androidx.annotation.StringDef;

/**
 * <p>
 * 页面
 * <p>
 * 1 根页面 {@link #PAGE_ROOT}
 * 2 一级页面 {@link #PAGE_CONTENT}
 * <p>
 */
public class YtPageConfig {
    //根
    public static final String PAGE_ROOT = "root";
    //全局
    public static final String PAGE_GLOBAL = "global";
    //一级页面
    public static final String PAGE_CONTENT = "content";
    //Activity页面
    public static final String PAGE_ACTIVITY = "activity";

    @StringDef({PAGE_CONTENT, PAGE_ROOT, PAGE_ACTIVITY, PAGE_GLOBAL})
    public @interface Page {
    }

    /**
     * Lists only the content key, not the root key.
     */
    public static String[] ROOT_PAGES = {PAGE_CONTENT};

    public interface TargetView {
        @Page
        String getTargetViewKey();

    }

    public static class GlobalPage implements TargetView {

        @Override
        public String getTargetViewKey() {
            return PAGE_GLOBAL;
        }
    }


}
