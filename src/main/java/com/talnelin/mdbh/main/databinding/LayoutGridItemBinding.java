/*
 * Binds the layout_grid_item layout, rooted in the project's SquareRelativeLayout, and exposes two
 * ImageViews and two TextViews as final fields. Both inflate overloads pass the root to bind,
 * which checks btn, iv, text and tv_submenuNum in order. It builds the holder only when all four
 * are found, and otherwise throws a NullPointerException naming the first missing id's resource.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.widget.SquareRelativeLayout;

public final class LayoutGridItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView btn;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView text;

  /**
   * Looked up under R.id.tv_submenuNum, so the field name and the id differ.
   */
  @NonNull
  public final TextView tvSubmenuNum;

  private LayoutGridItemBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView btn,
      @NonNull ImageView iv, @NonNull TextView text, @NonNull TextView tvSubmenuNum) {
    this.rootView = rootView;
    this.btn = btn;
    this.iv = iv;
    this.text = text;
    this.tvSubmenuNum = tvSubmenuNum;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would fail at addView, so callers without a parent
    // should use the one-argument overload.
    View root = inflater.inflate(R.layout.layout_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn;
      ImageView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Because the id is written with an underscore, an error for this view reports the resource
      // name of tv_submenuNum rather than the field name.
      id = R.id.tv_submenuNum;
      TextView tvSubmenuNum = rootView.findViewById(id);
      if (tvSubmenuNum == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a SquareRelativeLayout
      // throws ClassCastException here.
      return new LayoutGridItemBinding((SquareRelativeLayout) rootView, btn, iv, text,
          tvSubmenuNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
