// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): contact remark names
package com.netease.nim.uikit.api.model.contact;

public interface ContactProvider {
    /** The remark name the user gave this account, or null. */
    String getAlias(String account);
}
