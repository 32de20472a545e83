// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): one row of
// a contact-search list, of an item type.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {
    public abstract int getItemType();
}
