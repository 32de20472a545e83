/*
 * Binds the views of the activity_scan layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up twenty required views by id, wraps the
 * titleLayout view in its own TitleLayoutBinding, and passes everything to the private
 * constructor. The lookups run in a fixed order and stop at the first one that returns null, so an
 * instance exists only when every view was found. Otherwise bind throws a NullPointerException
 * naming the missing id.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

import io.vin.android.scanner.ScannerView2;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind stores the very view it was given, cast to LinearLayout, so
   * getRoot returns that same object.
   */
  private final LinearLayout rootView;

  public final ImageView controlImage;

  public final LinearLayout controllLayout;

  public final RecyclerView exceptionTypeRv;

  public final TextView exceptionTypeTv;

  public final ImageView iconScanLeftDown;

  public final LinearLayout inputLayout;

  public final ImageView ivManualInput;

  public final Button manualInputBt;

  public final EditText manualInputEt;

  public final View maskView;

  public final LinearLayout operationLayout;

  public final RecyclerView operationTypeRv;

  public final TextView operationTypeTv;

  public final ImageView redLine;

  public final RelativeLayout rlScanArea;

  public final ScannerView2 scanView;

  public final TextView showTypeTv;

  /**
   * A nested binding rather than a View: bind finds the view with id titleLayout and wraps it, so
   * its child views are reached through this object.
   */
  public final TitleLayoutBinding titleLayout;

  public final RecyclerView transportExceptionRv;

  public final LinearLayout transportExceptionTv;

  /**
   * Private so that bind is the only way to build an instance; every argument it receives has
   * already passed a null check.
   */
  private ActivityScanBinding(LinearLayout rootView, ImageView controlImage,
      LinearLayout controllLayout, RecyclerView exceptionTypeRv, TextView exceptionTypeTv,
      ImageView iconScanLeftDown, LinearLayout inputLayout, ImageView ivManualInput,
      Button manualInputBt, EditText manualInputEt, View maskView, LinearLayout operationLayout,
      RecyclerView operationTypeRv, TextView operationTypeTv, ImageView redLine,
      RelativeLayout rlScanArea, ScannerView2 scanView, TextView showTypeTv,
      TitleLayoutBinding titleLayout, RecyclerView transportExceptionRv,
      LinearLayout transportExceptionTv) {
    this.rootView = rootView;
    this.controlImage = controlImage;
    this.controllLayout = controllLayout;
    this.exceptionTypeRv = exceptionTypeRv;
    this.exceptionTypeTv = exceptionTypeTv;
    this.iconScanLeftDown = iconScanLeftDown;
    this.inputLayout = inputLayout;
    this.ivManualInput = ivManualInput;
    this.manualInputBt = manualInputBt;
    this.manualInputEt = manualInputEt;
    this.maskView = maskView;
    this.operationLayout = operationLayout;
    this.operationTypeRv = operationTypeRv;
    this.operationTypeTv = operationTypeTv;
    this.redLine = redLine;
    this.rlScanArea = rlScanArea;
    this.scanView = scanView;
    this.showTypeTv = showTypeTv;
    this.titleLayout = titleLayout;
    this.transportExceptionRv = transportExceptionRv;
    this.transportExceptionTv = transportExceptionTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is not attached; the
   * caller must add getRoot() to a view hierarchy itself.
   */
  public static ActivityScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and parent only supplies layout params for the
   * root. Attaching is then done by addView, so when attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  public static ActivityScanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a non-null root inflated from activity_scan. Each view is fetched with findViewById
   * and checked before the next. For example, if controlImage is found but controllLayout is not,
   * id still holds R.id.controllLayout when the block is left, and that id ends up in the error
   * message.
   */
  public static ActivityScanBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.controlImage;
      ImageView controlImage = rootView.findViewById(id);
      if (controlImage == null) {
        break missingId;
      }

      id = R.id.controllLayout;
      LinearLayout controllLayout = rootView.findViewById(id);
      if (controllLayout == null) {
        break missingId;
      }

      id = R.id.exceptionTypeRv;
      RecyclerView exceptionTypeRv = rootView.findViewById(id);
      if (exceptionTypeRv == null) {
        break missingId;
      }

      id = R.id.exceptionTypeTv;
      TextView exceptionTypeTv = rootView.findViewById(id);
      if (exceptionTypeTv == null) {
        break missingId;
      }

      id = R.id.iconScanLeftDown;
      ImageView iconScanLeftDown = rootView.findViewById(id);
      if (iconScanLeftDown == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivManualInput;
      ImageView ivManualInput = rootView.findViewById(id);
      if (ivManualInput == null) {
        break missingId;
      }

      id = R.id.manualInputBt;
      Button manualInputBt = rootView.findViewById(id);
      if (manualInputBt == null) {
        break missingId;
      }

      id = R.id.manualInputEt;
      EditText manualInputEt = rootView.findViewById(id);
      if (manualInputEt == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.operationLayout;
      LinearLayout operationLayout = rootView.findViewById(id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.operationTypeRv;
      RecyclerView operationTypeRv = rootView.findViewById(id);
      if (operationTypeRv == null) {
        break missingId;
      }

      id = R.id.operationTypeTv;
      TextView operationTypeTv = rootView.findViewById(id);
      if (operationTypeTv == null) {
        break missingId;
      }

      id = R.id.red_line;
      ImageView redLine = rootView.findViewById(id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.rl_scan_area;
      RelativeLayout rlScanArea = rootView.findViewById(id);
      if (rlScanArea == null) {
        break missingId;
      }

      id = R.id.scanView;
      ScannerView2 scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.showTypeTv;
      TextView showTypeTv = rootView.findViewById(id);
      if (showTypeTv == null) {
        break missingId;
      }

      // Only the presence of the included title view is checked here; resolving its inner views is
      // left to TitleLayoutBinding.bind, and anything that call throws stops binding before
      // transportExceptionRv is looked up.
      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.transportExceptionRv;
      RecyclerView transportExceptionRv = rootView.findViewById(id);
      if (transportExceptionRv == null) {
        break missingId;
      }

      id = R.id.transportExceptionTv;
      LinearLayout transportExceptionTv = rootView.findViewById(id);
      if (transportExceptionTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails with a
      // ClassCastException even when every id is present.
      return new ActivityScanBinding((LinearLayout) rootView, controlImage, controllLayout,
          exceptionTypeRv, exceptionTypeTv, iconScanLeftDown, inputLayout, ivManualInput,
          manualInputBt, manualInputEt, maskView, operationLayout, operationTypeRv, operationTypeTv,
          redLine, rlScanArea, scanView, showTypeTv, binding_titleLayout, transportExceptionRv,
          transportExceptionTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form; a missing red_line
    // gives a message ending in id/red_line, not the field name redLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
