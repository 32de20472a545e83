/*
 * Wraps an IMEmployee as a contact-list item whose item type is fixed by the constructor. Every
 * instance reports the group FRIEND and the same sort key, so compareTo orders items only by the
 * inherited type comparison.
 */
package com.talnelin.nim.view.activity.search_chat.bean;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.query.TextComparator;

public class ContactUser extends AbsContactItem implements Comparable<ContactUser>{

    private final int dataItemType;
    private final IMEmployee employee;

    public ContactUser(IMEmployee employee, int dataType) {
        this.employee = employee;
        dataItemType = dataType;
    }

    public IMEmployee getEmployee() {
        return employee;
    }


    @Override
    public String belongsGroup() {
        return "FRIEND";
    }

    @Override
    public int getItemType() {
        return dataItemType;
    }

    private String getCompare() {
        return "FRIEND";
    }

    @Override
    public int compareTo(ContactUser another) {
        int r = compareType(another);
        if (r != 0) {
            return r;
        } else {
            // Both sides return the same constant, so this tie-break always yields 0 and items of
            // equal type compare as equal.
            return TextComparator.compareIgnoreCase(getCompare(), another.getCompare());
        }
    }
}
