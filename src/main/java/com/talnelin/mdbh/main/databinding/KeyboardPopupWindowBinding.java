/*
 * Wraps the keyboard_popup_window layout, whose FrameLayout root has no child views bound by id,
 * so the holder carries only the root.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class KeyboardPopupWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private KeyboardPopupWindowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the layout's own FrameLayout, not parent, because attachment is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.keyboard_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardPopupWindowBinding bind(@NonNull View rootView) {
    // Since no child lookup follows, this check is the only null guard; without it, the cast below
    // would let null through and the holder would store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new KeyboardPopupWindowBinding((FrameLayout) rootView);
  }
}
