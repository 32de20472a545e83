/*
 * Binds the item_branch layout, whose root is a SwipeItemLayout from com.aitsuki.swipe, to typed
 * fields for an image, a right-side menu text view and two more text views. bind checks iv_src,
 * right_menu, tv_address and tv_item in that order and throws naming the first one not found. The
 * root itself fills both rootView and swipeLayout. The inflate overloads inflate the layout
 * without attaching, optionally add it to the parent, then delegate to bind.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.aitsuki.swipe.SwipeItemLayout;
import com.talnelin.mdbh.main.R;

public final class ItemBranchBinding implements ViewBinding {
    private final SwipeItemLayout rootView;
    public final ImageView ivSrc;
    public final TextView rightMenu;
    public final SwipeItemLayout swipeLayout;
    public final TextView tvAddress;
    public final TextView tvItem;

    private ItemBranchBinding(SwipeItemLayout rootView, ImageView ivSrc, TextView rightMenu, SwipeItemLayout swipeLayout, TextView tvAddress, TextView tvItem) {
        this.rootView = rootView;
        this.ivSrc = ivSrc;
        this.rightMenu = rightMenu;
        this.swipeLayout = swipeLayout;
        this.tvAddress = tvAddress;
        this.tvItem = tvItem;
    }

    public static ItemBranchBinding bind(View view) {
        int id = R.id.iv_src;
        ImageView ivSrc = (ImageView) view.findViewById(id);
        if (ivSrc != null) {
            id = R.id.right_menu;
            TextView rightMenu = (TextView) view.findViewById(id);
            if (rightMenu != null) {
                // The cast happens mid-chain, after ivSrc and rightMenu are found, so a root of
                // the wrong type fails with ClassCastException only once those two lookups
                // succeed.
                SwipeItemLayout swipeLayout = (SwipeItemLayout) view;
                id = R.id.tv_address;
                TextView tvAddress = (TextView) view.findViewById(id);
                if (tvAddress != null) {
                    id = R.id.tv_item;
                    TextView tvItem = (TextView) view.findViewById(id);
                    if (tvItem != null) {
                        // swipeLayout is passed twice, once as the root and once as the
                        // swipeLayout field, so both name the same view.
                        return new ItemBranchBinding(swipeLayout, ivSrc, rightMenu, swipeLayout, tvAddress, tvItem);
                    }
                }
            }
        }
        // Example: if tv_address is absent, id was last set to tv_address, so the message ends
        // with that resource name and tv_item is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemBranchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemBranchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_branch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public SwipeItemLayout getRoot() {
        return this.rootView;
    }
}
