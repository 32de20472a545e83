package com.talnelin.mdbh.main.entity;

/**
 * H5发起单聊：对方工号和运单号
 */
public class H5OrgInfo {
    /**
     * Getters only. Both fields stay null when absent from the parsed data.
     */
    private String userCode;
    private String wayBill;

    public String getUserCode() {
        return userCode;
    }

    public String getWayBill() {
        return wayBill;
    }
}
