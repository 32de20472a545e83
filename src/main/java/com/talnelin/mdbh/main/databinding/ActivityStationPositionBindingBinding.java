/*
 * Binds the activity_station_position_binding layout, whose root is a ConstraintLayout. inflate
 * builds the tree, and bind looks up fourteen required children in a fixed order, wrapping the
 * titleLayout view in a TitleLayoutBinding. The first lookup that returns null ends binding with a
 * NullPointerException naming that resource, so an instance is created only when all were found.
 * Fields are public and final, and getRoot returns the ConstraintLayout.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.view.MaxHeightRecyclerView;

import io.vin.android.scanner.ScannerView2;

public final class ActivityStationPositionBindingBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns exactly this object.
   */
  private final ConstraintLayout rootView;

  public final TextView cpCodeInput;

  public final TextView cqInput;

  public final LinearLayout flashLayout;

  /**
   * Guideline is a ConstraintLayout helper view, yet it is still required here, so a layout
   * without it cannot be bound.
   */
  public final Guideline guideline;

  public final TextView leftTv;

  public final EditText manualInputEt;

  public final TextView opTv;

  public final MaxHeightRecyclerView operationRv;

  public final ImageView qrcodeFlashlight;

  public final TextView rightTv;

  public final ScannerView2 scanView;

  /**
   * Nested binding for the included title view, built from the view with id titleLayout rather
   * than stored as a plain View.
   */
  public final TitleLayoutBinding titleLayout;

  public final TextView tvLight;

  public final RecyclerView userRv;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityStationPositionBindingBinding(ConstraintLayout rootView, TextView cpCodeInput,
      TextView cqInput, LinearLayout flashLayout, Guideline guideline, TextView leftTv,
      EditText manualInputEt, TextView opTv, MaxHeightRecyclerView operationRv,
      ImageView qrcodeFlashlight, TextView rightTv, ScannerView2 scanView,
      TitleLayoutBinding titleLayout, TextView tvLight, RecyclerView userRv) {
    this.rootView = rootView;
    this.cpCodeInput = cpCodeInput;
    this.cqInput = cqInput;
    this.flashLayout = flashLayout;
    this.guideline = guideline;
    this.leftTv = leftTv;
    this.manualInputEt = manualInputEt;
    this.opTv = opTv;
    this.operationRv = operationRv;
    this.qrcodeFlashlight = qrcodeFlashlight;
    this.rightTv = rightTv;
    this.scanView = scanView;
    this.titleLayout = titleLayout;
    this.tvLight = tvLight;
    this.userRv = userRv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityStationPositionBindingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent used only for layout params and is attached afterwards by
   * addView when asked, so attachToParent true with a null parent throws a NullPointerException.
   */
  public static ActivityStationPositionBindingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_station_position_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a non-null root from activity_station_position_binding. Because id is reassigned before
   * each lookup, it always names the view being checked. If cqInput is missing, the checks stop
   * there and the message names cqInput even when later views are also absent.
   */
  public static ActivityStationPositionBindingBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.cpCodeInput;
      TextView cpCodeInput = rootView.findViewById(id);
      if (cpCodeInput == null) {
        break missingId;
      }

      id = R.id.cqInput;
      TextView cqInput = rootView.findViewById(id);
      if (cqInput == null) {
        break missingId;
      }

      id = R.id.flashLayout;
      LinearLayout flashLayout = rootView.findViewById(id);
      if (flashLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.leftTv;
      TextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.manualInputEt;
      EditText manualInputEt = rootView.findViewById(id);
      if (manualInputEt == null) {
        break missingId;
      }

      id = R.id.opTv;
      TextView opTv = rootView.findViewById(id);
      if (opTv == null) {
        break missingId;
      }

      id = R.id.operationRv;
      MaxHeightRecyclerView operationRv = rootView.findViewById(id);
      if (operationRv == null) {
        break missingId;
      }

      // The resource is qrcode_flashlight while the field is qrcodeFlashlight; the error message
      // uses the resource name.
      id = R.id.qrcode_flashlight;
      ImageView qrcodeFlashlight = rootView.findViewById(id);
      if (qrcodeFlashlight == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.scanView;
      ScannerView2 scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      // TitleLayoutBinding.bind resolves the included layout's inner views; any exception it
      // throws ends binding before tv_light and userRv are checked.
      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_light;
      TextView tvLight = rootView.findViewById(id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.userRv;
      RecyclerView userRv = rootView.findViewById(id);
      if (userRv == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires that root type; any other root type throws
      // ClassCastException even with every child present.
      return new ActivityStationPositionBindingBinding((ConstraintLayout) rootView, cpCodeInput,
          cqInput, flashLayout, guideline, leftTv, manualInputEt, opTv, operationRv, qrcodeFlashlight,
          rightTv, scanView, binding_titleLayout, tvLight, userRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
