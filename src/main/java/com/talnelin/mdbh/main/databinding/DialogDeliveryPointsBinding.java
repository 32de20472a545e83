/*
 * Gives typed references to the views of the dialog_delivery_points layout, whose root must be a
 * ConstraintLayout. Callers either inflate the layout, which passes the new root to bind, or call
 * bind on a view tree they already hold. bind is the only caller of the private constructor. The
 * fields are final and set once, so a binding keeps referring to the views found when bind ran.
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

/**
 * Typed view references for dialog_delivery_points: sixteen views, each checked non-null in bind
 * before construction. deliveryRv is a MaxHeightRecyclerView from com.talnelin.mdbh.view.
 */
public final class DialogDeliveryPointsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final RelativeLayout countRv;

  public final TextView countSort;

  public final ImageView deliveryClose;

  public final TextView deliveryDesc;

  public final RelativeLayout deliveryHomeRv;

  public final TextView deliveryHomeSort;

  public final TextView deliveryNameTv;

  public final TextView deliveryNumber;

  /**
   * Typed as the project's MaxHeightRecyclerView, so a view of any other class under the
   * deliveryRv id makes the assignment in bind throw ClassCastException.
   */
  public final MaxHeightRecyclerView deliveryRv;

  public final RelativeLayout inCabinetRv;

  public final TextView inCabinetSort;

  public final RelativeLayout inHouseRv;

  public final TextView inHouseSort;

  public final RelativeLayout keyWordRv;

  public final TextView keywordSort;

  public final TextView tv1;

  private DialogDeliveryPointsBinding(ConstraintLayout rootView, RelativeLayout countRv,
      TextView countSort, ImageView deliveryClose, TextView deliveryDesc,
      RelativeLayout deliveryHomeRv, TextView deliveryHomeSort, TextView deliveryNameTv,
      TextView deliveryNumber, MaxHeightRecyclerView deliveryRv, RelativeLayout inCabinetRv,
      TextView inCabinetSort, RelativeLayout inHouseRv, TextView inHouseSort,
      RelativeLayout keyWordRv, TextView keywordSort, TextView tv1) {
    this.rootView = rootView;
    this.countRv = countRv;
    this.countSort = countSort;
    this.deliveryClose = deliveryClose;
    this.deliveryDesc = deliveryDesc;
    this.deliveryHomeRv = deliveryHomeRv;
    this.deliveryHomeSort = deliveryHomeSort;
    this.deliveryNameTv = deliveryNameTv;
    this.deliveryNumber = deliveryNumber;
    this.deliveryRv = deliveryRv;
    this.inCabinetRv = inCabinetRv;
    this.inCabinetSort = inCabinetSort;
    this.inHouseRv = inHouseRv;
    this.inHouseSort = inHouseSort;
    this.keyWordRv = keyWordRv;
    this.keywordSort = keywordSort;
    this.tv1 = tv1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and does not attach, so the root's layout params
   * are not resolved against any container.
   */
  public static DialogDeliveryPointsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDeliveryPointsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false so that the returned view is the layout root, which bind requires. When
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_delivery_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all sixteen views below rootView in field order. The first view that findViewById
   * returns as null ends the search and leads to the exception at the end, so the views after it
   * are never looked up.
   */
  public static DialogDeliveryPointsBinding bind(View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    // In this labeled block, every break leaves with id holding the failed lookup and skips the
    // return. If keyWordRv is missing, the message names keyWordRv even when keywordSort and tv1
    // are missing too.
    missingId: {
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

      id = R.id.deliveryDesc;
      TextView deliveryDesc = rootView.findViewById(id);
      if (deliveryDesc == null) {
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

      id = R.id.deliveryRv;
      MaxHeightRecyclerView deliveryRv = rootView.findViewById(id);
      if (deliveryRv == null) {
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

      id = R.id.inHouseRv;
      RelativeLayout inHouseRv = rootView.findViewById(id);
      if (inHouseRv == null) {
        break missingId;
      }

      id = R.id.inHouseSort;
      TextView inHouseSort = rootView.findViewById(id);
      if (inHouseSort == null) {
        break missingId;
      }

      id = R.id.keyWordRv;
      RelativeLayout keyWordRv = rootView.findViewById(id);
      if (keyWordRv == null) {
        break missingId;
      }

      id = R.id.keywordSort;
      TextView keywordSort = rootView.findViewById(id);
      if (keywordSort == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, even though its children were found.
      return new DialogDeliveryPointsBinding((ConstraintLayout) rootView, countRv, countSort,
          deliveryClose, deliveryDesc, deliveryHomeRv, deliveryHomeSort, deliveryNameTv,
          deliveryNumber, deliveryRv, inCabinetRv, inCabinetSort, inHouseRv, inHouseSort,
          keyWordRv, keywordSort, tv1);
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
