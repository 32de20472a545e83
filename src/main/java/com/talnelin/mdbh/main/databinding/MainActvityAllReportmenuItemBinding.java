/*
 * Gives typed access to the children of R.layout.main_actvity_all_reportmenu_item, whose root is a
 * LinearLayout. The children are a Button, four LinearLayouts, two RecyclerViews, a
 * RelativeLayout, two TextViews, and the view under R.id.view_net_error, wrapped as
 * ViewNetErrorBinding. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves all eleven ids in a fixed order and stops with a NullPointerException at the first one
 * that is absent.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class MainActvityAllReportmenuItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final LinearLayout llAppIcon;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llEditFinishApp;

  /**
   * recyclerViewAll and recyclerViewExist are independent RecyclerViews. Each shows nothing until
   * the caller gives it its own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewAll;

  @NonNull
  public final RecyclerView recyclerViewExist;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCancelEdit;

  @NonNull
  public final TextView tvSubmit;

  /**
   * A binding object rather than a view, produced by ViewNetErrorBinding.bind during bind.
   */
  @NonNull
  public final ViewNetErrorBinding viewNetError;

  private MainActvityAllReportmenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEdit, @NonNull LinearLayout llAppIcon, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llEditFinishApp,
      @NonNull RecyclerView recyclerViewAll, @NonNull RecyclerView recyclerViewExist,
      @NonNull RelativeLayout title, @NonNull TextView tvCancelEdit, @NonNull TextView tvSubmit,
      @NonNull ViewNetErrorBinding viewNetError) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.llAppIcon = llAppIcon;
    this.llBack = llBack;
    this.llEdit = llEdit;
    this.llEditFinishApp = llEditFinishApp;
    this.recyclerViewAll = recyclerViewAll;
    this.recyclerViewExist = recyclerViewExist;
    this.title = title;
    this.tvCancelEdit = tvCancelEdit;
    this.tvSubmit = tvSubmit;
    this.viewNetError = viewNetError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActvityAllReportmenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActvityAllReportmenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to the check below, so
    // that bind sees the inflated root itself.
    View root = inflater.inflate(R.layout.main_actvity_all_reportmenu_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActvityAllReportmenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. For example, if btn_edit through ll_edit resolve but
    // ll_editFinish_app does not, id holds R.id.ll_editFinish_app when the break fires, and the
    // later six lookups are skipped.
    missingId: {
      id = R.id.btn_edit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.ll_app_icon;
      LinearLayout llAppIcon = rootView.findViewById(id);
      if (llAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_editFinish_app;
      LinearLayout llEditFinishApp = rootView.findViewById(id);
      if (llEditFinishApp == null) {
        break missingId;
      }

      id = R.id.recyclerViewAll;
      RecyclerView recyclerViewAll = rootView.findViewById(id);
      if (recyclerViewAll == null) {
        break missingId;
      }

      id = R.id.recyclerViewExist;
      RecyclerView recyclerViewExist = rootView.findViewById(id);
      if (recyclerViewExist == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel_edit;
      TextView tvCancelEdit = rootView.findViewById(id);
      if (tvCancelEdit == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_net_error;
      View viewNetError = rootView.findViewById(id);
      if (viewNetError == null) {
        break missingId;
      }
      // Wrapped last, after all ten plain lookups succeed. Any exception from
      // ViewNetErrorBinding.bind propagates from here.
      ViewNetErrorBinding binding_viewNetError = ViewNetErrorBinding.bind(viewNetError);

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new MainActvityAllReportmenuItemBinding((LinearLayout) rootView, btnEdit, llAppIcon,
          llBack, llEdit, llEditFinishApp, recyclerViewAll, recyclerViewExist, title, tvCancelEdit,
          tvSubmit, binding_viewNetError);
    }
    // Builds the message from the failing id's full resource name. Only the first absence is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
