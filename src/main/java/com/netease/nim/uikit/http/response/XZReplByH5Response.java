/*
 * Holds one problem-order reply as a plain data object. Business id, type code, waybill number and
 * template can be set from code. All other fields have only getters, so they keep whatever was put
 * into them when the object was filled. Text fields and imageList are null when never set.
 */
package com.netease.nim.uikit.http.response;

import java.util.ArrayList;

/**
 * A problem-order reply as the reply page (or the receive button) reports it: the order, the reply
 * template and text with its pictures, who answered whom, and the session the reply goes to
 * (sessionType 0 P2P, else team).
 */
public class XZReplByH5Response {
    private String businessId;
    /**
     * A primitive, so it reads as 0 when never set.
     */
    private int typeCode;
    private String wayBillNo;
    private String template;
    private String msgContent;
    private ArrayList<String> imageList;
    private String sessionId;
    /**
     * A primitive defaulting to 0, so a reply that never sets it is treated as a P2P session.
     */
    private int sessionType;
    private String operator;
    private String receiver;
    private String smallName;
    private String forwardContent;
    private String msgRemark;
    /**
     * Kept as text, not as a boolean, so callers must compare its string value.
     */
    private String completeOver;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public String getWayBillNo() {
        return wayBillNo;
    }

    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public String getOperator() {
        return operator;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSmallName() {
        return smallName;
    }

    public String getForwardContent() {
        return forwardContent;
    }

    public String getMsgRemark() {
        return msgRemark;
    }

    public String getCompleteOver() {
        return completeOver;
    }
}
