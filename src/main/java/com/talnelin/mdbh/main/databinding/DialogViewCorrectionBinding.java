/*
 * Binds the dialog_view_correction layout to three RadioButtons and two TextViews under a
 * LinearLayout root. As in the other bindings, both inflate overloads create the root detached,
 * attach it only when asked, and pass it to bind. bind checks each ID in order and builds the
 * instance only when all five are present.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogViewCorrectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tvAddress, tvDefault and tvPhone are RadioButtons, so they carry checked state, unlike the
   * plain TextView fields tvCancel and tvOk.
   */
  @NonNull
  public final RadioButton tvAddress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final RadioButton tvDefault;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final RadioButton tvPhone;

  private DialogViewCorrectionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton tvAddress, @NonNull TextView tvCancel, @NonNull RadioButton tvDefault,
      @NonNull TextView tvOk, @NonNull RadioButton tvPhone) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvCancel = tvCancel;
    this.tvDefault = tvDefault;
    this.tvOk = tvOk;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps bind's argument the inflated LinearLayout root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.dialog_view_correction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewCorrectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_address;
      // Assignment casts the result to RadioButton, so a plain TextView under tv_address throws
      // ClassCastException instead of reaching the missing-view path.
      RadioButton tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_default;
      RadioButton tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      RadioButton tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The field order in this call must match the constructor; tvAddress, tvDefault and tvPhone
      // share one type, so swapping any two of them would still compile.
      return new DialogViewCorrectionBinding((LinearLayout) rootView, tvAddress, tvCancel,
          tvDefault, tvOk, tvPhone);
    }
    // id still holds whichever of the five IDs failed first, for example tv_default when
    // tv_address and tv_cancel were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
