/*
 * Response body that wraps a list of indicator menu items.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

public class IndicatorsMenuResponseDto implements Serializable {

    private static final long serialVersionUID = -8999711721215694369L;
    /**
     * Null until it is set or decoded.
     */
    private List<IndicatorsMenuItem> menuList;

    public List<IndicatorsMenuItem> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<IndicatorsMenuItem> menuList) {
        this.menuList = menuList;
    }

}
