// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): title bar options of a kit screen
package com.netease.nim.uikit.api.wrapper;

public class NimToolBarOptions {
    public int titleId;
    public String titleString;
    public int navigateId;
    public boolean isNeedNavigate = true;
}
