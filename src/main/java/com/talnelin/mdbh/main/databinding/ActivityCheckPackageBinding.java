/*
 * Gives typed access to the 27 required views of the activity_check_package layout. Among them are
 * a ScannerView2, a RecyclerView, two Guidelines, an EditText with a Button, a bare View and a
 * nested binding for the included title layout. The inflate methods create the tree and delegate
 * to bind, which finds each ID in turn under the root. The first ID that resolves to null aborts
 * binding with a NullPointerException naming it. Otherwise the root, cast to LinearLayout, and all
 * 27 views go to the private constructor in field order.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

import io.vin.android.scanner.ScannerView2;

public final class ActivityCheckPackageBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout brokenOperationLayout;

  @NonNull
  public final ImageView controlImage;

  @NonNull
  public final ConstraintLayout controllLayout;

  @NonNull
  public final AppCompatButton diffCommitBt;

  @NonNull
  public final LinearLayout diffCountLayout;

  @NonNull
  public final TextView diffNotInPackageCount;

  @NonNull
  public final ConstraintLayout diffOperationLayout;

  @NonNull
  public final TextView diffScanCount;

  @NonNull
  public final RecyclerView exceptionTypeRv;

  @NonNull
  public final TextView exceptionTypeTv;

  /**
   * Guidelines are ConstraintLayout layout helpers, yet they are still required here, so removing
   * one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView iconScanLeftDown;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView ivManualInput;

  /**
   * Typed as Button while diffCommitBt is AppCompatButton; each cast in bind must match its own
   * declared class.
   */
  @NonNull
  public final Button manualInputBt;

  @NonNull
  public final EditText manualInputEt;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView packageNumberTv;

  @NonNull
  public final ImageView redLine;

  @NonNull
  public final RelativeLayout rlScanArea;

  @NonNull
  public final ScannerView2 scanView;

  @NonNull
  public final TextView showTypeTv;

  /**
   * A binding for the included title layout rather than the raw included view.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Takes 28 parameters: the root first, then the 27 children in field order. Only bind calls it,
   * and only when none of them is null.
   */
  private ActivityCheckPackageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout brokenOperationLayout, @NonNull ImageView controlImage,
      @NonNull ConstraintLayout controllLayout, @NonNull AppCompatButton diffCommitBt,
      @NonNull LinearLayout diffCountLayout, @NonNull TextView diffNotInPackageCount,
      @NonNull ConstraintLayout diffOperationLayout, @NonNull TextView diffScanCount,
      @NonNull RecyclerView exceptionTypeRv, @NonNull TextView exceptionTypeTv,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull ImageView iconScanLeftDown, @NonNull LinearLayout inputLayout,
      @NonNull ImageView ivManualInput, @NonNull Button manualInputBt,
      @NonNull EditText manualInputEt, @NonNull View maskView, @NonNull TextView numberTv,
      @NonNull TextView packageNumberTv, @NonNull ImageView redLine,
      @NonNull RelativeLayout rlScanArea, @NonNull ScannerView2 scanView,
      @NonNull TextView showTypeTv, @NonNull TitleLayoutBinding titleLayout, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.brokenOperationLayout = brokenOperationLayout;
    this.controlImage = controlImage;
    this.controllLayout = controllLayout;
    this.diffCommitBt = diffCommitBt;
    this.diffCountLayout = diffCountLayout;
    this.diffNotInPackageCount = diffNotInPackageCount;
    this.diffOperationLayout = diffOperationLayout;
    this.diffScanCount = diffScanCount;
    this.exceptionTypeRv = exceptionTypeRv;
    this.exceptionTypeTv = exceptionTypeTv;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.iconScanLeftDown = iconScanLeftDown;
    this.inputLayout = inputLayout;
    this.ivManualInput = ivManualInput;
    this.manualInputBt = manualInputBt;
    this.manualInputEt = manualInputEt;
    this.maskView = maskView;
    this.numberTv = numberTv;
    this.packageNumberTv = packageNumberTv;
    this.redLine = redLine;
    this.rlScanArea = rlScanArea;
    this.scanView = scanView;
    this.showTypeTv = showTypeTv;
    this.titleLayout = titleLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCheckPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching. The parent only supplies layout params,
    // and the addView below attaches the root, which throws NullPointerException if the flag is
    // true and the parent is null.
    View root = inflater.inflate(R.layout.activity_check_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckPackageBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives a break and can name the
    // missing view.
    int id;
    // Every lookup below follows one pattern: set id, search the tree, break on null. A break
    // skips the remaining lookups and the return.
    missingId: {
      id = R.id.brokenOperationLayout;
      // findViewById searches the root and its descendants. Each cast below throws
      // ClassCastException if a view with that ID is of another class, which bypasses the
      // missing-ID message.
      LinearLayout brokenOperationLayout = (LinearLayout) rootView.findViewById(id);
      if (brokenOperationLayout == null) {
        break missingId;
      }

      id = R.id.controlImage;
      ImageView controlImage = (ImageView) rootView.findViewById(id);
      if (controlImage == null) {
        break missingId;
      }

      id = R.id.controllLayout;
      ConstraintLayout controllLayout = (ConstraintLayout) rootView.findViewById(id);
      if (controllLayout == null) {
        break missingId;
      }

      id = R.id.diffCommitBt;
      AppCompatButton diffCommitBt = (AppCompatButton) rootView.findViewById(id);
      if (diffCommitBt == null) {
        break missingId;
      }

      id = R.id.diffCountLayout;
      LinearLayout diffCountLayout = (LinearLayout) rootView.findViewById(id);
      if (diffCountLayout == null) {
        break missingId;
      }

      id = R.id.diffNotInPackageCount;
      TextView diffNotInPackageCount = (TextView) rootView.findViewById(id);
      if (diffNotInPackageCount == null) {
        break missingId;
      }

      id = R.id.diffOperationLayout;
      ConstraintLayout diffOperationLayout = (ConstraintLayout) rootView.findViewById(id);
      if (diffOperationLayout == null) {
        break missingId;
      }

      id = R.id.diffScanCount;
      TextView diffScanCount = (TextView) rootView.findViewById(id);
      if (diffScanCount == null) {
        break missingId;
      }

      id = R.id.exceptionTypeRv;
      RecyclerView exceptionTypeRv = (RecyclerView) rootView.findViewById(id);
      if (exceptionTypeRv == null) {
        break missingId;
      }

      id = R.id.exceptionTypeTv;
      TextView exceptionTypeTv = (TextView) rootView.findViewById(id);
      if (exceptionTypeTv == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = (Guideline) rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = (Guideline) rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.iconScanLeftDown;
      ImageView iconScanLeftDown = (ImageView) rootView.findViewById(id);
      if (iconScanLeftDown == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = (LinearLayout) rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivManualInput;
      ImageView ivManualInput = (ImageView) rootView.findViewById(id);
      if (ivManualInput == null) {
        break missingId;
      }

      id = R.id.manualInputBt;
      Button manualInputBt = (Button) rootView.findViewById(id);
      if (manualInputBt == null) {
        break missingId;
      }

      id = R.id.manualInputEt;
      EditText manualInputEt = (EditText) rootView.findViewById(id);
      if (manualInputEt == null) {
        break missingId;
      }

      id = R.id.maskView;
      // No cast is needed because the field type is View, so any view class with this ID is
      // accepted.
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = (TextView) rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.packageNumberTv;
      TextView packageNumberTv = (TextView) rootView.findViewById(id);
      if (packageNumberTv == null) {
        break missingId;
      }

      // This ID and rl_scan_area below are snake_case while their fields are camelCase. The R.id
      // constant must match the layout's ID exactly, whatever the field is called.
      id = R.id.red_line;
      ImageView redLine = (ImageView) rootView.findViewById(id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.rl_scan_area;
      RelativeLayout rlScanArea = (RelativeLayout) rootView.findViewById(id);
      if (rlScanArea == null) {
        break missingId;
      }

      id = R.id.scanView;
      ScannerView2 scanView = (ScannerView2) rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.showTypeTv;
      TextView showTypeTv = (TextView) rootView.findViewById(id);
      if (showTypeTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included root is wrapped only after its null check. An exception from
      // TitleLayoutBinding.bind ends this method before tv1 and tv2 are searched.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // tv2 is the last lookup, so reaching the return means all 27 were found.
      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children are found, so a root of
      // another class throws ClassCastException at this point.
      return new ActivityCheckPackageBinding((LinearLayout) rootView, brokenOperationLayout,
          controlImage, controllLayout, diffCommitBt, diffCountLayout, diffNotInPackageCount,
          diffOperationLayout, diffScanCount, exceptionTypeRv, exceptionTypeTv, guideLine1,
          guideLine2, iconScanLeftDown, inputLayout, ivManualInput, manualInputBt, manualInputEt,
          maskView, numberTv, packageNumberTv, redLine, rlScanArea, scanView, showTypeTv,
          binding_titleLayout, tv1, tv2);
    }
    // Example: if diffScanCount is absent, the seven lookups before it succeed, id holds
    // R.id.diffScanCount, and getResourceName returns a name of the form package:id/diffScanCount
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No holder is created on this path, so a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
