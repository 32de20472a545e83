/*
 * Binds single_image_layout, a LinearLayout root with one ImageView, iv_image_point, to a typed
 * field. Both inflate overloads end in bind, which resolves the image view once. When the ID is
 * absent, bind throws a NullPointerException naming it.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class SingleImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImagePoint;

  private SingleImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImagePoint) {
    this.rootView = rootView;
    this.ivImagePoint = ivImagePoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater borrows parent's layout params without attaching; addView attaches on request
    // and throws if parent is null.
    View root = inflater.inflate(R.layout.single_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleImageLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      id = R.id.iv_image_point;
      ImageView ivImagePoint = rootView.findViewById(id);
      if (ivImagePoint == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SingleImageLayoutBinding((LinearLayout) rootView, ivImagePoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
