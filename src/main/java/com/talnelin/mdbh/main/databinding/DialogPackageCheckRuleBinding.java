/*
 * Binds dialog_package_check_rule: a LinearLayout root with an ImageView, a plain View, a
 * RecyclerView and a TextView found by id. inflate builds the layout and calls bind. bind checks
 * cancel, line, tipRv and titleTv in that order and throws on the first one missing, so a returned
 * instance has every field set. It stores references only and configures none of the views.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogPackageCheckRuleBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Here the cancel id is typed as ImageView, whereas DialogH5ChooseBinding casts a view with
     * the same id to TextView. Each binding casts only within its own layout.
     */
    public final ImageView cancel;
    public final View line;
    public final RecyclerView tipRv;
    public final TextView titleTv;

    private DialogPackageCheckRuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel, @NonNull View line, @NonNull RecyclerView tipRv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.line = line;
        this.tipRv = tipRv;
        this.titleTv = titleTv;
    }

    /**
     * Same pattern as the other bindings: nested lookups, with id updated before each so the
     * failure message names the first absent view.
     */
    @NonNull
    public static DialogPackageCheckRuleBinding bind(@NonNull View view) {
        int id = R.id.cancel;
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        if (cancel != null) {
            id = R.id.line;
            View line = view.findViewById(R.id.line);
            if (line != null) {
                id = R.id.tipRv;
                // The cast accepts RecyclerView or any subclass under tipRv.
                RecyclerView tipRv = (RecyclerView) view.findViewById(R.id.tipRv);
                if (tipRv != null) {
                    id = R.id.titleTv;
                    TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
                    if (titleTv != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return new DialogPackageCheckRuleBinding((LinearLayout) view, cancel, line, tipRv, titleTv);
                    }
                }
            }
        }
        // Reached if any of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and no attach.
     */
    @NonNull
    public static DialogPackageCheckRuleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogPackageCheckRuleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Parent is used only for layout params; attach is left to the attachToParent branch below.
        View inflate = layoutInflater.inflate(R.layout.dialog_package_check_rule, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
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
