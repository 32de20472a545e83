/*
 * Request body built through setters only: switchOpen true turns the team's robot on, false turns
 * it off.
 */
package com.talnelin.nim.entity.http.request;

/**
 * 智能客服开关（v1/im/app/smartCustom/switch）：群的机器人开或关
 */
public class RobotSwitchRequest {
    private boolean switchOpen;
    private String tid;

    public void setSwitchOpen(boolean switchOpen) {
        this.switchOpen = switchOpen;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
