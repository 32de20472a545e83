/*
 * Wraps the list of report menu items. The list starts as an empty ArrayList, so getMenuList is
 * non-null unless setMenuList is given null.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllReportMenuResponseDto implements Serializable {
	private List<ReportMenuItem> menuList = new ArrayList<ReportMenuItem>();

	public List<ReportMenuItem> getMenuList() {
		return menuList;
	}

	public void setMenuList(List<ReportMenuItem> menuList) {
		this.menuList = menuList;
	}
	
}
