// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: session kinds
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team, SUPER_TEAM, System
}
