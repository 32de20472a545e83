/*
 * Binds the activity_todo_actiivity layout, whose LinearLayout root holds an included app bar and
 * a FrameLayout exposed as fragmentContainer. bind checks app_bar before fragment_container and
 * throws a NullPointerException naming the first id that is absent. The app bar's inner views are
 * resolved by AppBarBinding.bind, so its failures surface first.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ActivityTodoActiivityBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppBarBinding appBar;

    /**
     * A plain FrameLayout; nothing in this binding fills it, so its contents are left to the
     * caller.
     */
    public final FrameLayout fragmentContainer;

    private ActivityTodoActiivityBinding(LinearLayout rootView, AppBarBinding appBar,
                                         FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent, so the root is returned unattached and without parent-derived
     * layout params.
     */
    public static ActivityTodoActiivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTodoActiivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_todo_actiivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTodoActiivityBinding bind(View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.app_bar;
            View appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            // AppBarBinding.bind throws for its own missing views, so such a failure surfaces
            // before fragment_container is checked.
            AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
            return new ActivityTodoActiivityBinding((LinearLayout) rootView, binding_appBar, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
