/*
 * Holds typed references to three TextViews of the dialog_float_win layout, whose root is an
 * RLinearLayout from an outside widget library. inflate creates the layout and passes its root to
 * bind. bind checks btn_cancel, btn_closeall and btn_closecurr in that order and builds the
 * binding only if all three exist.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.talnelin.mdbh.main.R;

public final class DialogFloatWinBinding implements ViewBinding {
  private final RLinearLayout rootView;

  public final TextView btnCancel;

  public final TextView btnCloseall;

  public final TextView btnClosecurr;

  private DialogFloatWinBinding(RLinearLayout rootView, TextView btnCancel, TextView btnCloseall,
      TextView btnClosecurr) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCloseall = btnCloseall;
    this.btnClosecurr = btnClosecurr;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  public static DialogFloatWinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFloatWinBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root. Attaching happens
    // next only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_float_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFloatWinBinding bind(View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // The first missing id breaks out to the throw, so if btn_closeall is missing, btn_closecurr
    // is not looked up.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_closeall;
      TextView btnCloseall = rootView.findViewById(id);
      if (btnCloseall == null) {
        break missingId;
      }

      id = R.id.btn_closecurr;
      TextView btnClosecurr = rootView.findViewById(id);
      if (btnClosecurr == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not an RLinearLayout.
      return new DialogFloatWinBinding((RLinearLayout) rootView, btnCancel, btnCloseall,
          btnClosecurr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
