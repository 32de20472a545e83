/*
 * Binds popup_window_menu, a LinearLayout root containing two nested LinearLayouts, layout_option1
 * and layout_option2, to typed final fields. inflate builds the tree and passes it to bind, which
 * resolves both children once. A missing child raises a NullPointerException whose message carries
 * the resource name.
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

public final class PopupWindowMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutOption1;

  @NonNull
  public final LinearLayout layoutOption2;

  private PopupWindowMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutOption1, @NonNull LinearLayout layoutOption2) {
    this.rootView = rootView;
    this.layoutOption1 = layoutOption1;
    this.layoutOption2 = layoutOption2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so parent only shapes the layout params; the explicit addView
    // attaches on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_window_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowMenuBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    // layout_option1 is checked before layout_option2. If both are missing, only layout_option1 is
    // reported, since the first null leaves the block.
    missingId: {
      id = R.id.layout_option1;
      LinearLayout layoutOption1 = rootView.findViewById(id);
      if (layoutOption1 == null) {
        break missingId;
      }

      id = R.id.layout_option2;
      LinearLayout layoutOption2 = rootView.findViewById(id);
      if (layoutOption2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PopupWindowMenuBinding((LinearLayout) rootView, layoutOption1, layoutOption2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
