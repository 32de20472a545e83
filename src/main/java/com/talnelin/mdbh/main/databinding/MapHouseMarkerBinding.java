/*
 * Binds the map_house_marker layout, a ConstraintLayout holding a count text and an image, so both
 * can be filled in without further lookups. bind checks stationCount first and stationImg second,
 * throwing a NullPointerException that names the first missing id; the inflate methods inflate the
 * layout and hand its root to bind.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class MapHouseMarkerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * 标记点数量
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView stationCount;

  /**
   * Only an ImageView is required here, while stationCount must be an AppCompatTextView or a
   * subclass, since bind assigns each lookup straight to its field type.
   */
  @androidx.annotation.NonNull
  public final ImageView stationImg;

  private MapHouseMarkerBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView stationCount,
      @androidx.annotation.NonNull ImageView stationImg) {
    this.rootView = rootView;
    this.stationCount = stationCount;
    this.stationImg = stationImg;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MapHouseMarkerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MapHouseMarkerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_house_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MapHouseMarkerBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If both ids are missing, only stationCount is reported, because the first break ends the
      // checks.
      id = R.id.stationCount;
      AppCompatTextView stationCount = rootView.findViewById(id);
      if (stationCount == null) {
        break missingId;
      }

      id = R.id.stationImg;
      ImageView stationImg = rootView.findViewById(id);
      if (stationImg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, so a root of another type surfaces as
      // ClassCastException only after both lookups succeed.
      return new MapHouseMarkerBinding((ConstraintLayout) rootView, stationCount, stationImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
