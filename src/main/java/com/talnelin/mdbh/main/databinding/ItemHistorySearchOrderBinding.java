/*
 * Binds the item_history_search_order layout, a LinearLayout root containing one AppCompatTextView
 * for an order number, into a typed object. Every inflate path ends in bind. bind requires
 * tv_order_num to exist and otherwise throws naming that id.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemHistorySearchOrderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView tvOrderNum;

    private ItemHistorySearchOrderBinding(LinearLayout rootView, AppCompatTextView tvOrderNum) {
        this.rootView = rootView;
        this.tvOrderNum = tvOrderNum;
    }

    public static ItemHistorySearchOrderBinding bind(View view) {
        int id = R.id.tv_order_num;
        // The lookup result is cast to AppCompatTextView, so the layout must use that class or a
        // subclass at this id.
        AppCompatTextView tvOrderNum = (AppCompatTextView) view.findViewById(id);
        if (tvOrderNum != null) {
            return new ItemHistorySearchOrderBinding((LinearLayout) view, tvOrderNum);
        }
        // Only tv_order_num can be missing at this point, so the message always names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With no parent and no attaching, the caller is responsible for placing getRoot() in a
     * hierarchy.
     */
    public static ItemHistorySearchOrderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemHistorySearchOrderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_history_search_order, viewGroup, false);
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
