/*
 * Request body with one write-only field, the account to look up.
 */
package com.talnelin.nim.entity.http.request;

/**
 * 按云信账号查角色
 */
public class GetRoleByAccidRequest {
    private String accid;

    public void setAccid(String accid) {
        this.accid = accid;
    }
}
