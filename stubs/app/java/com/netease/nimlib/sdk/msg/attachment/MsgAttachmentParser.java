// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: turns a custom attachment's JSON back into an attachment
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
