/*
 * Maps the activity_center_device_scan layout onto typed fields: two ImageViews, a ScannerView2, a
 * TextView and a nested binding for the included title layout. bind searches the five IDs in the
 * order scanFlash, scanLine, scanView, titleLayout, tv_light. The first null result sends control
 * to the shared error path. Only when all five are present is the root cast to ConstraintLayout
 * and the holder built.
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

import io.vin.android.scanner.ScannerView2;

public final class ActivityCenterDeviceScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView scanFlash;

  @NonNull
  public final ImageView scanLine;

  @NonNull
  public final ScannerView2 scanView;

  /**
   * A binding for the included title layout rather than the raw included view.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvLight;

  private ActivityCenterDeviceScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView scanFlash, @NonNull ImageView scanLine, @NonNull ScannerView2 scanView,
      @NonNull TitleLayoutBinding titleLayout, @NonNull TextView tvLight) {
    this.rootView = rootView;
    this.scanFlash = scanFlash;
    this.scanLine = scanLine;
    this.scanView = scanView;
    this.titleLayout = titleLayout;
    this.tvLight = tvLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lends layout params. The root joins it only through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_center_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterDeviceScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every search so that a break always leaves the ID of the view that
      // was not found.
      id = R.id.scanFlash;
      ImageView scanFlash = (ImageView) rootView.findViewById(id);
      if (scanFlash == null) {
        break missingId;
      }

      id = R.id.scanLine;
      ImageView scanLine = (ImageView) rootView.findViewById(id);
      if (scanLine == null) {
        break missingId;
      }

      id = R.id.scanView;
      // A view with this ID of another class makes the cast throw ClassCastException rather than
      // reaching the missing-ID path.
      ScannerView2 scanView = (ScannerView2) rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // TitleLayoutBinding.bind receives the included root only after the null check above.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_light;
      TextView tvLight = (TextView) rootView.findViewById(id);
      if (tvLight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, once every child has been found.
      return new ActivityCenterDeviceScanBinding((ConstraintLayout) rootView, scanFlash, scanLine,
          scanView, binding_titleLayout, tvLight);
    }
    // For example, with every view present except tv_light, the last assignment left id at
    // R.id.tv_light, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
