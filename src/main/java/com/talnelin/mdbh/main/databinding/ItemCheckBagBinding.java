/*
 * Exposes the item_check_bag layout as a LinearLayout root with a packageName text view and a
 * passImg image view. bind looks up packageName and then passImg, and returns a binding only when
 * both exist. Otherwise it throws with the resource name of the id that failed. The inflate
 * overloads build the view tree and pass its root to bind.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemCheckBagBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView packageName;
    public final ImageView passImg;

    private ItemCheckBagBinding(LinearLayout rootView, TextView packageName, ImageView passImg) {
        this.rootView = rootView;
        this.packageName = packageName;
        this.passImg = passImg;
    }

    public static ItemCheckBagBinding bind(View view) {
        int id = R.id.packageName;
        TextView packageName = (TextView) view.findViewById(id);
        if (packageName != null) {
            id = R.id.passImg;
            ImageView passImg = (ImageView) view.findViewById(id);
            if (passImg != null) {
                // The root is cast to LinearLayout only after both children are found, so a wrong
                // root type is reported as ClassCastException.
                return new ItemCheckBagBinding((LinearLayout) view, packageName, passImg);
            }
        }
        // getResourceName turns the int id back into its package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemCheckBagBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemCheckBagBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_check_bag, viewGroup, false);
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
