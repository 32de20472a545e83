/*
 * Holds typed references to the item_bottom_menu layout: its FrameLayout root, the menu-name text
 * view and the view held in vMenuLine. Inflation goes through the three-argument inflate, which
 * always finishes in bind. bind checks tv_menu_name and then v_menu_line, and throws naming the
 * first missing id.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemBottomMenuBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppCompatTextView tvMenuName;
    public final View vMenuLine;

    private ItemBottomMenuBinding(FrameLayout rootView, AppCompatTextView tvMenuName, View vMenuLine) {
        this.rootView = rootView;
        this.tvMenuName = tvMenuName;
        this.vMenuLine = vMenuLine;
    }

    public static ItemBottomMenuBinding bind(View view) {
        int id = R.id.tv_menu_name;
        AppCompatTextView tvMenuName = (AppCompatTextView) view.findViewById(id);
        if (tvMenuName != null) {
            // id is reassigned before each lookup so that the exception message names the view
            // that was actually missing.
            id = R.id.v_menu_line;
            View vMenuLine = view.findViewById(id);
            if (vMenuLine != null) {
                return new ItemBottomMenuBinding((FrameLayout) view, tvMenuName, vMenuLine);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemBottomMenuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, since addView is called on it. The
     * one-argument overload passes null with false, so it never attaches.
     */
    public static ItemBottomMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_bottom_menu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
