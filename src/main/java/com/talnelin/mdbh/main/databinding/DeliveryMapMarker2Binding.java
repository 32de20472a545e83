/*
 * Binds the delivery_map_marker2 layout: a ConstraintLayout root holding one AppCompatTextView.
 * The inflate overloads build the root and pass it to bind. bind returns the binding when tv_mark
 * is present and otherwise throws a NullPointerException naming that id.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DeliveryMapMarker2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvMark;

  /**
   * Private; bind constructs it only after tv_mark has been found.
   */
  private DeliveryMapMarker2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvMark) {
    this.rootView = rootView;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryMapMarker2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and its XML layout params are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryMapMarker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.delivery_map_marker2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryMapMarker2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_mark;
      // The generic lookup casts to AppCompatTextView, so a plain TextView or another view type
      // under this id throws ClassCastException rather than being reported as missing.
      AppCompatTextView tvMark = rootView.findViewById(id);
      if (tvMark == null) {
        break missingId;
      }

      // The root handed to bind must be a ConstraintLayout or this cast throws.
      return new DeliveryMapMarker2Binding((ConstraintLayout) rootView, tvMark);
    }
    // With one lookup, the message can only ever name tv_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
