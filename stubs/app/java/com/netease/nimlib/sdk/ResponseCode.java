// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: result codes
package com.netease.nimlib.sdk;

public final class ResponseCode {
    public static final int RES_SUCCESS = 200;
    public static final int RES_EUIDPASS = 302;
    public static final int RES_FORBIDDEN = 403;
    public static final int RES_ENONEXIST = 404;
    public static final int RES_ETIMEOUT = 408;
    public static final int RES_EXCEPTION = 1000;

    private ResponseCode() {
    }
}
