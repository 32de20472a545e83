/*
 * Holds typed references to the four views of the dialog_choose_area layout under a RelativeLayout
 * root; one of them is a NumberPickerView from an outside picker library. inflate builds the
 * layout and passes its root to bind. bind finds each view by id and either builds the binding
 * through the private constructor or throws, naming the first missing id.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.talnelin.mdbh.main.R;

public final class DialogChooseAreaBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView areaName;

  public final TextView cancelBt;

  public final TextView confirmBt;

  public final NumberPickerView pickerView;

  private DialogChooseAreaBinding(RelativeLayout rootView, TextView areaName, TextView cancelBt,
      TextView confirmBt, NumberPickerView pickerView) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.cancelBt = cancelBt;
    this.confirmBt = confirmBt;
    this.pickerView = pickerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogChooseAreaBinding inflate(LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DialogChooseAreaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogChooseAreaBinding bind(View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // Ids are checked in the order areaName, cancelBt, confirmBt, pickerView. If both confirmBt
    // and pickerView are missing, the error names confirmBt.
    missingId: {
      id = R.id.areaName;
      TextView areaName = rootView.findViewById(id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.cancelBt;
      TextView cancelBt = rootView.findViewById(id);
      if (cancelBt == null) {
        break missingId;
      }

      id = R.id.confirmBt;
      TextView confirmBt = rootView.findViewById(id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.pickerView;
      // findViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      NumberPickerView pickerView = rootView.findViewById(id);
      if (pickerView == null) {
        break missingId;
      }

      return new DialogChooseAreaBinding((RelativeLayout) rootView, areaName, cancelBt, confirmBt,
          pickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
