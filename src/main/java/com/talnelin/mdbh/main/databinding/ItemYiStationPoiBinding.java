/*
 * Wraps the item_yi_station_poi layout, which has a ConstraintLayout root, two TextViews and one
 * ImageView. Both inflate overloads hand the inflated root to bind. bind looks up poiDistance,
 * poiName and selectedImage in that order and stops at the first one absent, throwing a
 * NullPointerException that names its resource. The root is cast last and is exposed both through
 * getRoot and as yiStationPoiRoot.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemYiStationPoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView poiDistance;

  @NonNull
  public final TextView poiName;

  @NonNull
  public final ImageView selectedImage;

  /**
   * Same object as rootView; bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout yiStationPoiRoot;

  private ItemYiStationPoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView poiDistance, @NonNull TextView poiName, @NonNull ImageView selectedImage,
      @NonNull ConstraintLayout yiStationPoiRoot) {
    this.rootView = rootView;
    this.poiDistance = poiDistance;
    this.poiName = poiName;
    this.selectedImage = selectedImage;
    this.yiStationPoiRoot = yiStationPoiRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYiStationPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYiStationPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout parameters without
    // attaching, so root is the layout's own view. Attaching follows only on request, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_yi_station_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYiStationPoiBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.poiDistance;
      TextView poiDistance = rootView.findViewById(id);
      if (poiDistance == null) {
        break missingId;
      }

      id = R.id.poiName;
      TextView poiName = rootView.findViewById(id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.selectedImage;
      ImageView selectedImage = rootView.findViewById(id);
      if (selectedImage == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so when the root is of another type and a child is
      // also missing, the missing-view error is reported instead of ClassCastException.
      ConstraintLayout yiStationPoiRoot = (ConstraintLayout) rootView;

      return new ItemYiStationPoiBinding((ConstraintLayout) rootView, poiDistance, poiName,
          selectedImage, yiStationPoiRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
