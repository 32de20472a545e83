/*
 * Search request holding one keyword string, set only through setKeyword.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 网点模糊搜索请求
 */
public class RequestOrgSearch {

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
