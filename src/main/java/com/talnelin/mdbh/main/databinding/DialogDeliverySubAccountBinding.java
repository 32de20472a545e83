/*
 * Binds the eleven views of the dialog_delivery_sub_account layout to final fields under a
 * ConstraintLayout root, with accountRv typed as the project's MaxHeightRecyclerView. Its ids
 * mostly match those of the delivery points binding, but it has no deliveryDesc and no in-house or
 * keyword rows. inflate builds the layout and passes its root to bind. bind is the only caller of
 * the constructor and throws on the first missing id.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.view.MaxHeightRecyclerView;

public final class DialogDeliverySubAccountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaxHeightRecyclerView accountRv;

  public final RelativeLayout countRv;

  public final TextView countSort;

  public final ImageView deliveryClose;

  public final RelativeLayout deliveryHomeRv;

  public final TextView deliveryHomeSort;

  public final TextView deliveryNameTv;

  public final TextView deliveryNumber;

  public final RelativeLayout inCabinetRv;

  public final TextView inCabinetSort;

  public final TextView tv1;

  /**
   * Private so that every instance passes through bind's non-null checks; the constructor itself
   * stores its arguments without checking them.
   */
  private DialogDeliverySubAccountBinding(ConstraintLayout rootView,
      MaxHeightRecyclerView accountRv, RelativeLayout countRv, TextView countSort,
      ImageView deliveryClose, RelativeLayout deliveryHomeRv, TextView deliveryHomeSort,
      TextView deliveryNameTv, TextView deliveryNumber, RelativeLayout inCabinetRv,
      TextView inCabinetSort, TextView tv1) {
    this.rootView = rootView;
    this.accountRv = accountRv;
    this.countRv = countRv;
    this.countSort = countSort;
    this.deliveryClose = deliveryClose;
    this.deliveryHomeRv = deliveryHomeRv;
    this.deliveryHomeSort = deliveryHomeSort;
    this.deliveryNameTv = deliveryNameTv;
    this.deliveryNumber = deliveryNumber;
    this.inCabinetRv = inCabinetRv;
    this.inCabinetSort = inCabinetSort;
    this.tv1 = tv1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogDeliverySubAccountBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, and with false the parent is never touched, so the null does
    // no harm.
    return inflate(inflater, null, false);
  }

  public static DialogDeliverySubAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root. When
    // attachToParent is true, the root is added to parent afterwards, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.dialog_delivery_sub_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDeliverySubAccountBinding bind(View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // Lookups start with accountRv and stop at the first null. If accountRv is missing, no other
    // view is looked up and the error names accountRv.
    missingId: {
      id = R.id.accountRv;
      // A view with the accountRv id that is not a MaxHeightRecyclerView makes this assignment
      // throw ClassCastException rather than the missing-view error.
      MaxHeightRecyclerView accountRv = rootView.findViewById(id);
      if (accountRv == null) {
        break missingId;
      }

      id = R.id.countRv;
      RelativeLayout countRv = rootView.findViewById(id);
      if (countRv == null) {
        break missingId;
      }

      id = R.id.countSort;
      TextView countSort = rootView.findViewById(id);
      if (countSort == null) {
        break missingId;
      }

      id = R.id.deliveryClose;
      ImageView deliveryClose = rootView.findViewById(id);
      if (deliveryClose == null) {
        break missingId;
      }

      id = R.id.deliveryHomeRv;
      RelativeLayout deliveryHomeRv = rootView.findViewById(id);
      if (deliveryHomeRv == null) {
        break missingId;
      }

      id = R.id.deliveryHomeSort;
      TextView deliveryHomeSort = rootView.findViewById(id);
      if (deliveryHomeSort == null) {
        break missingId;
      }

      id = R.id.deliveryNameTv;
      TextView deliveryNameTv = rootView.findViewById(id);
      if (deliveryNameTv == null) {
        break missingId;
      }

      id = R.id.deliveryNumber;
      TextView deliveryNumber = rootView.findViewById(id);
      if (deliveryNumber == null) {
        break missingId;
      }

      id = R.id.inCabinetRv;
      RelativeLayout inCabinetRv = rootView.findViewById(id);
      if (inCabinetRv == null) {
        break missingId;
      }

      id = R.id.inCabinetSort;
      TextView inCabinetSort = rootView.findViewById(id);
      if (inCabinetSort == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; the child lookups do not check
      // this.
      return new DialogDeliverySubAccountBinding((ConstraintLayout) rootView, accountRv, countRv,
          countSort, deliveryClose, deliveryHomeRv, deliveryHomeSort, deliveryNameTv, deliveryNumber,
          inCabinetRv, inCabinetSort, tv1);
    }
    // Only reached through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
