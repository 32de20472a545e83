/*
 * Binds dialog_no_finger_switch to a LinearLayout root, a Button and a TextView found by id.
 * Either inflate overload builds the layout and funnels it into bind. bind checks btn_know before
 * tv_title and throws on the first one missing, so a returned instance has both fields set.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogNoFingerSwitchBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final Button btnKnow;
    public final TextView tvTitle;

    private DialogNoFingerSwitchBinding(@NonNull LinearLayout rootView, @NonNull Button btnKnow, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnKnow = btnKnow;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogNoFingerSwitchBinding bind(@NonNull View view) {
        // Starts at btn_know and moves to tv_title only after btn_know is found, so the message
        // names whichever failed first.
        int id = R.id.btn_know;
        Button btnKnow = (Button) view.findViewById(R.id.btn_know);
        if (btnKnow != null) {
            id = R.id.tv_title;
            // The tv_title id is also looked up by other bindings in this package. findViewById
            // searches only this view and its descendants, so each binding gets the one in its own
            // layout.
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new DialogNoFingerSwitchBinding((LinearLayout) view, btnKnow, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with no parent and no attach.
     */
    @NonNull
    public static DialogNoFingerSwitchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogNoFingerSwitchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is deferred; with attachToParent true the parent must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.dialog_no_finger_switch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
