/*
 * Request body of a user id and a list of menu ids; the list reference is stored as given, without
 * a copy.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.util.List;

/**
 * 查询或保存用户编辑的报表菜单请求
 */
public class QueryOrSaveUserMenuRequstDto {

    private String userId;
    private List<String> menuIds;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMenuIds(List<String> menuIds) {
        this.menuIds = menuIds;
    }
}
