/*
 * One page of station staff, read only: list holds the items, each with account, name, role and
 * station name.
 */
package com.talnelin.nim.entity.http.response;

import java.util.List;

/**
 * 一页驿站人员
 */
public class YiStationUserResp {
    /**
     * The page's people; no total count or page number is carried here.
     */
    private List<YizhanListItem> list;

    public List<YizhanListItem> getList() {
        return list;
    }

    /** 驿站的一位人员：IM账号、姓名、角色与驿站名称 */
    public static class YizhanListItem {
        private String accid;
        private String name;
        private String role;
        private String yzName;

        public String getAccid() {
            return accid;
        }

        public String getName() {
            return name;
        }

        public String getRole() {
            return role;
        }

        public String getYzName() {
            return yzName;
        }
    }
}
