package com.talnelin.mdbh.main.nim.mixpush;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.HashMap;
import java.util.Map;

/**
 * Push text and payload of the messages the chat screens send: the SDK's own text, and the
 * session in the payload so a tap on the push can open it.
 */
public class DemoPushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        // The session type is stored as the enum constant's name, so the reader must map it back
        // with the same spelling.
        payload.put("sessionType", message.getSessionType().name());
        // Both values come from the message. A null message throws here.
        payload.put("sessionID", message.getSessionId());
        return payload;
    }
}
