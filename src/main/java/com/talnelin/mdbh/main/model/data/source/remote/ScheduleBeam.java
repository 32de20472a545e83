/*
 * Carries one scanned string, fixed at construction since no setter exists.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 扫码打卡：扫到的内容，经EventBus交给H5
 */
public class ScheduleBeam {
    private String msg;

    public ScheduleBeam(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
