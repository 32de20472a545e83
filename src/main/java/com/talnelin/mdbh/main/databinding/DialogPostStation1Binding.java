/*
 * Binds dialog_post_station1, which exposes only its ConstraintLayout root. inflate builds the
 * layout, and bind wraps it without any child lookups.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogPostStation1Binding implements ViewBinding {

    private final ConstraintLayout rootView;

    private DialogPostStation1Binding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * The only checks are the null test and the ConstraintLayout cast.
     */
    @NonNull
    public static DialogPostStation1Binding bind(@NonNull View view) {
        // A null view is rejected here with NullPointerException whose message is rootView.
        if (view != null) {
            // Any root that is not a ConstraintLayout throws ClassCastException at this cast.
            return new DialogPostStation1Binding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * Delegates with a null parent and no attach.
     */
    @NonNull
    public static DialogPostStation1Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogPostStation1Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Not attached while inflating; the attachToParent branch below adds it and needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.dialog_post_station1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
