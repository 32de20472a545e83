/*
 * Binds the feedback screen's layout, whose root is a LinearLayout, to typed fields. The inflate
 * methods inflate the layout and pass its root to bind. bind looks up the app bar, the web view
 * and the network error section in that order, wrapping the app bar and the error section in their
 * own nested bindings. If any of them is absent, bind throws with the resource name of the first
 * missing id instead of building the instance.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.view.ProgressWebView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ProgressWebView myWebView;

  @NonNull
  public final ViewNetErrorBinding viewNetError;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull LinearLayout llContainer, @NonNull ProgressWebView myWebView,
      @NonNull ViewNetErrorBinding viewNetError) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.llContainer = llContainer;
    this.myWebView = myWebView;
    this.viewNetError = viewNetError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding its resource id.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar binding is built right after its lookup, so it runs before my_webView is
      // checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      // llContainer is the root itself, so it needs no null check; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.my_webView;
      ProgressWebView myWebView = rootView.findViewById(id);
      if (myWebView == null) {
        break missingId;
      }

      id = R.id.view_net_error;
      View viewNetError = rootView.findViewById(id);
      if (viewNetError == null) {
        break missingId;
      }
      ViewNetErrorBinding binding_viewNetError = ViewNetErrorBinding.bind(viewNetError);

      return new ActivityFeedbackBinding((LinearLayout) rootView, binding_appBar, llContainer,
          myWebView, binding_viewNetError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
