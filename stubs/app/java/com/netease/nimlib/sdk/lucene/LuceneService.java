// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: full-text search of the local history
package com.netease.nimlib.sdk.lucene;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import java.util.List;

public interface LuceneService {
    List<MsgIndexRecord> searchSessionBlock(String query, SessionTypeEnum sessionType, String sessionId);
}
