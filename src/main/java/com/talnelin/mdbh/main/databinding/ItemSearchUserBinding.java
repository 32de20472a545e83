/*
 * Wraps the item_search_user layout, whose root is itself a single TextView, so the same view
 * serves as both the root and the userName field. bind performs no child lookup; it only rejects a
 * null view and casts the rest.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemSearchUserBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView userName;

    private ItemSearchUserBinding(TextView rootView, TextView userName) {
        this.rootView = rootView;
        this.userName = userName;
    }

    public static ItemSearchUserBinding bind(View view) {
        // With no children to search, the only check is for a null view. That case throws with the
        // message rootView rather than a resource name.
        if (view != null) {
            TextView userName = (TextView) view;
            // A root that is not a TextView fails at the cast above with ClassCastException.
            return new ItemSearchUserBinding(userName, userName);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemSearchUserBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemSearchUserBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_search_user, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
