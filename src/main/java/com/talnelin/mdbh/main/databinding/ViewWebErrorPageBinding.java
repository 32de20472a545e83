/*
 * Binds the view_web_error_page layout: a RelativeLayout root holding a tip TextView and a reload
 * Button. The root is also exposed a second time as rootErrorWebPage. inflate builds the tree and
 * optionally attaches it, then bind casts the root and looks up the two children by id. The first
 * missing child aborts with its resource name.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ViewWebErrorPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the root. bind sets it by casting rather than by looking up an id.
   */
  @NonNull
  public final RelativeLayout rootErrorWebPage;

  @NonNull
  public final TextView tvErrorTip;

  /**
   * bind requires the view with id tv_reload to be a Button or a subclass of it. Any other class
   * throws a ClassCastException there.
   */
  @NonNull
  public final Button tvReload;

  private ViewWebErrorPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootErrorWebPage, @NonNull TextView tvErrorTip,
      @NonNull Button tvReload) {
    this.rootView = rootView;
    this.rootErrorWebPage = rootErrorWebPage;
    this.tvErrorTip = tvErrorTip;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. Adding the root to the parent is left to the
    // branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_web_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebErrorPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException rather than the missing-id error.
      RelativeLayout rootErrorWebPage = (RelativeLayout) rootView;

      id = R.id.tv_error_tip;
      TextView tvErrorTip = rootView.findViewById(id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      Button tvReload = rootView.findViewById(id);
      if (tvReload == null) {
        break missingId;
      }

      return new ViewWebErrorPageBinding((RelativeLayout) rootView, rootErrorWebPage, tvErrorTip,
          tvReload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
