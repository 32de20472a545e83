/*
 * Binds the map_info_window layout, a LinearLayout root holding three TextViews, to typed final
 * fields. Either inflate overload builds the view tree and hands it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind looks up each child once, so the fields keep pointing at
 * those views for the life of the binding.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class MapInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyWord;

  @NonNull
  public final TextView matchRate;

  @NonNull
  public final TextView name;

  private MapInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView keyWord,
      @NonNull TextView matchRate, @NonNull TextView name) {
    this.rootView = rootView;
    this.keyWord = keyWord;
    this.matchRate = matchRate;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach forced to false, so parent only supplies layout params;
   * addView then runs only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static MapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoWindowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    // IDs are checked in the order keyWord, matchRate, name. If keyWord and matchRate resolve but
    // name does not, control leaves the block with id still equal to R.id.name, so the exception
    // names that view.
    missingId: {
      id = R.id.keyWord;
      TextView keyWord = rootView.findViewById(id);
      if (keyWord == null) {
        break missingId;
      }

      id = R.id.matchRate;
      TextView matchRate = rootView.findViewById(id);
      if (matchRate == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MapInfoWindowBinding((LinearLayout) rootView, keyWord, matchRate, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
