/*
 * Binds map_station_marker, a ConstraintLayout root holding an AppCompatTextView and an ImageView,
 * to typed final fields. inflate creates the tree and passes it to bind, and bind can also wrap an
 * existing tree. Lookups happen once at bind time, so later changes to the hierarchy are not
 * reflected in the fields.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class MapStationMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView stationCount;

  @NonNull
  public final ImageView stationImg;

  private MapStationMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView stationCount, @NonNull ImageView stationImg) {
    this.rootView = rootView;
    this.stationCount = stationCount;
    this.stationImg = stationImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapStationMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStationMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the root layout params from
    // parent while leaving attachment to the caller's flag; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.map_station_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStationMarkerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    // stationCount is checked before stationImg. When both are absent the exception names
    // stationCount, because the block exits at the first null.
    missingId: {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MapStationMarkerBinding((ConstraintLayout) rootView, stationCount, stationImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
