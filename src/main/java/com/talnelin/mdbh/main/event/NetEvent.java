package com.talnelin.mdbh.main.event;

/**
 * 网络状态事件（status非空时首页刷新实时件量）
 */
public class NetEvent {

    /**
     * May be null. A null status is not meant to trigger the refresh.
     */
    private final String status;

    public NetEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
