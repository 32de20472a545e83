/*
 * Binds the views of the dialog_check_packagetip layout to typed final fields so callers need no
 * lookups of their own. An instance comes from inflate, which builds the layout and hands its root
 * to bind, or from bind called on a view tree that is already inflated. The private constructor is
 * called only from bind. bind returns a binding only when all seven ids resolve, and throws
 * otherwise.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogCheckPackagetipBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnConfirm;

  public final TextView tvFirst;

  public final TextView tvReason;

  public final TextView tvReason1;

  public final TextView tvReason2;

  public final TextView tvSecond;

  public final TextView tvTitle;

  private DialogCheckPackagetipBinding(ConstraintLayout rootView, Button btnConfirm,
      TextView tvFirst, TextView tvReason, TextView tvReason1, TextView tvReason2,
      TextView tvSecond, TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvFirst = tvFirst;
    this.tvReason = tvReason;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvSecond = tvSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogCheckPackagetipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCheckPackagetipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here. attachToRoot stays false so that the inflater
    // returns the layout root itself for bind, and attaching is done by hand below. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_check_packagetip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCheckPackagetipBinding bind(View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // Lookups run in field order and break at the first null, so only the earliest missing id is
    // reported. If tv_reason1 and tvSecond are both absent, the message names tv_reason1.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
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

      id = R.id.tv_reason2;
      TextView tvReason2 = rootView.findViewById(id);
      if (tvReason2 == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new DialogCheckPackagetipBinding((ConstraintLayout) rootView, btnConfirm, tvFirst,
          tvReason, tvReason1, tvReason2, tvSecond, tvTitle);
    }
    // Reached only through a break, so id holds the view that was not found, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
