// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: full-text search
// over the text messages the logged-in account can see.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.search.model.RecordHitInfo;
import com.netease.nimlib.search.model.NIMIndexRecord;
import java.util.ArrayList;
import java.util.List;

public class LuceneServiceImpl implements LuceneService {
    @Override
    public List<MsgIndexRecord> searchSessionBlock(String query, SessionTypeEnum sessionType, String sessionId) {
        List<MsgIndexRecord> result = new ArrayList<>();
        String me = NimServer.get().clientAccount();
        if (me == null || query == null || query.isEmpty()) {
            return result;
        }
        for (MessageImpl message : NimServer.get().visible(me)) {
            String text = message.getContent();
            if (message.getMsgType() != MsgTypeEnum.text || text == null) {
                continue;
            }
            if (sessionId != null && (message.getSessionType() != sessionType || !sessionId.equals(NimServer.sessionIdFor(message, me)))) {
                continue;
            }
            List<RecordHitInfo> hits = new ArrayList<>();
            for (int at = text.indexOf(query); at >= 0; at = text.indexOf(query, at + query.length())) {
                hits.add(new RecordHitInfo(at, at + query.length()));
            }
            if (!hits.isEmpty()) {
                NIMIndexRecord record = new NIMIndexRecord(message.getServerId(),
                        NimServer.key(message.getSessionType(), NimServer.sessionIdFor(message, me)), text, message.getTime());
                result.add(0, new MsgIndexRecord(record, message, query, hits));
            }
        }
        return result;
    }
}
