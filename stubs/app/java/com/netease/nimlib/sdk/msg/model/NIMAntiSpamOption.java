// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: server anti-spam options of a message
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
    public boolean enable = true;
    public String content;
}
