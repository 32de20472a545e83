/*
 * Response body that wraps a list of NoticeMenuItem entries.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

public class NoticeMenuResponseDto implements Serializable {
    private static final long serialVersionUID = 5635785867287933263L;
    /**
     * Null until it is set or decoded; it is not copied on get or set.
     */
    private List<NoticeMenuItem> menuList;

    public List<NoticeMenuItem> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<NoticeMenuItem> menuList) {
        this.menuList = menuList;
    }

}
