/*
 * Holds the reply of the scanner sign-in check and of the abnormal-record query (scanPersonCheck
 * and getAddRecord). It carries staff code and name, phone number and its last four digits,
 * outsourcing company, status, message, types and expiry time. Unlike most DTOs beside it, it does
 * not implement Serializable. toString renders most of the fields as JSON-style text.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class PersonCheckDto {

    private String expireTime;
    private String lastFourMobile;
    private String message;
    private String mobile;
    private String staffCode;
    private String staffName;
    /**
     * The numeric fields are wrapper types, so they stay null when a reply omits them. Their
     * setters take primitives, though, so a setter can never put null back.
     */
    private Integer empType;
    private Integer status;
    private Integer tempType;
    private Long outCompanyId;
    private String outCompanyName;

    public Integer getEmpType() {
        return empType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getLastFourMobile() {
        return lastFourMobile;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public Long getOutCompanyId() {
        return outCompanyId;
    }

    public String getOutCompanyName() {
        return outCompanyName;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public String getStaffName() {
        return staffName;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTempType() {
        return tempType;
    }

    /**
     * The int is autoboxed into the Integer field; setStatus and setTempType work the same way.
     */
    public void setEmpType(int empType) {
        this.empType = empType;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setLastFourMobile(String lastFourMobile) {
        this.lastFourMobile = lastFourMobile;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The long is autoboxed into the Long field.
     */
    public void setOutCompanyId(long outCompanyId) {
        this.outCompanyId = outCompanyId;
    }

    public void setOutCompanyName(String outCompanyName) {
        this.outCompanyName = outCompanyName;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }

    /**
     * Builds the text by hand in a fixed order and leaves out expireTime. String fields are
     * wrapped in quotes and numbers are not, so a null string prints as "null" in quotes and a
     * null number as a bare null. For example, status 1 and message ok start the output as
     * {"status":1,"message":"ok", …
     */
    @Override
    public String toString() {
        return "{" +
                "\"status\":" + status + "," +
                "\"message\":\"" + message + "\"," +
                "\"outCompanyId\":" + outCompanyId + "," +
                "\"outCompanyName\":\"" + outCompanyName + "\"," +
                "\"staffCode\":\"" + staffCode + "\"," +
                "\"staffName\":\"" + staffName + "\"," +
                "\"mobile\":\"" + mobile + "\"," +
                "\"lastFourMobile\":\"" + lastFourMobile + "\"," +
                "\"tempType\":" + tempType + "," +
                "\"empType\":" + empType +
                "}";
    }
}
