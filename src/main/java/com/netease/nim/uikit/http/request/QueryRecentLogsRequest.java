package com.netease.nim.uikit.http.request;

/**
 * Body of pageQueryRecentLogsApp: one sender's push logs, a page of limit entries, older than
 * createTimeStamp when it is set.
 */
public class QueryRecentLogsRequest {
    private String fromAccid;
    private int pageNo;
    /**
     * Boxed, so it stays null until set and prints null. Once set, it cannot be reset to null.
     */
    private Long createTimeStamp;
    /**
     * pageNo and limit stay 0 unless set.
     */
    private int limit;

    public void setFromAccid(String fromAccid) {
        this.fromAccid = fromAccid;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        return "QueryRecentLogsRequest{fromAccid='" + fromAccid + "', pageNo=" + pageNo
                + ", createTimeStamp=" + createTimeStamp + ", limit=" + limit + "}";
    }
}
