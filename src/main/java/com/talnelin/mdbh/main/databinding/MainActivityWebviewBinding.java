/*
 * Gives typed access to the four children of R.layout.main_activity_webview: the view under
 * R.id.app_bar, wrapped as AppBarBinding, plus an ImageView, a TextView and a BridgeWebView from
 * the jsbridge library. Both inflate overloads inflate the layout and delegate to bind. bind
 * checks the ids in order and throws a NullPointerException naming the first one that is absent.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talnelin.mdbh.main.R;

public final class MainActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ImageView gptImage;

  @NonNull
  public final TextView gptTitle;

  @NonNull
  public final BridgeWebView wvContent;

  private MainActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull ImageView gptImage, @NonNull TextView gptTitle,
      @NonNull BridgeWebView wvContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.gptImage = gptImage;
    this.gptTitle = gptTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach the view here, so the view given to bind is this layout's root. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.main_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Wraps the app bar view before the other lookups run. An exception from AppBarBinding.bind
      // propagates from this line.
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

      id = R.id.wv_content;
      // findViewById returns a generic type. If the view under R.id.wv_content exists but is not a
      // BridgeWebView, this assignment throws ClassCastException rather than reaching the
      // missing-id path.
      BridgeWebView wvContent = rootView.findViewById(id);
      if (wvContent == null) {
        break missingId;
      }

      return new MainActivityWebviewBinding((ConstraintLayout) rootView, binding_appBar, gptImage,
          gptTitle, wvContent);
    }
    // Only the first absent id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
