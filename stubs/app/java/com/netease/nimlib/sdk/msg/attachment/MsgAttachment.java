// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: message attachment
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
