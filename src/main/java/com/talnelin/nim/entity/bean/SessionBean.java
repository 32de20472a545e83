/*
 * Holds parameters parsed from H5. It has no setters and no constructor that sets them, so the
 * fields stay null unless filled reflectively, as a JSON parser does.
 */
package com.talnelin.nim.entity.bean;

/**
 * H5 打开会话时传来的参数
 */
public class SessionBean {
    private String wayBill;
    private String orgCode;
    private String orgName;
    private String empCode;
    private String userCode;

    public String getWayBill() {
        return wayBill;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getUserCode() {
        return userCode;
    }
}
