/*
 * Holds one list item made of accepted content, paired code and name fields, ids, forward and
 * report times, a waybill number and three int status fields. It implements Serializable and has
 * no setters, so its values come only from outside these members. Each String getter returns a
 * fallback literal whenever StringUtil.isStringValid rejects the stored value.
 */
package com.netease.nim.uikit.http.response;

import com.talnelin.common.util.StringUtil;

import java.io.Serializable;

public class XZListBean implements Serializable {
    /**
     * Unlike the other text fields, this one falls back to a fixed non-empty placeholder instead
     * of "", so a rejected value still shows some text.
     */
    private String acceptContent;
    private String bigCode;
    private String bigName;
    private String businessId;
    private String forwardTime;
    private String longForwardTime;
    private String longReportTime;
    private String msgId;
    /**
     * The int fields receipt, typeCode and workStatus have no fallback. When never set they read
     * as 0, which callers cannot tell apart from an explicit 0.
     */
    private int receipt;
    private String reportTime;
    private String smallCode;
    private String smallName;
    private int typeCode;
    private String wayBillNo;
    private int workStatus;

    public String getAcceptContent() {
        return StringUtil.isStringValid(acceptContent) ? acceptContent : "无";
    }

    public String getBigCode() {
        return StringUtil.isStringValid(bigCode) ? bigCode : "";
    }

    public String getBigName() {
        return StringUtil.isStringValid(bigName) ? bigName : "";
    }

    public String getBusinessId() {
        return StringUtil.isStringValid(businessId) ? businessId : "";
    }

    public String getForwardTime() {
        return StringUtil.isStringValid(forwardTime) ? forwardTime : "";
    }

    public String getLongForwardTime() {
        return StringUtil.isStringValid(longForwardTime) ? longForwardTime : "";
    }

    public String getLongReportTime() {
        return StringUtil.isStringValid(longReportTime) ? longReportTime : "";
    }

    public String getMsgId() {
        return StringUtil.isStringValid(msgId) ? msgId : "";
    }

    public int getReceipt() {
        return receipt;
    }

    public String getReportTime() {
        return StringUtil.isStringValid(reportTime) ? reportTime : "";
    }

    public String getSmallCode() {
        return StringUtil.isStringValid(smallCode) ? smallCode : "";
    }

    public String getSmallName() {
        return StringUtil.isStringValid(smallName) ? smallName : "";
    }

    public int getTypeCode() {
        return typeCode;
    }

    public String getWayBillNo() {
        return StringUtil.isStringValid(wayBillNo) ? wayBillNo : "";
    }

    public int getWorkStatus() {
        return workStatus;
    }
}
