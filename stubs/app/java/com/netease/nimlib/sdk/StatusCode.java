// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: login state of the client
package com.netease.nimlib.sdk;

public enum StatusCode {
    /**
     * There are fewer states here than in the SDK's StatusCode, which also has NET_BROKEN and
     * others.
     */
    UNLOGIN, LOGINING, LOGINED, PWD_ERROR, KICKOUT
}
