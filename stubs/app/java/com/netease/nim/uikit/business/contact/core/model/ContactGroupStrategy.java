// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the groups
// that the rows of a contact-search list fall into (no rows are loaded: see ContactDataAdapter).
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

public abstract class ContactGroupStrategy {
    /**
     * This stub records nothing, whereas the kit's strategy keeps each group's order and title for
     * the list's section headers.
     */
    protected final void add(String group, int order, String title) {
    }

    /** The group of the row, or null when it belongs to none. */
    public abstract String belongs(AbsContactItem item);
}
