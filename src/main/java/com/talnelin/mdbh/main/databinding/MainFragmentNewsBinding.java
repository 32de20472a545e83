/*
 * Binds the main_fragment_news layout, whose root must be a FrameLayout, to the single
 * BridgeWebView stored as wvContent. The inflate methods inflate the layout and pass its root to
 * bind, which looks up wv_content and throws a NullPointerException naming that id if it is
 * absent; otherwise the private constructor stores both views.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talnelin.mdbh.main.R;

public final class MainFragmentNewsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final BridgeWebView wvContent;

  private MainFragmentNewsBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull BridgeWebView wvContent) {
    this.rootView = rootView;
    this.wvContent = wvContent;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MainFragmentNewsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MainFragmentNewsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back, then adds it to parent
    // itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MainFragmentNewsBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.wv_content;
      BridgeWebView wvContent = rootView.findViewById(id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the root has another type, even
      // though the lookup succeeded.
      return new MainFragmentNewsBinding((FrameLayout) rootView, wvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
