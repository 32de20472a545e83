// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: state of a system message
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init, passed, declined, ignored, expired
}
