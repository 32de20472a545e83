/*
 * Holds typed references to the views of the phone-correction dialog layout: a LinearLayout root,
 * six check boxes, and the text views tvCancel and tvOk. Callers get an instance from inflate,
 * which builds the layout and hands its root to bind, or from bind directly on a view inflated
 * elsewhere. Bind resolves every view by ID before it calls the constructor, so a finished
 * instance holds no null reference.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogViewPhoneCorrectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPhoneCharger;

  @NonNull
  public final CheckBox cbPhoneCustomer;

  @NonNull
  public final CheckBox cbPhoneError;

  @NonNull
  public final CheckBox cbPhoneManager;

  @NonNull
  public final CheckBox cbPhoneNull;

  @NonNull
  public final CheckBox cbPhoneStop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Only bind calls this, after every lookup has succeeded; each argument is stored unchanged.
   */
  private DialogViewPhoneCorrectionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbPhoneCharger, @NonNull CheckBox cbPhoneCustomer,
      @NonNull CheckBox cbPhoneError, @NonNull CheckBox cbPhoneManager,
      @NonNull CheckBox cbPhoneNull, @NonNull CheckBox cbPhoneStop, @NonNull TextView tvCancel,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.cbPhoneCharger = cbPhoneCharger;
    this.cbPhoneCustomer = cbPhoneCustomer;
    this.cbPhoneError = cbPhoneError;
    this.cbPhoneManager = cbPhoneManager;
    this.cbPhoneNull = cbPhoneNull;
    this.cbPhoneStop = cbPhoneStop;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root's own layout_ attributes get no LayoutParams until the caller
   * adds it to a container.
   */
  @NonNull
  public static DialogViewPhoneCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewPhoneCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off makes inflate return the layout root rather than the parent,
    // and bind needs the root; a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_view_phone_correction, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewPhoneCorrectionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cb_phoneCharger;
      CheckBox cbPhoneCharger = rootView.findViewById(id);
      if (cbPhoneCharger == null) {
        break missingId;
      }

      id = R.id.cb_phoneCustomer;
      CheckBox cbPhoneCustomer = rootView.findViewById(id);
      if (cbPhoneCustomer == null) {
        break missingId;
      }

      id = R.id.cb_phoneError;
      CheckBox cbPhoneError = rootView.findViewById(id);
      if (cbPhoneError == null) {
        break missingId;
      }

      id = R.id.cb_phoneManager;
      CheckBox cbPhoneManager = rootView.findViewById(id);
      if (cbPhoneManager == null) {
        break missingId;
      }

      id = R.id.cb_phoneNull;
      CheckBox cbPhoneNull = rootView.findViewById(id);
      if (cbPhoneNull == null) {
        break missingId;
      }

      id = R.id.cb_phoneStop;
      CheckBox cbPhoneStop = rootView.findViewById(id);
      if (cbPhoneStop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight lookups pass, so a root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new DialogViewPhoneCorrectionBinding((LinearLayout) rootView, cbPhoneCharger,
          cbPhoneCustomer, cbPhoneError, cbPhoneManager, cbPhoneNull, cbPhoneStop, tvCancel, tvOk);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null; if
    // only tv_ok is absent, the message names tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
