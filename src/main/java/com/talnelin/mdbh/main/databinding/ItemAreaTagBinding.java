/*
 * Gives typed access to the item_area_tag layout. Its RelativeLayout root is exposed both as the
 * root and as itemScanRoot, alongside the tagTv text view. The inflate overloads inflate the
 * layout and hand it to bind, which finds tagTv by id and throws, naming that id, if it is
 * missing.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemAreaTagBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout itemScanRoot;
    public final TextView tagTv;

    private ItemAreaTagBinding(RelativeLayout rootView, RelativeLayout itemScanRoot, TextView tagTv) {
        this.rootView = rootView;
        this.itemScanRoot = itemScanRoot;
        this.tagTv = tagTv;
    }

    public static ItemAreaTagBinding bind(View view) {
        // The root itself is the itemScanRoot view, so no lookup is needed. A root that is not a
        // RelativeLayout fails here with ClassCastException before tagTv is searched.
        RelativeLayout itemScanRoot = (RelativeLayout) view;
        int id = R.id.tagTv;
        TextView tagTv = (TextView) view.findViewById(id);
        if (tagTv != null) {
            // The same object is passed twice, so getRoot() and itemScanRoot refer to one view.
            return new ItemAreaTagBinding(itemScanRoot, itemScanRoot, tagTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemAreaTagBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemAreaTagBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_area_tag, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
