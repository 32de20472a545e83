/*
 * Carries a business record of ten string fields plus a forward count, keyed by business id and
 * waybill number, as a custom attachment with default type code 31. packData writes each field
 * under its own key, and parseData reads them back, leaving missing strings null and forwardCount
 * 0. Every string getter swaps null or empty for a default, so no string getter here returns null.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class XZProblemAttachment extends CustomAttachment {

    private String businessId;
    private String waybillNo;
    /**
     * A string here, so it is passed through as text with no numeric parsing.
     */
    private String typeCode;
    private String smallCode;
    private String smallName;
    private String acceptContent;
    private String msgRemark;
    private int forwardCount;
    private String customerTel;
    private String workStatus;
    private String completeOver;

    public XZProblemAttachment(int type) {
        super(type);
    }

    public XZProblemAttachment() {
        super(31);
    }

    /**
     * This is the only getter with a non-empty fallback: null or "" reads as "无", while the other
     * string getters fall back to "".
     */
    public String getAcceptContent() {
        return TextUtils.isEmpty(acceptContent) ? "无" : acceptContent;
    }

    public String getBusinessId() {
        return TextUtils.isEmpty(businessId) ? "" : businessId;
    }

    public String getCompleteOver() {
        return TextUtils.isEmpty(completeOver) ? "" : completeOver;
    }

    public String getCustomerTel() {
        return TextUtils.isEmpty(customerTel) ? "" : customerTel;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public String getMsgRemark() {
        return TextUtils.isEmpty(msgRemark) ? "" : msgRemark;
    }

    public String getSmallCode() {
        return TextUtils.isEmpty(smallCode) ? "" : smallCode;
    }

    public String getSmallName() {
        return TextUtils.isEmpty(smallName) ? "" : smallName;
    }

    public String getTypeCode() {
        return TextUtils.isEmpty(typeCode) ? "" : typeCode;
    }

    public String getWayBillNo() {
        return TextUtils.isEmpty(waybillNo) ? "" : waybillNo;
    }

    public String getWorkStatus() {
        return TextUtils.isEmpty(workStatus) ? "" : workStatus;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("businessId", businessId);
        // The JSON key is spelled "waybillNo" with a lower-case b, and parseData reads the same
        // key. The accessors are named getWayBillNo and setWayBillNo, so only the key spelling
        // matters for the packed data.
        data.put("waybillNo", waybillNo);
        data.put("typeCode", typeCode);
        data.put("smallCode", smallCode);
        data.put("smallName", smallName);
        data.put("acceptContent", acceptContent);
        data.put("msgRemark", msgRemark);
        // Written as a number, whereas every other value here is a string or null.
        data.put("forwardCount", forwardCount);
        data.put("customerTel", customerTel);
        data.put("workStatus", workStatus);
        data.put("completeOver", completeOver);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString yields null for absent keys; the defaults come from the getters, not from
        // parsing.
        businessId = data.getString("businessId");
        waybillNo = data.getString("waybillNo");
        typeCode = data.getString("typeCode");
        smallCode = data.getString("smallCode");
        smallName = data.getString("smallName");
        acceptContent = data.getString("acceptContent");
        msgRemark = data.getString("msgRemark");
        // getIntValue yields 0 when "forwardCount" is absent.
        forwardCount = data.getIntValue("forwardCount");
        customerTel = data.getString("customerTel");
        workStatus = data.getString("workStatus");
        completeOver = data.getString("completeOver");
    }

    public void setAcceptContent(String acceptContent) {
        this.acceptContent = acceptContent;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCompleteOver(String completeOver) {
        this.completeOver = completeOver;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setMsgRemark(String msgRemark) {
        this.msgRemark = msgRemark;
    }

    public void setSmallCode(String smallCode) {
        this.smallCode = smallCode;
    }

    public void setSmallName(String smallName) {
        this.smallName = smallName;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Stores into waybillNo even though the method name capitalises the B.
     */
    public void setWayBillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

}
