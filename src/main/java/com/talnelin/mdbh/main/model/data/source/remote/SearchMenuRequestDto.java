/*
 * Carries a menu search request made of an employee ID and a search text, both Strings.
 * Implementing Serializable lets it be written with Java serialization, for example as a Bundle
 * extra.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class SearchMenuRequestDto implements Serializable {

    private String employeeId;
    private String likeSearchParam;

    public String getEmployeeId() {
        return employeeId;
    }

    public String getLikeSearchParam() {
        return likeSearchParam;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setLikeSearchParam(String likeSearchParam) {
        this.likeSearchParam = likeSearchParam;
    }
}
