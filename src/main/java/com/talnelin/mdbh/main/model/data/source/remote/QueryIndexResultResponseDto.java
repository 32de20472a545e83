/*
 * Response body that wraps the list of indicator result rows.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

public class QueryIndexResultResponseDto implements Serializable {

    private static final long serialVersionUID = 5771139256057543955L;

    /**
     * Null until it is set or decoded; the getter and setter share the list rather than copying
     * it.
     */
    private List<QueryIndexResultItem> indexResultsList;


    public List<QueryIndexResultItem > getIndexResultsList() {
        return indexResultsList;
    }

    public void setIndexResultsList(List<QueryIndexResultItem>  indexResultsList) {
        this.indexResultsList = indexResultsList;
    }
}
