/*
 * Inner payload of the station phone lookup, holding the found CheckTelResponseInfo entries as one
 * list.
 */
package com.talnelin.nim.entity.http.response;

import com.talnelin.nim.entity.bean.CheckTelResponseInfo;

import java.util.List;

/**
 * 网点电话查询结果
 */
public class CheckTelResponse {
    private List<CheckTelResponseInfo> data;

    public List<CheckTelResponseInfo> getData() {
        return data;
    }
}
