/*
 * Carries the MessageEntity of the contact clicked in a single-choice search result to whoever
 * receives the event.
 */
package com.talnelin.nim.entity.event;

import com.netease.nim.uikit.common.vo.MessageEntity;

/**
 * 搜索结果单选点击的联系人
 */
public class ContactItemClickEvent {
    private MessageEntity position;

    public ContactItemClickEvent(MessageEntity position) {
        this.position = position;
    }

    public MessageEntity getPosition() {
        return position;
    }
}
