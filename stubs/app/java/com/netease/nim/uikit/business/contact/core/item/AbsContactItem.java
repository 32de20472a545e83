// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): one row of
// a contact-search list, of an item type and in a group.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {
    public abstract int getItemType();

    public abstract String belongsGroup();

    /** Rows order by their item type first. */
    protected final int compareType(AbsContactItem item) {
        return Integer.compare(getItemType(), item.getItemType());
    }
}
