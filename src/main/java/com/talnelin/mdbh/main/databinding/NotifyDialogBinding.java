/*
 * Binds notify_dialog, a LinearLayout root holding three TextViews for btn_confirm, btn_off and
 * tv_dialog_context, to typed final fields. The inflate overloads create the tree and pass it to
 * bind, and bind can also wrap a tree the caller already has. Every child is resolved once, and
 * bind fails as a whole if any one is missing.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class NotifyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnOff;

  @NonNull
  public final TextView tvDialogContext;

  private NotifyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnOff, @NonNull TextView tvDialogContext) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnOff = btnOff;
    this.tvDialogContext = tvDialogContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach. addView runs only when
    // attachToParent is true, and with a null parent that call throws.
    View root = inflater.inflate(R.layout.notify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    // Checks go btn_confirm, btn_off, tv_dialog_context. If btn_off is missing, id is R.id.btn_off
    // at the break, and tv_dialog_context is never looked up.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_off;
      TextView btnOff = rootView.findViewById(id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.tv_dialog_context;
      TextView tvDialogContext = rootView.findViewById(id);
      if (tvDialogContext == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new NotifyDialogBinding((LinearLayout) rootView, btnConfirm, btnOff, tvDialogContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
