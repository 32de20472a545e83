/*
 * Binds dialog_net_progress by storing its LinearLayout root and the single TextView with id
 * tv_title. inflate builds the layout and calls bind, and bind returns an instance only when
 * tv_title is present.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogNetProgressBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvTitle;

    private DialogNetProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    /**
     * With one lookup, id never changes, so a failure always reports tv_title.
     */
    @NonNull
    public static DialogNetProgressBinding bind(@NonNull View view) {
        int id = R.id.tv_title;
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            // The root is cast to LinearLayout; a different root type throws ClassCastException.
            return new DialogNetProgressBinding((LinearLayout) view, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Equivalent to inflate(layoutInflater, null, false).
     */
    @NonNull
    public static DialogNetProgressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogNetProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached; attached below only when attachToParent is true, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.dialog_net_progress, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same root view that was passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
