/*
 * Holds typed references to the views of the activity_bridge_webview layout, two of which are
 * themselves bindings for included layouts. Inflating goes through bind, which checks four IDs in
 * order: app_bar, flVideoContainer, view_net_error and webView. The two included roots are found
 * as plain views and wrapped by AppBarBinding.bind and ViewNetErrorBinding.bind, while the other
 * two are cast to their widget types. A missing ID ends the search with a NullPointerException
 * that names it.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talnelin.mdbh.main.R;

public final class ActivityBridgeWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for the included app bar layout, not the included view itself.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ViewNetErrorBinding viewNetError;

  @NonNull
  public final BridgeWebView webView;

  private ActivityBridgeWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull FrameLayout flVideoContainer,
      @NonNull ViewNetErrorBinding viewNetError, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flVideoContainer = flVideoContainer;
    this.viewNetError = viewNetError;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the layout params. addView attaches
    // the root when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bridge_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBridgeWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind always gets a real view.
      // Any exception it throws leaves this method before the later IDs are searched.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = (FrameLayout) rootView.findViewById(id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.view_net_error;
      View viewNetError = rootView.findViewById(id);
      if (viewNetError == null) {
        break missingId;
      }
      ViewNetErrorBinding binding_viewNetError = ViewNetErrorBinding.bind(viewNetError);

      id = R.id.webView;
      // A view with this ID of another class makes the cast throw ClassCastException instead of
      // reaching the missing-ID path.
      BridgeWebView webView = (BridgeWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityBridgeWebviewBinding((ConstraintLayout) rootView, binding_appBar,
          flVideoContainer, binding_viewNetError, webView);
    }
    // If webView were the only absent view, id is R.id.webView here and getResourceName yields a
    // name of the form package:id/webView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
