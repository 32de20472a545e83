/*
 * Gives typed access to R.layout.main_adapter_home_banner, a LinearLayout root holding one
 * ImageView. Both inflate overloads delegate to bind. With only one child to check, bind throws
 * directly when it is missing and needs no labeled block.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class MainAdapterHomeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  private MainAdapterHomeBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAdapterHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAdapterHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so bind receives this layout's root. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_adapter_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAdapterHomeBannerBinding bind(@NonNull View rootView) {
    // The single required view. If it is absent, the full resource name of R.id.iv_banner is put
    // in the NullPointerException message.
    int id = R.id.iv_banner;
    ImageView ivBanner = rootView.findViewById(id);
    if (ivBanner == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the supplied root is not a LinearLayout.
    return new MainAdapterHomeBannerBinding((LinearLayout) rootView, ivBanner);
  }
}
