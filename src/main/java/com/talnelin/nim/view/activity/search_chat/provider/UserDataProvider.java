/*
 * Filters an in-memory employee list by the query text and wraps each match as a ContactUser with
 * item type 1, keeping the list's order.
 */
package com.talnelin.nim.view.activity.search_chat.provider;

import android.text.TextUtils;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.talnelin.nim.view.activity.search_chat.bean.ContactUser;
import com.talnelin.nim.view.activity.search_chat.bean.IMEmployee;

import java.util.ArrayList;
import java.util.List;

final class UserDataProvider {

    public static List<AbsContactItem> provide(TextQuery query, List<IMEmployee> imContact) {
        // A null or empty list short-circuits to a fresh empty list.
        if (imContact != null && imContact.size() > 0) {
            return query(query.text, imContact);
        }
        return new ArrayList<>();
    }

    private static final List<AbsContactItem> query(String startStr, List<IMEmployee> employeeList) {
        List<IMEmployee> result = new ArrayList<>();
        for (IMEmployee employee : employeeList) {
            // Matching is case-sensitive String.contains on mobile, user name or nick name; e.g.
            // text li matches nick name Alice but not LI.
            if (employee.getMobile().contains(startStr) ||
                    (!TextUtils.isEmpty(employee.getUserName()) && employee.getUserName().contains(startStr)) ||
                    (!TextUtils.isEmpty(employee.getNickName()) && employee.getNickName().contains(startStr))) {
                result.add(employee);
            }
        }

        List<AbsContactItem> items = new ArrayList<>(result.size());
        for (IMEmployee user : result) {
            // Every match gets item type 1, whatever type the caller queried for.
            items.add(new ContactUser(user, 1));
        }

        return items;
    }
}
