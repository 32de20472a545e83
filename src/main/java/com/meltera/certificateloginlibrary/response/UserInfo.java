/*
 * User information that login returns; only the account UUID has a getter.
 */
package com.meltera.certificateloginlibrary.response;

/**
 * 登录返回的用户信息
 */
public class UserInfo {

    private String accountUuid;
    private String username;

    public String getAccountUuid() {
        return accountUuid;
    }
}
