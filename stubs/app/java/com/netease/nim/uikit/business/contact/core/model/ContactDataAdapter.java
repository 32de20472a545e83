// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the list
// adapter of a contact search, whose rows a query would load from its provider. Nothing in this
// version queries it, so it holds no rows.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;

public class ContactDataAdapter extends BaseAdapter {
    public interface LoadQueryDataListener {
        void updateData();
    }

    public ContactDataAdapter(Context context, ContactGroupStrategy groupStrategy, ContactDataProvider provider) {
    }

    public void addViewHolder(int itemType, Class<?> holder) {
    }

    public void setLoadQueryDataListener(LoadQueryDataListener listener) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public AbsContactItem getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
