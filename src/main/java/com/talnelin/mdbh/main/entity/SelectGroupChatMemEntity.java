package com.talnelin.mdbh.main.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 群聊成员：姓名、工号、是否管理员；同一工号视为同一成员
 */
public class SelectGroupChatMemEntity implements Serializable {

    /**
     * Neither constructor sets name, and there is no setter.
     */
    private String name;
    private String userName;
    private String userCode;
    private boolean isManager;

    public SelectGroupChatMemEntity(String userName, String userCode) {
        this.userName = userName;
        this.userCode = userCode;
    }

    public SelectGroupChatMemEntity(String userName, String userCode, boolean isManager) {
        this.userName = userName;
        this.userCode = userCode;
        this.isManager = isManager;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public boolean isManager() {
        return isManager;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelectGroupChatMemEntity)) return false;
        // Only userCode counts. Entries with the same code but a different name or manager flag
        // are equal, and two null codes are equal too.
        return Objects.equals(userCode, ((SelectGroupChatMemEntity) o).userCode);
    }

    @Override
    public int hashCode() {
        // Must stay on userCode alone to agree with equals.
        return Objects.hashCode(userCode);
    }
}
