/*
 * Binds the main_adapter_home_realtime_biz layout, a LinearLayout root holding two TextViews, to
 * final fields. inflate builds the view tree and hands it to bind. bind creates the binding only
 * when both children exist; otherwise it throws a NullPointerException that names the missing ID.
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

/**
 * 首页-实时业务
 *
 */
@SuppressWarnings("all")
public final class MainAdapterHomeRealtimeBizBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvOne;

    @NonNull
    public final TextView tvTwo;

    private MainAdapterHomeRealtimeBizBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOne,
            @NonNull TextView tvTwo) {
        this.rootView = rootView;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
    }

    @Override
  @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainAdapterHomeRealtimeBizBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and has no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainAdapterHomeRealtimeBizBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here, and the optional addView below does the
        // attaching, so a non-null parent is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.main_adapter_home_realtime_biz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainAdapterHomeRealtimeBizBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.tv_one;
            TextView tvOne = rootView.findViewById(id);
            if (tvOne == null) {
                break missingId;
            }

            id = R.id.tv_two;
            TextView tvTwo = rootView.findViewById(id);
            if (tvTwo == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; rootView must be a LinearLayout or the
            // cast throws.
            return new MainAdapterHomeRealtimeBizBinding((LinearLayout) rootView, tvOne, tvTwo);
        }
        // Example: if tv_one is found but tv_two is not, id still holds R.id.tv_two, so the
        // message names tv_two.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
