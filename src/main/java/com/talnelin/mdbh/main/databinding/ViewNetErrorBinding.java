/*
 * Holds typed references to the views of the view_net_error layout, so callers need no lookups of
 * their own. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * the single tip TextView by id and fails with that id's resource name if it is absent. A caller
 * that already has an inflated root calls bind directly.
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

public final class ViewNetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNetErrorTip;

  /**
   * This is the same object as the root layout, not a child. bind fills it by casting the root, so
   * it equals getRoot().
   */
  @NonNull
  public final LinearLayout viewNetError;

  private ViewNetErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNetErrorTip,
      @NonNull LinearLayout viewNetError) {
    this.rootView = rootView;
    this.tvNetErrorTip = tvNetErrorTip;
    this.viewNetError = viewNetError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Passing false stops the
    // inflater from attaching, which the branch below does instead. Setting attachToParent to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_netError_tip;
      TextView tvNetErrorTip = rootView.findViewById(id);
      if (tvNetErrorTip == null) {
        break missingId;
      }

      LinearLayout viewNetError = (LinearLayout) rootView;

      return new ViewNetErrorBinding((LinearLayout) rootView, tvNetErrorTip, viewNetError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
