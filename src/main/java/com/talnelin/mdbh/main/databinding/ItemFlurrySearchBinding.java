/*
 * Gives typed access to the item_flurry_search layout: a LinearLayout root with one text view,
 * tv_flurrySearch. The inflate overloads inflate the layout unattached, add it to the parent if
 * requested and hand it to bind. bind throws naming tv_flurrySearch if that view is absent.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemFlurrySearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvFlurrySearch;

    private ItemFlurrySearchBinding(LinearLayout rootView, TextView tvFlurrySearch) {
        this.rootView = rootView;
        this.tvFlurrySearch = tvFlurrySearch;
    }

    public static ItemFlurrySearchBinding bind(View view) {
        int id = R.id.tv_flurrySearch;
        TextView tvFlurrySearch = (TextView) view.findViewById(id);
        if (tvFlurrySearch != null) {
            // The root is cast only after the child is found, so a wrong root type surfaces as
            // ClassCastException, not as the missing-view error.
            return new ItemFlurrySearchBinding((LinearLayout) view, tvFlurrySearch);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemFlurrySearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemFlurrySearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent without attaching lets the inflater take layout params from
        // viewGroup. The root is still added at most once, by addView below.
        View root = layoutInflater.inflate(R.layout.item_flurry_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
