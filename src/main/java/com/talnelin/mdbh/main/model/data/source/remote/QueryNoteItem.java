/*
 * Notice entry with name, content and creation time as strings; getters only, so values come from
 * deserialization.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 公告项
 */
public class QueryNoteItem {

    private String noteName;
    private String noteContent;
    private String createTime;

    public String getNoteName() {
        return noteName;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public String getCreateTime() {
        return createTime;
    }
}
