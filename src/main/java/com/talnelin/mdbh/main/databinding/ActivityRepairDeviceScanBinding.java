/*
 * Wraps the views of the activity_repair_device_scan layout: a scanner view, a scan line and flash
 * icon, the no-code button and text, a tip and light label, and the included title bar. The
 * inflate methods create the layout and call bind. bind looks up each view by id in order, throws
 * naming the first one that is absent, and otherwise builds the binding, whose fields never change
 * afterwards.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

import io.vin.android.scanner.ScannerView2;

public final class ActivityRepairDeviceScanBinding implements ViewBinding {
  /**
   * The ConstraintLayout root that bind searched, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button noCodeBtn;

  @NonNull
  public final TextView noCodeTv;

  @NonNull
  public final ImageView scanFlash;

  @NonNull
  public final ImageView scanLine;

  @NonNull
  public final TextView scanScene2Tip;

  /**
   * Requires the layout element with id scanView to be the scanner library's ScannerView2, or the
   * cast in bind fails.
   */
  @NonNull
  public final ScannerView2 scanView;

  /**
   * A nested binding over the included title view, built in bind.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvLight;

  /**
   * Private, reached only from bind. The three TextView parameters share a type, so their order
   * must match the call in bind.
   */
  private ActivityRepairDeviceScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button noCodeBtn, @NonNull TextView noCodeTv, @NonNull ImageView scanFlash,
      @NonNull ImageView scanLine, @NonNull TextView scanScene2Tip, @NonNull ScannerView2 scanView,
      @NonNull TitleLayoutBinding titleLayout, @NonNull TextView tvLight) {
    this.rootView = rootView;
    this.noCodeBtn = noCodeBtn;
    this.noCodeTv = noCodeTv;
    this.scanFlash = scanFlash;
    this.scanLine = scanLine;
    this.scanScene2Tip = scanScene2Tip;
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
  public static ActivityRepairDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself, which bind then searches.
    View root = inflater.inflate(R.layout.activity_repair_device_scan, parent, false);
    // If this is true, parent must be non-null, because it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairDeviceScanBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves this block and reaches the shared exception, with id still
    // holding the failing id.
    missingId: {
      id = R.id.noCodeBtn;
      Button noCodeBtn = (Button) rootView.findViewById(id);
      if (noCodeBtn == null) {
        break missingId;
      }

      id = R.id.noCodeTv;
      TextView noCodeTv = (TextView) rootView.findViewById(id);
      if (noCodeTv == null) {
        break missingId;
      }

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

      id = R.id.scanScene2Tip;
      TextView scanScene2Tip = (TextView) rootView.findViewById(id);
      if (scanScene2Tip == null) {
        break missingId;
      }

      id = R.id.scanView;
      ScannerView2 scanView = (ScannerView2) rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wrapping happens here, before tv_light is checked. A missing tv_light discards this
      // binding.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The resource id is tv_light, while the field is tvLight.
      id = R.id.tv_light;
      TextView tvLight = (TextView) rootView.findViewById(id);
      if (tvLight == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws a ClassCastException if the layout root is
      // another type.
      return new ActivityRepairDeviceScanBinding((ConstraintLayout) rootView, noCodeBtn, noCodeTv,
          scanFlash, scanLine, scanScene2Tip, scanView, binding_titleLayout, tvLight);
    }
    // Example: if noCodeBtn is missing, id is still R.id.noCodeBtn, so the message names it and no
    // other view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
