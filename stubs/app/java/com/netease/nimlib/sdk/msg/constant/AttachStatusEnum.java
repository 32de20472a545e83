// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: attachment transfer state
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
