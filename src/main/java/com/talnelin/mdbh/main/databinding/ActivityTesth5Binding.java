/*
 * Gives typed access to the activity_testh5 layout: an included app bar, a button, a text field
 * and a ProgressWebView. Inflation and binding follow the same path as the other bindings: bind
 * looks up each id in turn and throws on the first one missing. The app bar is wrapped in
 * AppBarBinding, so its own views are reached through appBar.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.view.ProgressWebView;

public final class ActivityTesth5Binding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Nested binding whose bind requires every view that AppBarBinding looks up, so a change to
     * app_bar affects this screen too.
     */
    public final AppBarBinding appBar;

    public final Button callJs;

    public final EditText input;

    public final ProgressWebView webView;

    private ActivityTesth5Binding(ConstraintLayout rootView, AppBarBinding appBar, Button callJs,
                                  EditText input, ProgressWebView webView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.callJs = callJs;
        this.input = input;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityTesth5Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTesth5Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated with attachToRoot false, so bind receives the layout's own root, which it casts
        // to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_testh5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTesth5Binding bind(View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // app_bar is checked first, so a layout missing both app_bar and webView reports
            // app_bar.
            id = R.id.app_bar;
            View appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            // Any view missing inside the app bar makes AppBarBinding.bind throw here, before
            // call_js is looked up.
            AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

            id = R.id.call_js;
            Button callJs = rootView.findViewById(id);
            if (callJs == null) {
                break missingId;
            }

            id = R.id.input;
            EditText input = rootView.findViewById(id);
            if (input == null) {
                break missingId;
            }

            id = R.id.webView;
            ProgressWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // ConstraintLayout.
            return new ActivityTesth5Binding((ConstraintLayout) rootView, binding_appBar, callJs, input, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
