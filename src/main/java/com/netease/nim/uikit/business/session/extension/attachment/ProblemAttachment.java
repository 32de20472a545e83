/*
 * Carries a problem-shipment record as a CustomAttachment: waybill, problem categories, duty and
 * station details, sender and receiver contacts, a claim amount and two int type flags. packData
 * copies every field into a JSONObject, and parseData reads each key back into its field. Nine
 * keys come from the KEY_ constants and the rest are literal keys equal to the field names.
 * Strings are read with getString, so a missing key gives null, while the two ints are read with
 * getIntValue, so a missing key gives 0. Getters and setters return and store values as they are,
 * with no empty-string fallback.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 问题件消息
 */
public class ProblemAttachment extends CustomAttachment {

    /**
     * packData and parseData both use each KEY_ constant, so one edit changes a key on both sides.
     * The fields after problemCategory use string literals, which must be edited in both methods
     * together.
     */
    private static final String KEY_REPORT = "reportDot";
    private static final String KEY_WAYBILL = "waybillNo";
    private static final String KEY_PRO_DES = "problemDescribe";
    private static final String KEY_PRO_TYPE = "problemAttachmentType";
    private static final String KEY_PRO_BIG = "problemBigCategory";
    private static final String KEY_PRO_SMALL = "problemSmallCategory";
    private static final String KEY_USER_CODE = "createUserCode";
    private static final String KEY_ROUTER_TYPE = "routerType";
    private static final String KEY_PRO_CATE = "problemCategory";
    /**
     * 维度
     */
    private String reportDot;
    /**
     * 单号
     */
    private String waybillNo;
    /**
     * 问题描述
     */
    private String problemDescribe;
    /**
     * Read with getIntValue, so a payload without this key parses to 0, the same as the field
     * default.
     */
    private int problemAttachmentType;
    /**
     * problemBigCategory and problemSmallCategory are packed under KEY_PRO_BIG and KEY_PRO_SMALL,
     * whose text matches the field names.
     */
    private String problemBigCategory;
    private String problemSmallCategory;
    /**
     * Stored under KEY_USER_CODE; like the other strings, it is null after parsing when the key is
     * missing.
     */
    private String createUserCode;
    /**
     * 问题类型
     */
    private String routerType;
    /**
     * Packed under KEY_PRO_CATE and held apart from the big and small categories; nothing here
     * checks that the three agree.
     */
    private String problemCategory;
    /**
     * complainContent is the first field with no KEY_ constant. From here on, packData and
     * parseData use the literal field name as the key.
     */
    private String complainContent;
    /**
     * 责任网点编码
     */
    private String dutyDotCode;
    /**
     * 责任网点名称
     */
    private String dutyDotName;
    /**
     * userName and userTel travel under literal keys and are copied with no format check, so any
     * string, null included, comes back unchanged after a round trip.
     */
    private String userName;
    private String userTel;

    /**
     * 扩展字段
     */
    private String ext;

    /**
     * 是否asr图片消息，0，否，1，是
     */
    private int attachmentType = 0;
    /**
     * 申诉日期
     */
    private String applyDate;
    /**
     * 寄件网点
     */
    private String sendStationName;
    /**
     * 申诉网点
     */
    private String applyStationName;
    /**
     * 申诉网点code
     */
    private String applyStationCode;
    /**
     * 寄件网点code
     */
    private String sendStationCode;

    /**
     * 寄件人
     */
    private String senderName;
    /**
     * 寄件人电话
     */
    private String senderPhone;
    /**
     * 收件人
     */
    private String receiverName;
    /**
     * 收件人电话
     */
    private String receiverPhone;

    /**
     * 申请索赔金额
     */
    private String claimAmount;
    /**
     * 理赔id
     */
    private String noWorryId;

    /**
     * Lets the caller choose the type code; it is the only constructor, so every instance is built
     * with an explicit type.
     */
    public ProblemAttachment(int type) {
        super(type);
    }

    /**
     * Plain accessors return the stored value, so any string field may be null after parsing a
     * payload that lacks its key.
     */
    public String getApplyDate() {
        return applyDate;
    }

    public String getApplyStationCode() {
        return applyStationCode;
    }

    public String getApplyStationName() {
        return applyStationName;
    }

    /**
     * Holds whatever int was set or parsed; the field comment documents 0 and 1, but no code here
     * limits the value to them.
     */
    public int getAttachmentType() {
        return attachmentType;
    }

    /**
     * The claim amount is kept as a string, so it round-trips through JSON with no numeric
     * conversion or rounding.
     */
    public String getClaimAmount() {
        return claimAmount;
    }

    public String getComplainContent() {
        return complainContent;
    }

    public String getCreateUserCode() {
        return createUserCode;
    }

    public String getDutyDotCode() {
        return dutyDotCode;
    }

    public String getDutyDotName() {
        return dutyDotName;
    }

    public String getExt() {
        return ext;
    }

    public String getNoWorryId() {
        return noWorryId;
    }

    public int getProblemAttachmentType() {
        return problemAttachmentType;
    }

    public String getProblemBigCategory() {
        return problemBigCategory;
    }

    public String getProblemCategory() {
        return problemCategory;
    }

    public String getProblemDescribe() {
        return problemDescribe;
    }

