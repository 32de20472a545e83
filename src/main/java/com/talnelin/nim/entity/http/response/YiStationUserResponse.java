/*
 * Response data wrapping one YiStationUserResp page under yizhanList.
 */
package com.talnelin.nim.entity.http.response;

/**
 * 驿站人员搜索（v1/im/pushlog/search/yzuserApp）的应答数据：一页人员
 */
public class YiStationUserResponse {
    private YiStationUserResp yizhanList;

    public YiStationUserResp getYizhanList() {
        return yizhanList;
    }
}
