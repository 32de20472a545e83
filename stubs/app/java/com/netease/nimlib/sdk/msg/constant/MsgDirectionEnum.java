// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: direction of a message seen from the logged-in account
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
