// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: direction of a history query from its anchor
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
