// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: message types
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, video, location, file, avchat, notification, tip, robot, custom
}
