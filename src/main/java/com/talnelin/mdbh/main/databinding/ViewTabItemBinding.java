/*
 * Binds the view_tab_item layout into one object of final fields: a RelativeLayout root with an
 * icon, a nested LinearLayout and two TextViews. bind looks up the four children by id in field
 * order and stops at the first absent one, reporting its resource name. The inflate overloads only
 * build the tree first, optionally adding it to a parent.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ViewTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvTab;

  private ViewTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTab,
      @NonNull LinearLayout llItem, @NonNull TextView tvMsgNum, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.llItem = llItem;
    this.tvMsgNum = tvMsgNum;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take its layout params. Attaching is done separately below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_tab;
      // findViewById checks the root itself before its children. If an id is duplicated in the
      // tree, the lookup returns whichever view the search meets first.
      ImageView ivTab = rootView.findViewById(id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      TextView tvMsgNum = rootView.findViewById(id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes bind was given this layout's own root. Any other root type
      // throws a ClassCastException after the four lookups have passed.
      return new ViewTabItemBinding((RelativeLayout) rootView, ivTab, llItem, tvMsgNum, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
