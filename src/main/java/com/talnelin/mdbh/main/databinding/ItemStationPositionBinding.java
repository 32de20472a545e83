/*
 * Binds the item_station_position layout, whose RelativeLayout root is exposed both through
 * getRoot and as itemScanRoot, alongside one required TextView. Inflation routes through bind,
 * which casts the root and then looks up tagTv; if tagTv is absent, a NullPointerException names
 * its resource id.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemStationPositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemScanRoot;

  @NonNull
  public final TextView tagTv;

  private ItemStationPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemScanRoot, @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.itemScanRoot = itemScanRoot;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root while
    // still taking the parent's layout parameters.
    View root = inflater.inflate(R.layout.item_station_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationPositionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before the id check runs.
      RelativeLayout itemScanRoot = (RelativeLayout) rootView;

      id = R.id.tagTv;
      TextView tagTv = rootView.findViewById(id);
      if (tagTv == null) {
        break missingId;
      }

      return new ItemStationPositionBinding((RelativeLayout) rootView, itemScanRoot, tagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
