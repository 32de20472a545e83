/*
 * Gives typed access to the seventeen views of the activity_package_check_scan layout. These
 * include a bag list, the scanner view from the io.vin scanner library, a nested check panel, and
 * the included title bar. The two inflate methods create the layout and then funnel into bind.
 * bind checks the views one by one in declaration order, stops at the first missing id, and
 * otherwise builds the immutable binding through the private constructor. getRoot exposes the
 * ConstraintLayout from which all lookups were made.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

import io.vin.android.scanner.ScannerView2;

public final class ActivityPackageCheckScanBinding implements ViewBinding {
  /**
   * The root, exposed only through getRoot. It is a different view from checkLayout, even though
   * both are ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bagRv;

  @NonNull
  public final TextView checkBagNameTv;

  @NonNull
  public final TextView checkBagNumberTv;

  @NonNull
  public final TextView checkCount;

  @NonNull
  public final TextView checkErrorMsgTv;

  /**
   * A ConstraintLayout nested inside the root and found by its own id, so changes to it leave the
   * root untouched.
   */
  @NonNull
  public final ConstraintLayout checkLayout;

  @NonNull
  public final TextView checkStatusTv;

  @NonNull
  public final ImageView iconScanLeftDown;

  @NonNull
  public final TextView passStatusTv;

  @NonNull
  public final ImageView redLine;

  @NonNull
  public final RelativeLayout rlScanArea;

  @NonNull
  public final TextView ruleTv;

  @NonNull
  public final TextView ruleTv2;

  /**
   * Typed as the scanner library's ScannerView2, so the layout element with id scanView must be
   * that class or a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final ScannerView2 scanView;

  @NonNull
  public final Button startBt;

  /**
   * A nested binding over the included title layout, built in bind before the later lookups.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView waybillTv;

  /**
   * Eighteen positional arguments, eight of them TextViews. The call in bind must keep the same
   * order, because the compiler cannot catch two swapped TextView arguments.
   */
  private ActivityPackageCheckScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bagRv, @NonNull TextView checkBagNameTv,
      @NonNull TextView checkBagNumberTv, @NonNull TextView checkCount,
      @NonNull TextView checkErrorMsgTv, @NonNull ConstraintLayout checkLayout,
      @NonNull TextView checkStatusTv, @NonNull ImageView iconScanLeftDown,
      @NonNull TextView passStatusTv, @NonNull ImageView redLine,
      @NonNull RelativeLayout rlScanArea, @NonNull TextView ruleTv, @NonNull TextView ruleTv2,
      @NonNull ScannerView2 scanView, @NonNull Button startBt,
      @NonNull TitleLayoutBinding titleLayout, @NonNull TextView waybillTv) {
    this.rootView = rootView;
    this.bagRv = bagRv;
    this.checkBagNameTv = checkBagNameTv;
    this.checkBagNumberTv = checkBagNumberTv;
    this.checkCount = checkCount;
    this.checkErrorMsgTv = checkErrorMsgTv;
    this.checkLayout = checkLayout;
    this.checkStatusTv = checkStatusTv;
    this.iconScanLeftDown = iconScanLeftDown;
    this.passStatusTv = passStatusTv;
    this.redLine = redLine;
    this.rlScanArea = rlScanArea;
    this.ruleTv = ruleTv;
    this.ruleTv2 = ruleTv2;
    this.scanView = scanView;
    this.startBt = startBt;
    this.titleLayout = titleLayout;
    this.waybillTv = waybillTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackageCheckScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageCheckScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. If it attached, it would return the parent instead of
    // the layout root, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_package_check_scan, parent, false);
    // This needs a non-null parent whenever attachToParent is true, because addView is called on
    // it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageCheckScanBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it always holds the id of the check that broke out of the
    // block.
    int id;
    // The labelled block lets every failed check share the single error path after it. Only a run
    // where every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.bagRv;
      RecyclerView bagRv = (RecyclerView) rootView.findViewById(id);
      if (bagRv == null) {
        break missingId;
      }

      id = R.id.checkBagNameTv;
      TextView checkBagNameTv = (TextView) rootView.findViewById(id);
      if (checkBagNameTv == null) {
        break missingId;
      }

      id = R.id.checkBagNumberTv;
      TextView checkBagNumberTv = (TextView) rootView.findViewById(id);
      if (checkBagNumberTv == null) {
        break missingId;
      }

      id = R.id.checkCount;
      TextView checkCount = (TextView) rootView.findViewById(id);
      if (checkCount == null) {
        break missingId;
      }

      id = R.id.checkErrorMsgTv;
      TextView checkErrorMsgTv = (TextView) rootView.findViewById(id);
      if (checkErrorMsgTv == null) {
        break missingId;
      }

      id = R.id.checkLayout;
      // Each cast assumes the layout declares that id with a matching view type. A mismatch throws
      // a ClassCastException here, not the missing-view error.
      ConstraintLayout checkLayout = (ConstraintLayout) rootView.findViewById(id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.checkStatusTv;
      TextView checkStatusTv = (TextView) rootView.findViewById(id);
      if (checkStatusTv == null) {
        break missingId;
      }

      id = R.id.iconScanLeftDown;
      ImageView iconScanLeftDown = (ImageView) rootView.findViewById(id);
      if (iconScanLeftDown == null) {
        break missingId;
      }

      id = R.id.passStatusTv;
      TextView passStatusTv = (TextView) rootView.findViewById(id);
      if (passStatusTv == null) {
        break missingId;
      }

      // The resource id is red_line, while the field is redLine. Renaming the id in the layout
      // means changing this reference.
      id = R.id.red_line;
      ImageView redLine = (ImageView) rootView.findViewById(id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.rlScanArea;
      RelativeLayout rlScanArea = (RelativeLayout) rootView.findViewById(id);
      if (rlScanArea == null) {
        break missingId;
      }

      id = R.id.ruleTv;
      TextView ruleTv = (TextView) rootView.findViewById(id);
      if (ruleTv == null) {
        break missingId;
      }

      id = R.id.ruleTv2;
      TextView ruleTv2 = (TextView) rootView.findViewById(id);
      if (ruleTv2 == null) {
        break missingId;
      }

      id = R.id.scanView;
      ScannerView2 scanView = (ScannerView2) rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.startBt;
      Button startBt = (Button) rootView.findViewById(id);
      if (startBt == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wrapped as soon as it is found. If waybillTv turns out to be missing, this nested binding
      // is never used.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.waybillTv;
      TextView waybillTv = (TextView) rootView.findViewById(id);
      if (waybillTv == null) {
        break missingId;
      }

      // The root is cast only at this point, after all lookups have succeeded, so a root of the
      // wrong type is reported only when every child exists.
      return new ActivityPackageCheckScanBinding((ConstraintLayout) rootView, bagRv, checkBagNameTv,
          checkBagNumberTv, checkCount, checkErrorMsgTv, checkLayout, checkStatusTv,
          iconScanLeftDown, passStatusTv, redLine, rlScanArea, ruleTv, ruleTv2, scanView, startBt,
          binding_titleLayout, waybillTv);
    }
    // Example: if all views up to startBt are present but titleLayout is absent, id is
    // R.id.titleLayout. The exception names that id's full resource name, ending in
    // id/titleLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
