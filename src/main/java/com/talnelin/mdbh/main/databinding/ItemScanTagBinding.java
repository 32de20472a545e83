/*
 * Provides typed access to the item_scan_tag layout: a RelativeLayout root, also exposed as
 * itemScanRoot, and the tagTv text view inside it. bind casts the root, looks up tagTv and throws
 * naming that id if it is missing. Both inflate overloads end in bind.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemScanTagBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout itemScanRoot;
    public final TextView tagTv;

    private ItemScanTagBinding(RelativeLayout rootView, RelativeLayout itemScanRoot, TextView tagTv) {
        this.rootView = rootView;
        this.itemScanRoot = itemScanRoot;
        this.tagTv = tagTv;
    }

    public static ItemScanTagBinding bind(View view) {
        // The cast comes before the lookup, so a root of another type fails with
        // ClassCastException even if tagTv is present.
        RelativeLayout itemScanRoot = (RelativeLayout) view;
        int id = R.id.tagTv;
        TextView tagTv = (TextView) view.findViewById(id);
        if (tagTv != null) {
            // rootView and itemScanRoot receive the same object, so getRoot() and itemScanRoot are
            // one view.
            return new ItemScanTagBinding(itemScanRoot, itemScanRoot, tagTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemScanTagBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemScanTagBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so that the value handed to bind is always the item's own
        // RelativeLayout.
        View root = layoutInflater.inflate(R.layout.item_scan_tag, viewGroup, false);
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
