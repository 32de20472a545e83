// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: call kinds
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO, VIDEO
}
