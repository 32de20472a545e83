/*
 * Checkbox change event with public fields set once: the entity, its new checked state, and page
 * naming the list that sent it.
 */
package com.talnelin.nim.entity.event;

import com.netease.nim.uikit.common.vo.MessageEntity;

/**
 * 搜索页/最近联系人列表勾选变化，page 标明发出事件的列表
 */
public class ContactMsgEvent {
    public MessageEntity messageEntity;
    public boolean isSelect;
    public int page;

    public ContactMsgEvent(MessageEntity messageEntity, boolean isSelect, int page) {
        this.messageEntity = messageEntity;
        this.isSelect = isSelect;
        this.page = page;
    }
}
