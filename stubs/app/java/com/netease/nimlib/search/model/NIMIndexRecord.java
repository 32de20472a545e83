// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: one full-text index row
package com.netease.nimlib.search.model;

import java.io.Serializable;

public class NIMIndexRecord implements Serializable {
    public long id;
    public String session;
    public String content;
    public long time;
    /** Messages this row stands for: each row of this stand-in is one message. */
    public int count = 1;

    public NIMIndexRecord(long id, String session, String content, long time) {
        this.id = id;
        this.session = session;
        this.content = content;
        this.time = time;
    }
}
