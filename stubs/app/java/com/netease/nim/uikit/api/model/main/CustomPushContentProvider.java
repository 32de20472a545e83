// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): push text and payload of the messages a chat screen sends
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.Map;

public interface CustomPushContentProvider {
    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
