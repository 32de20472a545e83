/*
 * One calendar entry shown as a row in the widget list. fastjson can fill its public fields
 * directly or through the setters. The widget factory reads the title, both timestamps, the
 * address, sourceId and templateId; the other fields only carry data along.
 */
package com.talnelin.mdbh.main.deskwidget.bean;

public class WidgetItem {
    /**
     * May arrive as the literal string "null". The row renderer treats that the same as empty, and
     * otherwise shows only the text after the last hyphen.
     */
    public String address;
    /**
     * The widget does not read the string times; it formats the timestamps instead.
     */
    public String endTime;
    /**
     * Epoch milliseconds, formatted as HH:mm for the row and also placed in the detail URL.
     */
    public long endTimeStamp;
    public String feedbackStatus;
    public String feedbackStatusStr;
    public String meetingStatus;
    public String meetingStatusStr;
    /**
     * Together with templateId and the two timestamps, formatted into the item-detail URL that a
     * row's click intent carries.
     */
    public int sourceId;
    public int sourceType;
    public String startTime;
    /**
     * Epoch milliseconds. For example, a start at 09:30 local time and an end at 10:00 give the
     * row time 09:30-10:00.
     */
    public long startTimeStamp;
    public String templateId;
    public String title;
    public String virtualCalendarFlag;

    public String getAddress() {
        return address;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public String getFeedbackStatusStr() {
        return feedbackStatusStr;
    }

    public String getMeetingStatus() {
        return meetingStatus;
    }

    public String getMeetingStatusStr() {
        return meetingStatusStr;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public String getVirtualCalendarFlag() {
        return virtualCalendarFlag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public void setFeedbackStatusStr(String feedbackStatusStr) {
        this.feedbackStatusStr = feedbackStatusStr;
    }

    public void setMeetingStatus(String meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    public void setMeetingStatusStr(String meetingStatusStr) {
        this.meetingStatusStr = meetingStatusStr;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVirtualCalendarFlag(String virtualCalendarFlag) {
        this.virtualCalendarFlag = virtualCalendarFlag;
    }
}
