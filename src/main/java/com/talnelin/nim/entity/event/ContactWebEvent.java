/*
 * Event with a single flag, isSelect, set once at construction.
 */
package com.talnelin.nim.entity.event;

/**
 * 网页选人结束后通知选择页刷新
 */
public class ContactWebEvent {
    public boolean isSelect;

    public ContactWebEvent(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
