/*
 * Request body filled only through setters; pageNum and pageSize are strings, so callers pass the
 * page number and size as text.
 */
package com.talnelin.nim.entity.http.request;

/**
 * 分页查网点下的人员
 */
public class Station4UserRequest {
    private String value;
    private String pageNum;
    private String pageSize;

    public void setValue(String value) {
        this.value = value;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
