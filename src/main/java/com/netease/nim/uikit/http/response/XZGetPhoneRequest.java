/*
 * Built with setters only; having no getters, its fields are read only by reflection-based
 * serialization, and any field never set stays null in the request.
 */
package com.netease.nim.uikit.http.response;

/**
 * Body of the virtual-number query for a problem order's customer (v1/im/inner/queryByWaybillNo).
 */
public class XZGetPhoneRequest {
    private String msgId;
    private String empNo;
    private String waybillNo;
    private String clientIp;
    private String userAgent;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
