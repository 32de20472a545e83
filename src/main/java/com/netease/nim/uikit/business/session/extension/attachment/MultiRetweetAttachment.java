package com.netease.nim.uikit.business.session.extension.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 合并转发的聊天记录。This version neither makes nor parses one (its chat holder is not in the
 * build); the forward dialog only tells it by its type.
 */
public class MultiRetweetAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
