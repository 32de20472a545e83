/*
 * Holds direct, typed references to the views of the activity_package_check layout, so callers do
 * not have to look each one up again. Both inflate methods build the layout and then call bind.
 * Callers that already have an inflated root call bind directly. bind finds each required child by
 * id and wraps the included title layout in its own TitleLayoutBinding. It then passes everything
 * to the private constructor. Every field is final and set once, and getRoot returns the
 * ConstraintLayout that the lookups started from.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ActivityPackageCheckBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chooseImg;

  @NonNull
  public final ImageView closeReason;

  @NonNull
  public final TextView firstStepTv;

  @NonNull
  public final ImageView imageEye;

  @NonNull
  public final View imageMask;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final EditText packageCountInput;

  @NonNull
  public final ImageView selectImage;

  /**
   * This is a nested binding for the included title layout rather than a plain View, and bind
   * builds it.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvDeleteImage;

  @NonNull
  public final TextView tvPackageTitle;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   * Arguments are positional, and several share a type (three ImageViews, three TextViews), so
   * swapping two of them still compiles but wires the wrong views.
   */
  private ActivityPackageCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chooseImg, @NonNull ImageView closeReason,
      @NonNull TextView firstStepTv, @NonNull ImageView imageEye, @NonNull View imageMask,
      @NonNull Button nextStep, @NonNull EditText packageCountInput, @NonNull ImageView selectImage,
      @NonNull TitleLayoutBinding titleLayout, @NonNull TextView tvDeleteImage,
      @NonNull TextView tvPackageTitle, @NonNull View view) {
    this.rootView = rootView;
    this.chooseImg = chooseImg;
    this.closeReason = closeReason;
    this.firstStepTv = firstStepTv;
    this.imageEye = imageEye;
    this.imageMask = imageMask;
    this.nextStep = nextStep;
    this.packageCountInput = packageCountInput;
    this.selectImage = selectImage;
    this.titleLayout = titleLayout;
    this.tvDeleteImage = tvDeleteImage;
    this.tvPackageTitle = tvPackageTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackageCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container, so it cannot build the root's layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. With true the inflater would
    // return the parent instead of the layout root, and bind would search the wrong view. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_package_check, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageCheckBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed check it still names the view that
    // was missing.
    int id;
    // Each lookup below leaves this labelled block at the first null. The return inside the block
    // runs only when all twelve views are found.
    missingId: {
      id = R.id.chooseImg;
      FrameLayout chooseImg = (FrameLayout) rootView.findViewById(id);
      if (chooseImg == null) {
        break missingId;
      }

      id = R.id.closeReason;
      ImageView closeReason = (ImageView) rootView.findViewById(id);
      if (closeReason == null) {
        break missingId;
      }

      id = R.id.firstStepTv;
      TextView firstStepTv = (TextView) rootView.findViewById(id);
      if (firstStepTv == null) {
        break missingId;
      }

      id = R.id.imageEye;
      ImageView imageEye = (ImageView) rootView.findViewById(id);
      if (imageEye == null) {
        break missingId;
      }

      id = R.id.imageMask;
      View imageMask = rootView.findViewById(id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.nextStep;
      Button nextStep = (Button) rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.packageCountInput;
      EditText packageCountInput = (EditText) rootView.findViewById(id);
      if (packageCountInput == null) {
        break missingId;
      }

      id = R.id.selectImage;
      ImageView selectImage = (ImageView) rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included view is wrapped before the remaining lookups run. If a later view is missing,
      // this binding is simply discarded.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.tvDeleteImage;
      TextView tvDeleteImage = (TextView) rootView.findViewById(id);
      if (tvDeleteImage == null) {
        break missingId;
      }

      id = R.id.tvPackageTitle;
      TextView tvPackageTitle = (TextView) rootView.findViewById(id);
      if (tvPackageTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Casts the root. A root that is not a ConstraintLayout fails here with a ClassCastException
      // instead of the missing-view error.
      return new ActivityPackageCheckBinding((ConstraintLayout) rootView, chooseImg, closeReason,
          firstStepTv, imageEye, imageMask, nextStep, packageCountInput, selectImage,
          binding_titleLayout, tvDeleteImage, tvPackageTitle, view);
    }
    // Example: if chooseImg and closeReason are found but firstStepTv is not, id still holds
    // R.id.firstStepTv. The message then ends with that id's full resource name, in
    // package:id/firstStepTv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
