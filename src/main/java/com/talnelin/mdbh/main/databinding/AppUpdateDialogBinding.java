/*
 * Binds the update dialog layout, giving typed access to an update button, a close image and a
 * text view for the update content. Either inflate overload creates the root and passes it to
 * bind. bind verifies the three ids in order and either builds the binding or throws a
 * NullPointerException naming the first one it could not find.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

/**
 * 发现新版本弹窗样式
 */
public final class AppUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btUpdate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView umengUpdateContent;

  /**
   * Only reachable through bind, which guarantees every argument is non-null.
   */
  private AppUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btUpdate,
      @NonNull ImageView ivClose, @NonNull TextView umengUpdateContent) {
    this.rootView = rootView;
    this.btUpdate = btUpdate;
    this.ivClose = ivClose;
    this.umengUpdateContent = umengUpdateContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and its XML layout params have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when asked; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.app_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Example: if iv_close is missing, bt_update is found first, the block is left with id equal
    // to R.id.iv_close, and umeng_update_content is never looked up.
    missingId: {
      id = R.id.bt_update;
      Button btUpdate = rootView.findViewById(id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.umeng_update_content;
      TextView umengUpdateContent = rootView.findViewById(id);
      if (umengUpdateContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new AppUpdateDialogBinding((LinearLayout) rootView, btUpdate, ivClose,
          umengUpdateContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
