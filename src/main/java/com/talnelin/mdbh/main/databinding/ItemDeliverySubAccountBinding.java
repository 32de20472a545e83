/*
 * Wraps the item_delivery_sub_account layout, a ConstraintLayout root holding four account text
 * views and a deliveryNameRv RelativeLayout, in an object with typed fields. bind checks
 * accountCount, accountMobile, accountName, accountWorkScope and deliveryNameRv in that order. A
 * missing one ends the chain with an exception naming its id. The inflate overloads create the
 * view tree, attach it to the parent only when asked, and then run bind on the new root.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemDeliverySubAccountBinding implements ViewBinding {
    public final TextView accountCount;
    public final TextView accountMobile;
    public final TextView accountName;
    public final TextView accountWorkScope;
    public final RelativeLayout deliveryNameRv;
    private final ConstraintLayout rootView;

    private ItemDeliverySubAccountBinding(ConstraintLayout rootView, TextView accountCount, TextView accountMobile, TextView accountName, TextView accountWorkScope, RelativeLayout deliveryNameRv) {
        this.rootView = rootView;
        this.accountCount = accountCount;
        this.accountMobile = accountMobile;
        this.accountName = accountName;
        this.accountWorkScope = accountWorkScope;
        this.deliveryNameRv = deliveryNameRv;
    }

    public static ItemDeliverySubAccountBinding bind(View view) {
        // findViewById searches the passed view and its descendants, so the lookups succeed on any
        // view whose subtree has these ids. The final cast still requires the passed view itself
        // to be a ConstraintLayout.
        int id = R.id.accountCount;
        TextView accountCount = (TextView) view.findViewById(id);
        if (accountCount != null) {
            id = R.id.accountMobile;
            TextView accountMobile = (TextView) view.findViewById(id);
            if (accountMobile != null) {
                id = R.id.accountName;
                TextView accountName = (TextView) view.findViewById(id);
                if (accountName != null) {
                    id = R.id.accountWorkScope;
                    TextView accountWorkScope = (TextView) view.findViewById(id);
                    if (accountWorkScope != null) {
                        id = R.id.deliveryNameRv;
                        RelativeLayout deliveryNameRv = (RelativeLayout) view.findViewById(id);
                        if (deliveryNameRv != null) {
                            // All five lookups have succeeded here; the root cast to
                            // ConstraintLayout is the last step that can still throw.
                            return new ItemDeliverySubAccountBinding((ConstraintLayout) view, accountCount, accountMobile, accountName, accountWorkScope, deliveryNameRv);
                        }
                    }
                }
            }
        }
        // Example: with accountName missing, id last held accountName, so that name is reported
        // even though accountWorkScope and deliveryNameRv were never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemDeliverySubAccountBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false. Otherwise addView is called on a
     * null reference and throws NullPointerException.
     */
    public static ItemDeliverySubAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_delivery_sub_account, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
