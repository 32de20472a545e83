// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the groups
// (by order and title) that the rows of a contact-search list fall into.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ContactGroupStrategy {
    private final Map<String, String> titles = new LinkedHashMap<>();

    protected final void add(String group, int order, String title) {
        titles.put(group, title);
    }

    /** The group of the row, or null when it belongs to none. */
    public abstract String belongs(AbsContactItem item);
}
