/*
 * Wraps the dialog_gpt_notice layout: a LinearLayout root, an ImageView closeBt, a Button
 * confirmBt and a TextView messageTv. inflate builds the layout and forwards its root to bind.
 * bind looks up the three ids in order and returns a binding through the private constructor only
 * if none is missing.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogGptNoticeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView closeBt;

  public final Button confirmBt;

  public final TextView messageTv;

  private DialogGptNoticeBinding(LinearLayout rootView, ImageView closeBt, Button confirmBt,
      TextView messageTv) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.confirmBt = confirmBt;
    this.messageTv = messageTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogGptNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGptNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gpt_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGptNoticeBinding bind(View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    missingId: {
      // closeBt is looked up as an ImageView here, so a view of another class under this id throws
      // ClassCastException on assignment.
      id = R.id.closeBt;
      ImageView closeBt = rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.confirmBt;
      Button confirmBt = rootView.findViewById(id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogGptNoticeBinding((LinearLayout) rootView, closeBt, confirmBt, messageTv);
    }
    // Reached only after a break; if closeBt is missing, confirmBt and messageTv are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
