/*
 * Event carrying one message entity, whether it was selected, and a page number. Its fields are
 * public and mutable.
 */
package com.talnelin.nim.entity.event;

import com.netease.nim.uikit.common.vo.MessageEntity;

/**
 * 选择联系人页勾选变化，page 为 -1 时刷新本页列表
 */
public class ContactEvent {
    public MessageEntity messageEntity;
    public boolean isSelect;
    public int page;

    public ContactEvent(MessageEntity messageEntity, boolean isSelect, int page) {
        this.messageEntity = messageEntity;
        this.isSelect = isSelect;
        this.page = page;
    }
}
