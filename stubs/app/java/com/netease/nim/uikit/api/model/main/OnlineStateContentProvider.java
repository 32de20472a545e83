// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): online state shown for a contact
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
