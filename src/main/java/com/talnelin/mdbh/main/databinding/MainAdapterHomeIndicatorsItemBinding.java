/*
 * Gives typed access to the three TextViews of R.layout.main_adapter_home_indicators_item, whose
 * root is a RelativeLayout. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up the three ids in order and either builds an instance with all three, or throws
 * naming the first one missing.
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

public final class MainAdapterHomeIndicatorsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvIndicatorsName;

  @NonNull
  public final TextView tvIndicatorsNum;

  @NonNull
  public final TextView tvIndicatorsRate;

  private MainAdapterHomeIndicatorsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvIndicatorsName, @NonNull TextView tvIndicatorsNum,
      @NonNull TextView tvIndicatorsRate) {
    this.rootView = rootView;
    this.tvIndicatorsName = tvIndicatorsName;
    this.tvIndicatorsNum = tvIndicatorsNum;
    this.tvIndicatorsRate = tvIndicatorsRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAdapterHomeIndicatorsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAdapterHomeIndicatorsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the layout's own root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.main_adapter_home_indicators_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAdapterHomeIndicatorsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. For example, if tv_indicators_name resolves but
    // tv_indicators_num does not, id equals R.id.tv_indicators_num at the break, and
    // tv_indicators_rate is never searched.
    missingId: {
      id = R.id.tv_indicators_name;
      TextView tvIndicatorsName = rootView.findViewById(id);
      if (tvIndicatorsName == null) {
        break missingId;
      }

      id = R.id.tv_indicators_num;
      TextView tvIndicatorsNum = rootView.findViewById(id);
      if (tvIndicatorsNum == null) {
        break missingId;
      }

      id = R.id.tv_indicators_rate;
      TextView tvIndicatorsRate = rootView.findViewById(id);
      if (tvIndicatorsRate == null) {
        break missingId;
      }

      // If the supplied root is not a RelativeLayout, this cast throws ClassCastException.
      return new MainAdapterHomeIndicatorsItemBinding((RelativeLayout) rootView, tvIndicatorsName,
          tvIndicatorsNum, tvIndicatorsRate);
    }
    // Only the first missing view is reported, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
