package com.talnelin.nim.view.activity.search_chat.bean;

import java.io.Serializable;

/**
 * An employee of the organisation contact book (IM account in logInId).
 */
public class IMEmployee implements Serializable {

    /**
     * logInId is the IM account. The other fields are only for display and may be null.
     */
    private String logInId;
    private String userName;
    private String nickName;
    private String mobile;

    public String getLogInId() {
        return logInId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }
}
