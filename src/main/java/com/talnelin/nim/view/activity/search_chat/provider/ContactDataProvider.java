/*
 * Feeds the contact search UI: provide() returns an empty list for empty query text and otherwise
 * runs one lookup per configured item type, appending all results. The tab field picks the source
 * for every lookup: the in-memory employee list, team search or message search. Callers set the
 * tab and the employee list before querying; with the defaults the tab is 0 and the list is empty,
 * so nothing is found.
 */
package com.talnelin.nim.view.activity.search_chat.provider;

import android.text.TextUtils;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.provider.MsgDataProvider;
import com.netease.nim.uikit.business.contact.core.provider.TeamDataProvider;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.talnelin.nim.view.activity.search_chat.bean.IMEmployee;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录数据提供者
 */
public class ContactDataProvider implements IContactDataProvider {
    /**
     * Set by the varargs constructor, so constructing with no types makes every query return an
     * empty list.
     */
    private int[] itemTypes;
    private int tab = 0;
    private List<IMEmployee> imContact = new ArrayList<>();

    public List<IMEmployee> getImContact() {
        return imContact;
    }

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }



    @Override
    public List<AbsContactItem> provide(TextQuery query) {
        List<AbsContactItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(query.text)) {
            // Tabs 0 and 2 ignore the item type, so each configured type appends the same results
            // again.
            for (int itemType : itemTypes) {
                items.addAll(provide(itemType, query));
            }
        }
        return items;
    }

    public void setImContact(List<IMEmployee> imContact) {
        this.imContact = imContact;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    // tab: 0 = contacts, 1 = teams, 2 = messages
    private final List<AbsContactItem> provide(int itemType, TextQuery query) {
        List<AbsContactItem> itemList;
        switch (tab) {
            case 0:
                itemList = UserDataProvider.provide(query, imContact);
                break;
            case 1:
                itemList = TeamDataProvider.provide(query, itemType);
                break;
            case 2:
                itemList = MsgDataProvider.provide(query);
                break;
            // An unknown tab value yields an empty list rather than an error.
            default:
                itemList = new ArrayList<>();
        }

        return itemList;
    }
}
