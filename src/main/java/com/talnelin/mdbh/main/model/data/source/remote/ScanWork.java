/*
 * Holds the values of a scan sign-in: who signs in (JWT, organization, staff code, name and
 * mobile), which schedule and area apply, the time window, and several codes. Numeric fields are
 * boxed Integer and Long so they can stay null, yet most of their getters and setters use
 * primitive int and long. Setting and then getting a value round-trips normally. A primitive
 * getter on a field that was never set unboxes null and throws NullPointerException.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class ScanWork {
//当前用户JWT
    private String jwtToken;
//    当前用户机构码
    private String orgCode;
//当前用户工号
    private String staffCode;
    private String groupUnique;
//当前用户姓名
    private String staffName;
//当前用户手机号
    private String  mobile;
//用户手机号后四位（拉取二维码中取）
    private String lastFourMobile;
//0寄件园区；1到件园区；2全部
    private Integer areaCode;
//人员类型
    private Integer empType;
//最晚签到上班时间（格式为：yyyy-MM-dd HH:mm:ss）
    private String endTime;
//班次排班日期（扫码签到时，若为前日，则传前日的日期，格式为yyyy-MM-dd）
    private String scheduleDate;
//调度班次
    private Integer scheduleType;
//最早签到时间
    private String startTime;
    private String expireTime;
    private Integer inOutFlag;
// 签到枚举值
    private Integer tempType;
//签到ID
    private Long moduleAdvanceScheduleDetailId;
    private String postCode;
    private String outCompanyName;
    private Long outCompanyId;
    private String postName;

    /**
     * Unboxes areaCode; per the field note, 0, 1 and 2 select the sending area, the arriving area
     * or both, and a null value throws NullPointerException.
     */
    public int getAreaCode() {
        return areaCode;
    }

    /**
     * Unlike most numeric getters here, this returns the Integer itself, so an unset empType comes
     * back as null instead of throwing.
     */
    public Integer getEmpType() {
        return empType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getGroupUnique() {
        return groupUnique;
    }

    /**
     * Unboxes inOutFlag, so the field must be set first; a null value throws NullPointerException.
     */
    public int getInOutFlag() {
        return inOutFlag;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public String getLastFourMobile() {
        return lastFourMobile;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns the boxed Long, so a null value is passed through as null.
     */
    public Long getModuleAdvanceScheduleDetailId() {
        return moduleAdvanceScheduleDetailId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    /**
     * Unboxes outCompanyId to long; an unset value throws NullPointerException rather than
     * returning 0.
     */
    public long getOutCompanyId() {
        return outCompanyId;
    }

    public String getOutCompanyName() {
        return outCompanyName;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getPostName() {
        return postName;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    /**
     * Unboxes scheduleType; a null value throws NullPointerException.
     */
    public int getScheduleType() {
        return scheduleType;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Unboxes tempType; a null value throws NullPointerException.
     */
    public int getTempType() {
        return tempType;
    }

    /**
     * Autoboxes the int, so after this call areaCode is never null.
     */
    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public void setEmpType(int empType) {
        this.empType = empType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setGroupUnique(String groupUnique) {
        this.groupUnique = groupUnique;
    }

    public void setInOutFlag(int inOutFlag) {
        this.inOutFlag = inOutFlag;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public void setLastFourMobile(String lastFourMobile) {
        this.lastFourMobile = lastFourMobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Takes a Long and may store null, unlike the primitive setters around it.
     */
    public void setModuleAdvanceScheduleDetailId(Long moduleAdvanceScheduleDetailId) {
        this.moduleAdvanceScheduleDetailId = moduleAdvanceScheduleDetailId;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**
     * Autoboxes the long, so after this call outCompanyId is never null and getOutCompanyId
     * returns it.
     */
    public void setOutCompanyId(long outCompanyId) {
        this.outCompanyId = outCompanyId;
    }

    public void setOutCompanyName(String outCompanyName) {
        this.outCompanyName = outCompanyName;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }
}
