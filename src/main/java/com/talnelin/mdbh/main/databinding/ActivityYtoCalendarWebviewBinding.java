/*
 * Binds the activity_yto_calendar_webview layout: an included app bar, an included network-error
 * view and a BridgeWebView from the jsbridge library. bind checks app_bar, view_net_error and
 * wv_content in that order and throws a NullPointerException naming the first one absent. Both
 * included layouts are wrapped in their own bindings, so their children are reached through appBar
 * and viewNetError.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talnelin.mdbh.main.R;

public final class ActivityYtoCalendarWebviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppBarBinding appBar;

    /**
     * The same ViewNetErrorBinding type used by ActivityTerminalLocationBinding, so both screens
     * depend on one error layout and its required views.
     */
    public final ViewNetErrorBinding viewNetError;

    /**
     * Found only as a view; nothing here sets up its bridge or handlers, so the caller must.
     */
    public final BridgeWebView wvContent;

    private ActivityYtoCalendarWebviewBinding(ConstraintLayout rootView, AppBarBinding appBar,
                                              ViewNetErrorBinding viewNetError, BridgeWebView wvContent) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.viewNetError = viewNetError;
        this.wvContent = wvContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityYtoCalendarWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityYtoCalendarWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_yto_calendar_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityYtoCalendarWebviewBinding bind(View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.app_bar;
            View appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

            id = R.id.view_net_error;
            View viewNetError = rootView.findViewById(id);
            if (viewNetError == null) {
                break missingId;
            }
            // By this point AppBarBinding.bind has already succeeded, so an error raised here
            // always comes from the error view or its children.
            ViewNetErrorBinding binding_viewNetError = ViewNetErrorBinding.bind(viewNetError);

            id = R.id.wv_content;
            BridgeWebView wvContent = rootView.findViewById(id);
            if (wvContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root given to bind is not a
            // ConstraintLayout.
            return new ActivityYtoCalendarWebviewBinding((ConstraintLayout) rootView, binding_appBar,
                    binding_viewNetError, wvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
