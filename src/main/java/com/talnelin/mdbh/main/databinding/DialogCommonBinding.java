/*
 * Gives typed access to the five views of the dialog_common layout under a LinearLayout root; two
 * are AppCompatTextView and one, vMessageLine, is a plain View. inflate creates the layout and
 * forwards its root to bind. bind checks every id and calls the private constructor only when all
 * five resolve, so no field of a returned binding is null.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogCommonBinding implements ViewBinding {
  /**
   * getRoot returns this same LinearLayout, which is the view that was passed to bind.
   */
  private final LinearLayout rootView;

  public final TextView cancelTv;

  public final AppCompatTextView confirmTv;

  public final AppCompatTextView messageTv;

  public final TextView titleTv;

  public final View vMessageLine;

  private DialogCommonBinding(LinearLayout rootView, TextView cancelTv,
      AppCompatTextView confirmTv, AppCompatTextView messageTv, TextView titleTv,
      View vMessageLine) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
    this.vMessageLine = vMessageLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root rather than parent.
    // addView below attaches the root only when asked, and it needs a non-null parent when it
    // does.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonBinding bind(View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // A break jumps past the return to the throw below, with id still set to the view that was not
    // found; for example, it names v_message_line if only that view is absent.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      AppCompatTextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.messageTv;
      AppCompatTextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.v_message_line;
      View vMessageLine = rootView.findViewById(id);
      if (vMessageLine == null) {
        break missingId;
      }

      return new DialogCommonBinding((LinearLayout) rootView, cancelTv, confirmTv, messageTv,
          titleTv, vMessageLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
