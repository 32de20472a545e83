/*
 * Holds a list of QueryNoteItem entries as a serializable response body; the setter stores the
 * given list reference as is, and the getter returns that same reference.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

/*
 * 类似记事本
 */
public class QueryNoteResponseDto implements Serializable {
    private static final long serialVersionUID = -3732033042512278635L;
    private List<QueryNoteItem> noteList;

    public List<QueryNoteItem> getNoteList() {
        return noteList;
    }

    public void setNoteList(List<QueryNoteItem> noteList) {
        this.noteList = noteList;
    }

}
