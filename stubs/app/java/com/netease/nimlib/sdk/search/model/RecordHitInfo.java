// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: where a search query hit a message's text
package com.netease.nimlib.sdk.search.model;

import java.io.Serializable;

public class RecordHitInfo implements Serializable {
    public int start;
    public int end;

    public RecordHitInfo(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
