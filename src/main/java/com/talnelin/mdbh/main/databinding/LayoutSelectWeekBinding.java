/*
 * Binds the layout_select_week layout: a LinearLayout root holding two ImageViews, a ListView and
 * three TextViews. Both inflate overloads pass the inflated root to bind. bind finds six children
 * by id in declaration order and returns a holder only if every one is present. The first absent
 * child stops binding with a NullPointerException naming its id resource, and later children are
 * not searched.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class LayoutSelectWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgdown;

  @NonNull
  public final ImageView imgup;

  @NonNull
  public final ListView listView;

  /**
   * The spelling titile must match the layout resource, since bind looks this view up as
   * R.id.titile.
   */
  @NonNull
  public final TextView titile;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvOk;

  private LayoutSelectWeekBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgdown,
      @NonNull ImageView imgup, @NonNull ListView listView, @NonNull TextView titile,
      @NonNull TextView tvCancle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.imgdown = imgdown;
    this.imgup = imgup;
    this.listView = listView;
    this.titile = titile;
    this.tvCancle = tvCancle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here and attaching separately keeps root as the inflated LinearLayout; with
    // true, inflate would return parent.
    View root = inflater.inflate(R.layout.layout_select_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectWeekBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // The fixed order means only one missing view is reported per failure; for example, with
    // list_view and tv_ok both absent, the message names list_view.
    missingId: {
      id = R.id.imgdown;
      ImageView imgdown = rootView.findViewById(id);
      if (imgdown == null) {
        break missingId;
      }

      id = R.id.imgup;
      ImageView imgup = rootView.findViewById(id);
      if (imgup == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titile;
      TextView titile = rootView.findViewById(id);
      if (titile == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six lookups
      // pass.
      return new LayoutSelectWeekBinding((LinearLayout) rootView, imgdown, imgup, listView, titile,
          tvCancle, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
