/*
 * Request body for changing a client's remark name, filled only through setters: userCode, the new
 * nickName and the userId it applies to.
 */
package com.talnelin.nim.im.main.bean.request;

/**
 * 修改客户备注名
 */
public class OpeaNickNameRequest {
    private String userCode;
    private String nickName;
    private String userId;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
