/*
 * Binds network_status_bar, a LinearLayout root with a status_desc_label TextView, to typed
 * fields. inflate builds the tree and calls bind. bind resolves the label by ID and reuses the
 * root as statusNotifyBar, so getRoot and statusNotifyBar return the same object.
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

public final class NetworkStatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusDescLabel;

  @NonNull
  public final LinearLayout statusNotifyBar;

  private NetworkStatusBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusDescLabel, @NonNull LinearLayout statusNotifyBar) {
    this.rootView = rootView;
    this.statusDescLabel = statusDescLabel;
    this.statusNotifyBar = statusNotifyBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only borrows parent's layout params; addView
    // attaches when asked, and a null parent there throws.
    View root = inflater.inflate(R.layout.network_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkStatusBarBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants. A null result means the label ID is
    // absent from the tree, and the message names it through getResourceName.
    TextView statusDescLabel = (TextView) rootView.findViewById(R.id.status_desc_label);
    if (statusDescLabel == null) {
      String missingId =
              rootView.getResources().getResourceName(R.id.status_desc_label);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root layout itself is the notify bar.
    LinearLayout statusNotifyBar = (LinearLayout) rootView;

    // Both LinearLayout arguments are the same object. The cast throws ClassCastException when the
    // root is of another type.
    return new NetworkStatusBarBinding((LinearLayout) rootView, statusDescLabel, statusNotifyBar);
  }
}
