/*
 * Holds the main_fragment_data layout, a RelativeLayout root with a single WebView. getRoot
 * returns the root and the wvContent field exposes the WebView. inflate builds the tree and passes
 * it to bind, which checks for the WebView and throws a NullPointerException naming wv_content if
 * it is absent.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

@SuppressWarnings("all")
public final class MainFragmentDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WebView wvContent;

    private MainFragmentDataBinding(@NonNull RelativeLayout rootView, @NonNull WebView wvContent) {
        this.rootView = rootView;
        this.wvContent = wvContent;
    }

    @Override
  @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params; addView below
        // attaches the root when requested.
        View root = inflater.inflate(R.layout.main_fragment_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentDataBinding bind(@NonNull View rootView) {
        // Looks up the required child; if it is missing it is reported by its resource name.
        int id;
        missingId: {
            id = R.id.wv_content;
            WebView wvContent = rootView.findViewById(id);
            if (wvContent == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the WebView is stored as found, with no settings
            // applied.
            return new MainFragmentDataBinding((RelativeLayout) rootView, wvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
