// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: outcome of a call
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success, Missed, Rejected, Canceled
}
