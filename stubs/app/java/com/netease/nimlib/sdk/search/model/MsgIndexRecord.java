// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: a message found by the full-text search
package com.netease.nimlib.sdk.search.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.search.model.NIMIndexRecord;
import java.io.Serializable;
import java.util.List;

public class MsgIndexRecord implements Serializable {
    private final NIMIndexRecord record;
    private final IMMessage message;
    private final String query;
    private final List<RecordHitInfo> hitInfo;

    public MsgIndexRecord(NIMIndexRecord record, IMMessage message, String query, List<RecordHitInfo> hitInfo) {
        this.record = record;
        this.message = message;
        this.query = query;
        this.hitInfo = hitInfo;
    }

    public NIMIndexRecord getRecord() {
        return record;
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getSessionId() {
        return message.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return message.getSessionType();
    }

    public String getQuery() {
        return query;
    }

    public List<RecordHitInfo> getHitInfo() {
        return hitInfo;
    }

    public long getTime() {
        return record.time;
    }
}
