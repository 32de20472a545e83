/*
 * Gives typed access to the children of R.layout.main_activity_webview_ex, following the same
 * pattern as MainActivityWebviewBinding. It adds a RelativeLayout and wraps the view under
 * R.id.view_net_error as ViewNetErrorBinding, and the BridgeWebView sits under R.id.webView. The
 * inflate overloads delegate to bind. bind checks six ids in a fixed order, wrapping each of the
 * two included views as soon as it is found, and throws on the first absence.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talnelin.mdbh.main.R;

public final class MainActivityWebviewExBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ImageView gptImage;

  @NonNull
  public final TextView gptTitle;

  @NonNull
  public final RelativeLayout rlWebView;

  @NonNull
  public final ViewNetErrorBinding viewNetError;

  @NonNull
  public final BridgeWebView webView;

  private MainActivityWebviewExBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull ImageView gptImage, @NonNull TextView gptTitle,
      @NonNull RelativeLayout rlWebView, @NonNull ViewNetErrorBinding viewNetError,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.gptImage = gptImage;
    this.gptTitle = gptTitle;
    this.rlWebView = rlWebView;
    this.viewNetError = viewNetError;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityWebviewExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityWebviewExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's root rather than parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.main_activity_webview_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityWebviewExBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only R.id.rl_webView is missing, the break leaves id equal to
    // R.id.rl_webView. In that case the error view is never looked up or bound.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.gptImage;
      ImageView gptImage = rootView.findViewById(id);
      if (gptImage == null) {
        break missingId;
      }

      id = R.id.gptTitle;
      TextView gptTitle = rootView.findViewById(id);
      if (gptTitle == null) {
        break missingId;
      }

      id = R.id.rl_webView;
      RelativeLayout rlWebView = rootView.findViewById(id);
      if (rlWebView == null) {
        break missingId;
      }

      id = R.id.view_net_error;
      View viewNetError = rootView.findViewById(id);
      if (viewNetError == null) {
        break missingId;
      }
      // Bound before the web view lookup. Any exception from ViewNetErrorBinding.bind therefore
      // stops bind before R.id.webView is checked.
      ViewNetErrorBinding binding_viewNetError = ViewNetErrorBinding.bind(viewNetError);

      id = R.id.webView;
      BridgeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new MainActivityWebviewExBinding((ConstraintLayout) rootView, binding_appBar, gptImage,
          gptTitle, rlWebView, binding_viewNetError, webView);
    }
    // Names only the first missing view, using its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
