/*
 * Binds the dialog_check_package_result layout and exposes fourteen views as typed fields: five
 * buttons, two nested ConstraintLayout sections, two images and five text views. The inflate
 * overloads create the root and pass it to bind, or callers may bind a view inflated elsewhere.
 * bind looks up all fourteen ids in a fixed order and constructs the binding only when every one
 * is found. The first missing id ends the search and is reported in a NullPointerException, so a
 * returned binding never holds a null field.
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

public final class DialogCheckPackageResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgain;

  @NonNull
  public final Button btnBadNext;

  @NonNull
  public final Button btnBadSee;

  @NonNull
  public final Button btnBadSee2;

  @NonNull
  public final Button btnChangePackage;

  /**
   * clFinish and clNoFinish are separate ConstraintLayouts found inside the root; neither one is
   * rootView, even though rootView is a ConstraintLayout too.
   */
  @NonNull
  public final ConstraintLayout clFinish;

  @NonNull
  public final ConstraintLayout clNoFinish;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvCheckCount;

  @NonNull
  public final TextView tvCheckDetail;

  @NonNull
  public final TextView tvReason2;

  @NonNull
  public final TextView tvReason3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only instances come from bind, which passes fourteen views it has checked for
   * null.
   */
  private DialogCheckPackageResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgain, @NonNull Button btnBadNext, @NonNull Button btnBadSee,
      @NonNull Button btnBadSee2, @NonNull Button btnChangePackage,
      @NonNull ConstraintLayout clFinish, @NonNull ConstraintLayout clNoFinish,
      @NonNull ImageView ivClose, @NonNull ImageView ivResult, @NonNull TextView tvCheckCount,
      @NonNull TextView tvCheckDetail, @NonNull TextView tvReason2, @NonNull TextView tvReason3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnBadNext = btnBadNext;
    this.btnBadSee = btnBadSee;
    this.btnBadSee2 = btnBadSee2;
    this.btnChangePackage = btnChangePackage;
    this.clFinish = clFinish;
    this.clNoFinish = clNoFinish;
    this.ivClose = ivClose;
    this.ivResult = ivResult;
    this.tvCheckCount = tvCheckCount;
    this.tvCheckDetail = tvCheckDetail;
    this.tvReason2 = tvReason2;
    this.tvReason3 = tvReason3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckPackageResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and its XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckPackageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to the parent afterwards only when
    // attachToParent is true, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.dialog_check_package_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckPackageResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Fourteen checks run in the order written, and the first null exits the block. Example: with
    // btn_bad_see2 and tv_reason3 both absent, btn_again, btn_bad_next and btn_bad_see are found,
    // the block exits at btn_bad_see2, and tv_reason3 is never checked, so correcting one layout
    // error can expose the next only on a later run.
    missingId: {
      id = R.id.btn_again;
      Button btnAgain = rootView.findViewById(id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_bad_next;
      Button btnBadNext = rootView.findViewById(id);
      if (btnBadNext == null) {
        break missingId;
      }

      id = R.id.btn_bad_see;
      Button btnBadSee = rootView.findViewById(id);
      if (btnBadSee == null) {
        break missingId;
      }

      id = R.id.btn_bad_see2;
      Button btnBadSee2 = rootView.findViewById(id);
      if (btnBadSee2 == null) {
        break missingId;
      }

      id = R.id.btn_change_package;
      Button btnChangePackage = rootView.findViewById(id);
      if (btnChangePackage == null) {
        break missingId;
      }

      id = R.id.cl_finish;
      // The generic lookup casts to ConstraintLayout; a different view type under cl_finish throws
      // ClassCastException here instead of being reported as missing.
      ConstraintLayout clFinish = rootView.findViewById(id);
      if (clFinish == null) {
        break missingId;
      }

      id = R.id.cl_no_finish;
      ConstraintLayout clNoFinish = rootView.findViewById(id);
      if (clNoFinish == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_check_count;
      TextView tvCheckCount = rootView.findViewById(id);
      if (tvCheckCount == null) {
        break missingId;
      }

      id = R.id.tv_check_detail;
      TextView tvCheckDetail = rootView.findViewById(id);
      if (tvCheckDetail == null) {
        break missingId;
      }

      id = R.id.tv_reason2;
      TextView tvReason2 = rootView.findViewById(id);
      if (tvReason2 == null) {
        break missingId;
      }

      id = R.id.tv_reason3;
      TextView tvReason3 = rootView.findViewById(id);
      if (tvReason3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new DialogCheckPackageResultBinding((ConstraintLayout) rootView, btnAgain, btnBadNext,
          btnBadSee, btnBadSee2, btnChangePackage, clFinish, clNoFinish, ivClose, ivResult,
          tvCheckCount, tvCheckDetail, tvReason2, tvReason3, tvTitle);
    }
    // id still holds the id of the lookup that failed, so the resource name in the message is that
    // view's, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
