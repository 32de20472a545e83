// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: team kinds
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
