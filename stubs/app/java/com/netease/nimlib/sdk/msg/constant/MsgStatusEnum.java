// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: message state
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread
}
