/*
 * Response body for queryYtoHomeNews and queryFirstPageNews, wrapping the news item list.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

public class NewsMenuResponseDto implements Serializable {
    private static final long serialVersionUID = -1562870143699892996L;
    /**
     * Null until it is set or decoded; the accessors share the list rather than copying it.
     */
    private List<NewsMenuItem> newsInfoList;

    public List<NewsMenuItem> getNewsInfoList() {
        return newsInfoList;
    }

    public void setNewsInfoList(List<NewsMenuItem> newsInfoList) {
        this.newsInfoList = newsInfoList;
    }
}
