/*
 * Holds the first-page menu entries. Unlike the report menu wrapper, the list starts as null, so
 * callers must check before iterating.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

public class FirstPageMenuResponseDto implements Serializable {

    private static final long serialVersionUID = 7029714931933596822L;
    private List<FirstPageMenuItem> menuList;


    public List<FirstPageMenuItem> getMenuList() {
        return menuList;
    }


    public void setMenuList(List<FirstPageMenuItem> menuList) {
        this.menuList = menuList;
    }
}
