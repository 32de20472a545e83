/*
 * Binds the dialog_threecode_matching layout, whose root is a ConstraintLayout rather than a
 * LinearLayout, to a confirm Button and three TextViews. Inflation always creates the root
 * detached and attaches it only on request, then hands it to bind. bind checks the four IDs in
 * order, returns the binding once all are present, and otherwise throws naming the first one
 * absent.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogThreecodeMatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReason1;

  @NonNull
  public final TextView tvTitle;

  private DialogThreecodeMatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView tvReason, @NonNull TextView tvReason1,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvReason = tvReason;
    this.tvReason1 = tvReason1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThreecodeMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThreecodeMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams for the ConstraintLayout root; since the third
    // argument is false, the parent is never returned in place of that root.
    View root = inflater.inflate(R.layout.dialog_threecode_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThreecodeMatchingBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is btn_confirm, tv_reason, tv_reason1, tv_title; if tv_reason and tv_title
    // are both absent, only tv_reason is named.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_reason1;
      TextView tvReason1 = rootView.findViewById(id);
      if (tvReason1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A layout with a LinearLayout or other non-ConstraintLayout top view fails this cast after
      // every child is found.
      return new DialogThreecodeMatchingBinding((ConstraintLayout) rootView, btnConfirm, tvReason,
          tvReason1, tvTitle);
    }
    // Looks up the readable name of the failed ID only on the failure path, so a successful bind
    // never reads resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
