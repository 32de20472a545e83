/*
 * Gives typed access to the twenty-five child views of the view_org_info layout under a
 * ConstraintLayout root: three check boxes, one image, nineteen text views and two plain views.
 * The inflate overloads build the tree, optionally add it to a parent, and then call bind. bind
 * resolves every child by id, one after another, and builds the holder only when all of them are
 * found. Otherwise it throws with the resource name of the first id it could not find.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is set once and
 * never changes after that.
 */
public final class ViewOrgInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCorrection;

  @NonNull
  public final CheckBox cbLike;

  @NonNull
  public final CheckBox cbNearby;

  @NonNull
  public final ImageView conditionImage;

  @NonNull
  public final TextView countName;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView earningName;

  @NonNull
  public final TextView earningTv;

  @NonNull
  public final TextView handonFeeName;

  @NonNull
  public final TextView handonFeeTv;

  @NonNull
  public final TextView kpiName;

  @NonNull
  public final TextView kpiTv;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  /**
   * Typed only as View, so any widget class with this id passes bind, but callers get no
   * widget-specific methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView navigation;

  @NonNull
  public final TextView orgAddress;

  @NonNull
  public final TextView orgInfoH5;

  @NonNull
  public final TextView orgNameTv;

  @NonNull
  public final TextView payFeeName;

  @NonNull
  public final TextView payFeeTv;

  @NonNull
  public final TextView percentName;

  @NonNull
  public final TextView percentTv;

  /**
   * Like line, this is a plain View. bind accepts whatever widget class carries this id.
   */
  @NonNull
  public final View view;

  /**
   * The argument order must match the call at the end of bind. With this many TextView parameters,
   * swapping two would still compile but would wire the wrong widgets to the fields.
   */
  private ViewOrgInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCorrection,
      @NonNull CheckBox cbLike, @NonNull CheckBox cbNearby, @NonNull ImageView conditionImage,
      @NonNull TextView countName, @NonNull TextView countTv, @NonNull TextView earningName,
      @NonNull TextView earningTv, @NonNull TextView handonFeeName, @NonNull TextView handonFeeTv,
      @NonNull TextView kpiName, @NonNull TextView kpiTv, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull View line,
      @NonNull TextView navigation, @NonNull TextView orgAddress, @NonNull TextView orgInfoH5,
      @NonNull TextView orgNameTv, @NonNull TextView payFeeName, @NonNull TextView payFeeTv,
      @NonNull TextView percentName, @NonNull TextView percentTv, @NonNull View view) {
    this.rootView = rootView;
    this.cbCorrection = cbCorrection;
    this.cbLike = cbLike;
    this.cbNearby = cbNearby;
    this.conditionImage = conditionImage;
    this.countName = countName;
    this.countTv = countTv;
    this.earningName = earningName;
    this.earningTv = earningTv;
    this.handonFeeName = handonFeeName;
    this.handonFeeTv = handonFeeTv;
    this.kpiName = kpiName;
    this.kpiTv = kpiTv;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.line = line;
    this.navigation = navigation;
    this.orgAddress = orgAddress;
    this.orgInfoH5 = orgInfoH5;
    this.orgNameTv = orgNameTv;
    this.payFeeName = payFeeName;
    this.payFeeTv = payFeeTv;
    this.percentName = percentName;
    this.percentTv = percentTv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and with no parent to take layout params from. The caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the branch below. Setting
    // attachToParent to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_org_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrgInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so the error names only the
      // earliest absent id. For example, if both cbLike and kpiTv are missing, only cbLike is
      // reported.
      id = R.id.cbCorrection;
      CheckBox cbCorrection = rootView.findViewById(id);
      if (cbCorrection == null) {
        break missingId;
      }

      id = R.id.cbLike;
      CheckBox cbLike = rootView.findViewById(id);
      if (cbLike == null) {
        break missingId;
      }

      id = R.id.cbNearby;
      CheckBox cbNearby = rootView.findViewById(id);
      if (cbNearby == null) {
        break missingId;
      }

      // findViewById returns the type of the variable it is assigned to. A view with this id but
      // of another class therefore fails here with a ClassCastException, not with the missing-id
      // error.
      id = R.id.conditionImage;
      ImageView conditionImage = rootView.findViewById(id);
      if (conditionImage == null) {
        break missingId;
      }

      id = R.id.countName;
      TextView countName = rootView.findViewById(id);
      if (countName == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.earningName;
      TextView earningName = rootView.findViewById(id);
      if (earningName == null) {
        break missingId;
      }

      id = R.id.earningTv;
      TextView earningTv = rootView.findViewById(id);
      if (earningTv == null) {
        break missingId;
      }

      id = R.id.handonFeeName;
      TextView handonFeeName = rootView.findViewById(id);
      if (handonFeeName == null) {
        break missingId;
      }

      id = R.id.handonFeeTv;
      TextView handonFeeTv = rootView.findViewById(id);
      if (handonFeeTv == null) {
        break missingId;
      }

      id = R.id.kpiName;
      TextView kpiName = rootView.findViewById(id);
      if (kpiName == null) {
        break missingId;
      }

      id = R.id.kpiTv;
      TextView kpiTv = rootView.findViewById(id);
      if (kpiTv == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      // line and view below are taken as plain View, so no cast can fail for these two ids.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.navigation;
      TextView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.orgAddress;
      TextView orgAddress = rootView.findViewById(id);
      if (orgAddress == null) {
        break missingId;
      }

      id = R.id.orgInfoH5;
      TextView orgInfoH5 = rootView.findViewById(id);
      if (orgInfoH5 == null) {
        break missingId;
      }

      id = R.id.orgNameTv;
      TextView orgNameTv = rootView.findViewById(id);
      if (orgNameTv == null) {
        break missingId;
      }

      id = R.id.payFeeName;
      TextView payFeeName = rootView.findViewById(id);
      if (payFeeName == null) {
        break missingId;
      }

      id = R.id.payFeeTv;
      TextView payFeeTv = rootView.findViewById(id);
      if (payFeeTv == null) {
        break missingId;
      }

      id = R.id.percentName;
      TextView percentName = rootView.findViewById(id);
      if (percentName == null) {
        break missingId;
      }

      id = R.id.percentTv;
      TextView percentTv = rootView.findViewById(id);
      if (percentTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root cast assumes bind was given this layout's ConstraintLayout root. Any other root
      // type throws a ClassCastException, and only after all twenty-five lookups have succeeded.
      return new ViewOrgInfoBinding((ConstraintLayout) rootView, cbCorrection, cbLike, cbNearby,
          conditionImage, countName, countTv, earningName, earningTv, handonFeeName, handonFeeTv,
          kpiName, kpiTv, label1, label2, label3, line, navigation, orgAddress, orgInfoH5,
          orgNameTv, payFeeName, payFeeTv, percentName, percentTv, view);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
