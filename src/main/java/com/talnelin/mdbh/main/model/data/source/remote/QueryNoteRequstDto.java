/*
 * Request body carrying one id string, set through its only setter.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 公告查询请求
 */
public class QueryNoteRequstDto {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
