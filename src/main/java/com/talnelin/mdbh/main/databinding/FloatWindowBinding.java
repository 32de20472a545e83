/*
 * Binds a layout made of a single SimpleDraweeView, so the root and floatImage are the same
 * object. Inflate builds the layout, and bind checks the root for null and casts it. There are no
 * ID lookups and no missing-view error.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnelin.mdbh.main.R;

public final class FloatWindowBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView floatImage;

  private FloatWindowBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView floatImage) {
    this.rootView = rootView;
    this.floatImage = floatImage;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so that inflate returns the SimpleDraweeView itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowBinding bind(@NonNull View rootView) {
    // Needed because no lookup would catch a null root; a non-null view of another type instead
    // fails with ClassCastException at the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the float image.
    SimpleDraweeView floatImage = (SimpleDraweeView) rootView;

    return new FloatWindowBinding((SimpleDraweeView) rootView, floatImage);
  }
}
