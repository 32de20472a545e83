package com.netease.nim.uikit.http.response;

import java.util.ArrayList;

/**
 * One page of recent push logs of a sender. list can be replaced, so a caller can build an empty
 * page by hand.
 */
public class QueryRecentLogsBean {
    private int total;
    /**
     * Null until deserialized or set, so check before iterating.
     */
    private ArrayList<RecentLogsList> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<RecentLogsList> getList() {
        return list;
    }

    public void setList(ArrayList<RecentLogsList> list) {
        this.list = list;
    }
}
