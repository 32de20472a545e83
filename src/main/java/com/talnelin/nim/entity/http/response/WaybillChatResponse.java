/*
 * Response whose only mapped field is data.userlist, a list of strings naming the members for a
 * waybill team.
 */
package com.talnelin.nim.entity.http.response;

import java.util.List;

/**
 * 运单建群成员接口的返回
 */
public class WaybillChatResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> userlist;

        public List<String> getUserlist() {
            return userlist;
        }
    }
}
