/*
 * Func1 step for an rx pipeline that passes each incoming MessageEntity, together with the one
 * captured at construction, to ContactsActivity.access$5700 and then returns the incoming entity
 * unchanged.
 */
package com.talnelin.nim.view.activity;

import com.netease.nim.uikit.common.vo.MessageEntity;

import rx.functions.Func1;

public final class MessageEntityFunc implements Func1 {
    public final MessageEntity messageEntity;

    public MessageEntityFunc(MessageEntity messageEntity) {
        this.messageEntity = messageEntity;
    }

    @Override
    public final Object call(Object obj) {
        MessageEntity entity = (MessageEntity) obj;
        ContactsActivity.access$5700(this.messageEntity, entity);
        return entity;
    }
}
