/*
 * Gathers the child views of the dialog_post_station layout into one object, with one public final
 * field for each of the 31 required child IDs: 3 CheckBoxes, 10 LinearLayouts and 18 TextViews.
 * Both inflate methods end in bind, and the bind method can also be given a view that is already
 * inflated. bind looks up every ID in a fixed order and calls the private constructor only after
 * all lookups succeed. The root must be a LinearLayout, and getRoot returns that same view.
 * Instances share no state, and each one refers into the single view tree it was built from.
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

public final class DialogPostStationBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so getRoot can return the concrete root type; it is the
   * same object bind received, cast only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final, and it is never null on a built instance, because the only
   * constructor call comes after every null check in bind.
   */
  @NonNull
  public final CheckBox cbCorrection;

  @NonNull
  public final CheckBox cbLike;

  @NonNull
  public final CheckBox cbPeriphery;

  @NonNull
  public final LinearLayout llBusiness;

  @NonNull
  public final LinearLayout llChargePerson;

  @NonNull
  public final LinearLayout llErrorDispatch;

  @NonNull
  public final LinearLayout llErrorNum;

  @NonNull
  public final LinearLayout llIn;

  @NonNull
  public final LinearLayout llKpi;

  @NonNull
  public final LinearLayout llLayout1;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final LinearLayout llWangdian;

  @NonNull
  public final LinearLayout llYizhan;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvChargePerson;

  @NonNull
  public final TextView tvChargePhone;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCustumerPhone;

  @NonNull
  public final TextView tvErrorDispatch;

  @NonNull
  public final TextView tvErrorNum;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final TextView tvKpi;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvManagerPhone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNavi;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvYizhanPerson;

  @NonNull
  public final TextView tvYizhanPhone;

  /**
   * The constructor is private, so instances come only from bind; many arguments share a type, so
   * two TextViews swapped in the call at the end of bind would still compile and silently bind the
   * wrong views.
   */
  private DialogPostStationBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCorrection,
      @NonNull CheckBox cbLike, @NonNull CheckBox cbPeriphery, @NonNull LinearLayout llBusiness,
      @NonNull LinearLayout llChargePerson, @NonNull LinearLayout llErrorDispatch,
      @NonNull LinearLayout llErrorNum, @NonNull LinearLayout llIn, @NonNull LinearLayout llKpi,
      @NonNull LinearLayout llLayout1, @NonNull LinearLayout llOut,
      @NonNull LinearLayout llWangdian, @NonNull LinearLayout llYizhan, @NonNull TextView tvAddress,
      @NonNull TextView tvChargePerson, @NonNull TextView tvChargePhone,
      @NonNull TextView tvCustomer, @NonNull TextView tvCustumerPhone,
      @NonNull TextView tvErrorDispatch, @NonNull TextView tvErrorNum, @NonNull TextView tvIn,
      @NonNull TextView tvKpi, @NonNull TextView tvManager, @NonNull TextView tvManagerPhone,
      @NonNull TextView tvName, @NonNull TextView tvNavi, @NonNull TextView tvOut,
      @NonNull TextView tvPerson, @NonNull TextView tvPhone, @NonNull TextView tvYizhanPerson,
      @NonNull TextView tvYizhanPhone) {
    this.rootView = rootView;
    this.cbCorrection = cbCorrection;
    this.cbLike = cbLike;
    this.cbPeriphery = cbPeriphery;
    this.llBusiness = llBusiness;
    this.llChargePerson = llChargePerson;
    this.llErrorDispatch = llErrorDispatch;
    this.llErrorNum = llErrorNum;
    this.llIn = llIn;
    this.llKpi = llKpi;
    this.llLayout1 = llLayout1;
    this.llOut = llOut;
    this.llWangdian = llWangdian;
    this.llYizhan = llYizhan;
    this.tvAddress = tvAddress;
    this.tvChargePerson = tvChargePerson;
    this.tvChargePhone = tvChargePhone;
    this.tvCustomer = tvCustomer;
    this.tvCustumerPhone = tvCustumerPhone;
    this.tvErrorDispatch = tvErrorDispatch;
    this.tvErrorNum = tvErrorNum;
    this.tvIn = tvIn;
    this.tvKpi = tvKpi;
    this.tvManager = tvManager;
    this.tvManagerPhone = tvManagerPhone;
    this.tvName = tvName;
    this.tvNavi = tvNavi;
    this.tvOut = tvOut;
    this.tvPerson = tvPerson;
    this.tvPhone = tvPhone;
    this.tvYizhanPerson = tvYizhanPerson;
    this.tvYizhanPhone = tvYizhanPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // With the one-argument inflate this root has no parent yet, so the caller must place it
    // somewhere to show it.
    return rootView;
  }

  @NonNull
  public static DialogPostStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout attributes from XML get no parent to
    // become LayoutParams for, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching is requested: with true, LayoutInflater
    // returns the parent rather than the layout root, and bind would search from and cast the
    // wrong view. The parent is still passed so the root's layout attributes become LayoutParams
    // of the parent's kind.
    View root = inflater.inflate(R.layout.dialog_post_station, parent, false);
    // Attaching is done by hand after inflation; a true flag needs a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostStationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, and the message below names that ID.
    int id;
    // Each lookup sets id first and breaks out on null; the return at the end is reached only when
    // all lookups succeed. The first missing ID in this order is the one reported: if both cb_like
    // and tv_name are absent, the message names cb_like.
    missingId: {
      id = R.id.cb_correction;
      // findViewById searches the root and its descendants, and assigning the result casts it to
      // CheckBox. A view of another type under this ID throws ClassCastException instead of
      // reaching the missing-view path.
      CheckBox cbCorrection = rootView.findViewById(id);
      if (cbCorrection == null) {
        break missingId;
      }

      id = R.id.cb_like;
      CheckBox cbLike = rootView.findViewById(id);
      if (cbLike == null) {
        break missingId;
      }

      id = R.id.cb_periphery;
      CheckBox cbPeriphery = rootView.findViewById(id);
      if (cbPeriphery == null) {
        break missingId;
      }

      id = R.id.ll_business;
      LinearLayout llBusiness = rootView.findViewById(id);
      if (llBusiness == null) {
        break missingId;
      }

      id = R.id.ll_chargePerson;
      LinearLayout llChargePerson = rootView.findViewById(id);
      if (llChargePerson == null) {
        break missingId;
      }

      id = R.id.ll_error_dispatch;
      LinearLayout llErrorDispatch = rootView.findViewById(id);
      if (llErrorDispatch == null) {
        break missingId;
      }

      id = R.id.ll_error_num;
      LinearLayout llErrorNum = rootView.findViewById(id);
      if (llErrorNum == null) {
        break missingId;
      }

      id = R.id.ll_in;
      LinearLayout llIn = rootView.findViewById(id);
      if (llIn == null) {
        break missingId;
      }

      id = R.id.ll_kpi;
      LinearLayout llKpi = rootView.findViewById(id);
      if (llKpi == null) {
        break missingId;
      }

      id = R.id.ll_layout_1;
      LinearLayout llLayout1 = rootView.findViewById(id);
      if (llLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_out;
      LinearLayout llOut = rootView.findViewById(id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.ll_wangdian;
      LinearLayout llWangdian = rootView.findViewById(id);
      if (llWangdian == null) {
        break missingId;
      }

      id = R.id.ll_yizhan;
      LinearLayout llYizhan = rootView.findViewById(id);
      if (llYizhan == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_chargePerson;
      TextView tvChargePerson = rootView.findViewById(id);
      if (tvChargePerson == null) {
        break missingId;
      }

      id = R.id.tv_chargePhone;
      TextView tvChargePhone = rootView.findViewById(id);
      if (tvChargePhone == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_custumerPhone;
      TextView tvCustumerPhone = rootView.findViewById(id);
      if (tvCustumerPhone == null) {
        break missingId;
      }

      id = R.id.tv_error_dispatch;
      TextView tvErrorDispatch = rootView.findViewById(id);
      if (tvErrorDispatch == null) {
        break missingId;
      }

      id = R.id.tv_error_num;
      TextView tvErrorNum = rootView.findViewById(id);
      if (tvErrorNum == null) {
        break missingId;
      }

      id = R.id.tv_in;
      TextView tvIn = rootView.findViewById(id);
      if (tvIn == null) {
        break missingId;
      }

      id = R.id.tv_kpi;
      TextView tvKpi = rootView.findViewById(id);
      if (tvKpi == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = rootView.findViewById(id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_managerPhone;
      TextView tvManagerPhone = rootView.findViewById(id);
      if (tvManagerPhone == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_navi;
      TextView tvNavi = rootView.findViewById(id);
      if (tvNavi == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = rootView.findViewById(id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_yizhanPerson;
      TextView tvYizhanPerson = rootView.findViewById(id);
      if (tvYizhanPerson == null) {
        break missingId;
      }

      id = R.id.tv_yizhanPhone;
      TextView tvYizhanPhone = rootView.findViewById(id);
      if (tvYizhanPhone == null) {
        break missingId;
      }

      // The root itself is cast here, so a layout whose top view is not a LinearLayout passes
      // every lookup and then fails with ClassCastException.
      return new DialogPostStationBinding((LinearLayout) rootView, cbCorrection, cbLike, cbPeriphery,
          llBusiness, llChargePerson, llErrorDispatch, llErrorNum, llIn, llKpi, llLayout1, llOut,
          llWangdian, llYizhan, tvAddress, tvChargePerson, tvChargePhone, tvCustomer,
          tvCustumerPhone, tvErrorDispatch, tvErrorNum, tvIn, tvKpi, tvManager, tvManagerPhone,
          tvName, tvNavi, tvOut, tvPerson, tvPhone, tvYizhanPerson, tvYizhanPhone);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException with a message such as "Missing required
    // view with ID: <package>:id/tv_name".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
