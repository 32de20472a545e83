// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): a merged
// forward: the session the messages came from, the first four as "sender: message" for the card, and
// the messages themselves ([{"nick","content","time"}], oldest first).
package com.netease.nim.uikit.business.session.extension.attachment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class MultiRetweetAttachment extends CustomAttachment {
    /** Custom type 33: after the app's own custom messages. */
    public static final int TYPE = 33;

    private String sessionName;
    private final String[] senders = new String[4];
    private final String[] messages = new String[4];
    private JSONArray records;

    public MultiRetweetAttachment() {
        super(TYPE);
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getSender1() {
        return senders[0];
    }

    public String getSender2() {
        return senders[1];
    }

    public String getSender3() {
        return senders[2];
    }

    public String getSender4() {
        return senders[3];
    }

    public String getMessage1() {
        return messages[0];
    }

    public String getMessage2() {
        return messages[1];
    }

    public String getMessage3() {
        return messages[2];
    }

    public String getMessage4() {
        return messages[3];
    }

    /** The forwarded messages. */
    public JSONArray getRecords() {
        return records == null ? new JSONArray() : records;
    }

    @Override
    protected void parseData(JSONObject data) {
        sessionName = data.getString("sessionName");
        for (int i = 0; i < 4; i++) {
            senders[i] = data.getString("sender" + (i + 1));
            messages[i] = data.getString("message" + (i + 1));
        }
        records = data.getJSONArray("messages");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("sessionName", sessionName);
        for (int i = 0; i < 4; i++) {
            data.put("sender" + (i + 1), senders[i]);
            data.put("message" + (i + 1), messages[i]);
        }
        data.put("messages", records);
        return data;
    }
}
