/*
 * News entry of title, picture URL and release time, all strings with getters only and no setters.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 新闻项
 */
public class NewsMenuItem {

    private String title;
    private String pictureurl;
    private String releasetime;

    public String getTitle() {
        return title;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public String getReleasetime() {
        return releasetime;
    }
}
