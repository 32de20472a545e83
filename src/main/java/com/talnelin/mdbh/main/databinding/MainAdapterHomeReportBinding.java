/*
 * Binds the main_adapter_home_report layout, a ConstraintLayout root with an icon ImageView and
 * two TextViews, exposed as final fields. Callers either inflate a new tree or pass an existing
 * one to bind. Both paths check the three children in a fixed order and throw with the missing
 * ID's resource name if any is absent, so a returned binding never holds a null view.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

@SuppressWarnings("all")
public final class MainAdapterHomeReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivItemIcon;

    @NonNull
    public final TextView tvItemTitle;

    @NonNull
    public final TextView tvSubmenuNum;

    private MainAdapterHomeReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivItemIcon, @NonNull TextView tvItemTitle,
            @NonNull TextView tvSubmenuNum) {
        this.rootView = rootView;
        this.ivItemIcon = ivItemIcon;
        this.tvItemTitle = tvItemTitle;
        this.tvSubmenuNum = tvSubmenuNum;
    }

    @Override
  @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainAdapterHomeReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainAdapterHomeReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only to derive the root's layout params; attaching is left to the check
        // below, which calls addView on parent.
        View root = inflater.inflate(R.layout.main_adapter_home_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainAdapterHomeReportBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_item_icon;
            ImageView ivItemIcon = rootView.findViewById(id);
            if (ivItemIcon == null) {
                break missingId;
            }

            id = R.id.tv_item_title;
            TextView tvItemTitle = rootView.findViewById(id);
            if (tvItemTitle == null) {
                break missingId;
            }

            // This resource ID is spelled tv_submenuNum, unlike the snake_case IDs above, while
            // the field uses tvSubmenuNum.
            id = R.id.tv_submenuNum;
            TextView tvSubmenuNum = rootView.findViewById(id);
            if (tvSubmenuNum == null) {
                break missingId;
            }

            // The cast requires the bound view to be a ConstraintLayout, the root type of this
            // layout.
            return new MainAdapterHomeReportBinding((ConstraintLayout) rootView, ivItemIcon, tvItemTitle,
                    tvSubmenuNum);
        }
        // id holds the last lookup tried. For example, when tv_item_title is missing,
        // tv_submenuNum is never searched and the message names tv_item_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
