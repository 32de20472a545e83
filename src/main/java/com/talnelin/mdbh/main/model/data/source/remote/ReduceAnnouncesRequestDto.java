/*
 * Serializable request that holds four string fields (offset, page, section code and user code)
 * and exposes six public string constants. No method here reads or checks those constants.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

/**
 * 公告通知
 */

public class ReduceAnnouncesRequestDto implements Serializable {
    /**
     * The three literals are opaque values that no code in this class interprets; they are only
     * published for callers to use.
     */
    public static final String ACTION_ANNOUNCE_RELEASE = "Je6ukEKO";
    public static final String ACTION_MANAGER_RELEASE = "FiXGUw5e";
    public static final String ACTION_REAL_DYNAMIC_RELEASE = "q7uAOtJw";

    /**
     * This second group of three constants is also unused inside this class. Because sectionCode
     * is a free String, nothing here forces it to be one of these values.
     */
    public static final String ACTION_ANNOUNCE = "sec89V4nWKm";//公告发布
    public static final String ACTION_MANAGER = "sectcQ5SXUm";//管理员动态
    public static final String ACTION_REAL_DYNAMIC = "sec0d8xUJua";//实时动态
    /**
     * Paging values are held as strings, so any numeric conversion or range check has to happen
     * before they are set.
     */
    private String offset;
    private String page;
    private String sectionCode;

    private String userCode;

    public String getOffset() {
        return offset;
    }

    public String getPage() {
        return page;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
