/*
 * Binds the view_user_select_report_menu layout, a RelativeLayout root with an icon ImageView and
 * a TextView, into a holder of final fields. bind looks up the icon and then the text view by id,
 * and fails by naming the first one that is absent. The inflate overloads build the tree and then
 * hand it to bind.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ViewUserSelectReportMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubmenuNum;

  private ViewUserSelectReportMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvSubmenuNum) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSubmenuNum = tvSubmenuNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserSelectReportMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no attachment. The caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserSelectReportMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create the root's layout params. When attachToParent is true, the
    // branch below adds the view and requires that parent to be non-null.
    View root = inflater.inflate(R.layout.view_user_select_report_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserSelectReportMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_submenuNum;
      TextView tvSubmenuNum = rootView.findViewById(id);
      if (tvSubmenuNum == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind must receive this layout's root. Any other
      // type throws a ClassCastException.
      return new ViewUserSelectReportMenuBinding((RelativeLayout) rootView, ivIcon, tvSubmenuNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
