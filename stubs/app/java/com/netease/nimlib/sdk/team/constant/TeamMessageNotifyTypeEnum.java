// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: team message notification setting
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Manager, Mute
}
