/*
 * Binds the activity_choose_province_area layout: a RecyclerView, a TextView and the included
 * title layout wrapped in its own binding. bind checks labelRv, provinceName and titleLayout in
 * that order and throws with the resource name of the first missing ID. With all three found, it
 * casts the root to LinearLayout and builds the holder.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ActivityChooseProvinceAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView labelRv;

  @NonNull
  public final TextView provinceName;

  /**
   * The nested binding of the included title layout, not the raw view.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityChooseProvinceAreaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView labelRv, @NonNull TextView provinceName,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.labelRv = labelRv;
    this.provinceName = provinceName;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseProvinceAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseProvinceAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens separately through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_province_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseProvinceAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelRv;
      // Casting throws ClassCastException if a view with this ID is not a RecyclerView, instead of
      // taking the missing-ID path.
      RecyclerView labelRv = (RecyclerView) rootView.findViewById(id);
      if (labelRv == null) {
        break missingId;
      }

      id = R.id.provinceName;
      TextView provinceName = (TextView) rootView.findViewById(id);
      if (provinceName == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built only after the null check, so TitleLayoutBinding.bind never gets null from here.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      return new ActivityChooseProvinceAreaBinding((LinearLayout) rootView, labelRv, provinceName,
          binding_titleLayout);
    }
    // Example: a layout lacking provinceName breaks out with id equal to R.id.provinceName, so the
    // message names provinceName and titleLayout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
