/*
 * Request body shared by the menu queries in IMDBHApi, such as queryFirstPageMenu and
 * queryAllDataModel.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class QueryMenuRequstDto implements Serializable {

    private static final long serialVersionUID = 262824207914385455L;
    /**
     * Null unless set.
     */
    private String parentMenuId;

    public String getParentMenuId() {
        return parentMenuId;
    }

    public void setParentMenuId(String parentMenuId) {
        this.parentMenuId = parentMenuId;
    }

}