    public String getProblemSmallCategory() {
        return problemSmallCategory;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReportDot() {
        return reportDot;
    }

    public String getRouterType() {
        return routerType;
    }

    public String getSendStationCode() {
        return sendStationCode;
    }

    public String getSendStationName() {
        return sendStationName;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    @Override
    protected JSONObject packData() {
        // The order of these puts does not matter to parseData, which looks each key up by name.
        JSONObject data = new JSONObject();
        data.put(KEY_REPORT, reportDot);
        data.put(KEY_WAYBILL, waybillNo);
        data.put(KEY_PRO_DES, problemDescribe);
        // The two int fields go into the JSONObject as numbers; every other field goes in as a
        // string or null.
        data.put(KEY_PRO_TYPE, problemAttachmentType);
        data.put(KEY_PRO_BIG, problemBigCategory);
        data.put(KEY_PRO_SMALL, problemSmallCategory);
        data.put(KEY_USER_CODE, createUserCode);
        data.put(KEY_ROUTER_TYPE, routerType);
        data.put(KEY_PRO_CATE, problemCategory);
        data.put("complainContent", complainContent);
        data.put("dutyDotCode", dutyDotCode);
        data.put("dutyDotName", dutyDotName);
        data.put("userName", userName);
        data.put("userTel", userTel);
        data.put("ext", ext);
        data.put("attachmentType", attachmentType);
        data.put("applyDate", applyDate);
        data.put("sendStationName", sendStationName);
        data.put("applyStationCode", applyStationCode);
        data.put("applyStationName", applyStationName);
        data.put("sendStationCode", sendStationCode);
        data.put("senderName", senderName);
        data.put("senderPhone", senderPhone);
        data.put("receiverName", receiverName);
        data.put("receiverPhone", receiverPhone);
        data.put("claimAmount", claimAmount);
        data.put("noWorryId", noWorryId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each read stands alone, so a payload missing any subset of keys still parses. Missing
        // strings become null and missing ints become 0.
        reportDot = data.getString(KEY_REPORT);
        waybillNo = data.getString(KEY_WAYBILL);
        problemDescribe = data.getString(KEY_PRO_DES);
        // getIntValue also accepts a numeric string, so "2" yields 2.
        problemAttachmentType = data.getIntValue(KEY_PRO_TYPE);
        problemBigCategory = data.getString(KEY_PRO_BIG);
        problemSmallCategory = data.getString(KEY_PRO_SMALL);
        createUserCode = data.getString(KEY_USER_CODE);
        routerType = data.getString(KEY_ROUTER_TYPE);
        problemCategory = data.getString(KEY_PRO_CATE);
        complainContent = data.getString("complainContent");
        dutyDotCode = data.getString("dutyDotCode");
        dutyDotName = data.getString("dutyDotName");
        userName = data.getString("userName");
        userTel = data.getString("userTel");
        // ext is a single string, so any structured extension data must already be encoded as text
        // by whoever sets it.
        ext = data.getString("ext");
        // getIntValue returns 0 for an absent attachmentType, matching the field default 0.
        attachmentType = data.getIntValue("attachmentType");
        applyDate = data.getString("applyDate");
        sendStationName = data.getString("sendStationName");
        applyStationCode = data.getString("applyStationCode");
        applyStationName = data.getString("applyStationName");
        sendStationCode = data.getString("sendStationCode");
        senderName = data.getString("senderName");
        senderPhone = data.getString("senderPhone");
        receiverName = data.getString("receiverName");
        receiverPhone = data.getString("receiverPhone");
        claimAmount = data.getString("claimAmount");
        // Read as a string even if the payload holds a number, since getString converts the value
        // to its text form.
        noWorryId = data.getString("noWorryId");
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setApplyStationCode(String applyStationCode) {
        this.applyStationCode = applyStationCode;
    }

    public void setApplyStationName(String applyStationName) {
        this.applyStationName = applyStationName;
    }

    /**
     * Setters do no validation; packData writes whatever they stored.
     */
    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setClaimAmount(String claimAmount) {
        this.claimAmount = claimAmount;
    }

    public void setComplainContent(String complainContent) {
        this.complainContent = complainContent;
    }

    public void setCreateUserCode(String createUserCode) {
        this.createUserCode = createUserCode;
    }

    public void setDutyDotCode(String dutyDotCode) {
        this.dutyDotCode = dutyDotCode;
    }

    public void setDutyDotName(String dutyDotName) {
        this.dutyDotName = dutyDotName;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setNoWorryId(String noWorryId) {
        this.noWorryId = noWorryId;
    }

    public void setProblemAttachmentType(int problemAttachmentType) {
        this.problemAttachmentType = problemAttachmentType;
    }

    public void setProblemBigCategory(String problemBigCategory) {
        this.problemBigCategory = problemBigCategory;
    }

    public void setProblemCategory(String problemCategory) {
        this.problemCategory = problemCategory;
    }

    public void setProblemDescribe(String problemDescribe) {
        this.problemDescribe = problemDescribe;
    }

    public void setProblemSmallCategory(String problemSmallCategory) {
        this.problemSmallCategory = problemSmallCategory;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReportDot(String reportDot) {
        this.reportDot = reportDot;
    }

    public void setRouterType(String routerType) {
        this.routerType = routerType;
    }

    public void setSendStationCode(String sendStationCode) {
        this.sendStationCode = sendStationCode;
    }

    public void setSendStationName(String sendStationName) {
        this.sendStationName = sendStationName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
