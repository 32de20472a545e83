/*
 * Response of the keyword search: data keeps users and stations in two separate lists, both typed
 * as UserStationBean, so one item type serves both kinds of hit.
 */
package com.talnelin.nim.entity.http.response;

import com.talnelin.nim.entity.bean.UserStationBean;

import java.util.List;

/**
 * 按关键字查联系人和网点（v2/netease/getUserOrStationForApp）的应答
 */
public class UserStationResultResponse {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Payload keeping user hits and station hits apart in userList and stationList.
     */
    public static class DataBean {
        private List<UserStationBean> userList;
        private List<UserStationBean> stationList;

        public List<UserStationBean> getUserList() {
            return userList;
        }

        public List<UserStationBean> getStationList() {
            return stationList;
        }
    }
}
