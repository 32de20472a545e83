/*
 * Maps the item_package_error layout, a ConstraintLayout root, to three text views: addressTv,
 * pointTv and waybillTv. bind looks them up in that order and throws, naming the first missing id,
 * unless all three exist. The inflate overloads inflate the layout, optionally attach it to the
 * given parent, then call bind. Any instance therefore holds non-null references to each of the
 * three text views.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemPackageErrorBinding implements ViewBinding {
    public final TextView addressTv;
    public final TextView pointTv;
    private final ConstraintLayout rootView;
    public final TextView waybillTv;

    private ItemPackageErrorBinding(ConstraintLayout rootView, TextView addressTv, TextView pointTv, TextView waybillTv) {
        this.rootView = rootView;
        this.addressTv = addressTv;
        this.pointTv = pointTv;
        this.waybillTv = waybillTv;
    }

    public static ItemPackageErrorBinding bind(View view) {
        // The lookup order decides which id gets reported. addressTv is tried first, so if several
        // views are missing, only addressTv is named.
        int id = R.id.addressTv;
        TextView addressTv = (TextView) view.findViewById(id);
        if (addressTv != null) {
            id = R.id.pointTv;
            TextView pointTv = (TextView) view.findViewById(id);
            if (pointTv != null) {
                id = R.id.waybillTv;
                TextView waybillTv = (TextView) view.findViewById(id);
                if (waybillTv != null) {
                    return new ItemPackageErrorBinding((ConstraintLayout) view, addressTv, pointTv, waybillTv);
                }
            }
        }
        // Example: with addressTv and pointTv present but waybillTv missing, id holds waybillTv
        // when control falls through to here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemPackageErrorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemPackageErrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_package_error, viewGroup, false);
        if (attachToParent) {
            // The root is added only after inflation so that bind still receives the item root,
            // not the parent.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
