/*
 * Holds two counters, a calendar count and a task count, read and written through plain accessors;
 * both start at 0.
 */
package com.talnelin.mdbh.main.workcard.bean;

public class WorkCountInfo {

    private int calendarCount = 0;
    private int taskCount = 0;


    public int getCalendarCount() {
        return calendarCount;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setCalendarCount(int calendarCount) {
        this.calendarCount = calendarCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }
}
