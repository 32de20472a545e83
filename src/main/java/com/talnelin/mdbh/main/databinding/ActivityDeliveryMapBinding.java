/*
 * Binds the delivery map screen's layout to typed fields, so callers reach its views without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or hand an already inflated root to bind directly. bind looks up each
 * required child by resource id in a fixed order and wraps the included title section in its own
 * binding. It builds the instance only when every lookup succeeds, and otherwise throws naming the
 * first absent id. All fields are final and set once in the private constructor, so an instance
 * holds exactly the views found when bind ran.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.talnelin.mdbh.main.R;

/**
 * Instances come only from bind, since the constructor is private; each holds the root plus one
 * reference per looked-up view.
 */
public final class ActivityDeliveryMapBinding implements ViewBinding {
  /**
   * Same object as clsParent; kept separately as the value getRoot returns, already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbArea;

  @NonNull
  public final CheckBox cbRoute;

  @NonNull
  public final ConstraintLayout clsParent;

  @NonNull
  public final AppCompatTextView deliveryCount;

  @NonNull
  public final AppCompatTextView deliveryPointCount;

  @NonNull
  public final AppCompatTextView deliveryPointCount2;

  @NonNull
  public final AppCompatTextView deliveryTv;

  @NonNull
  public final RadioGroup groupDays;

  /**
   * Typed as plain View, so bind accepts a widget of any class at this id.
   */
  @NonNull
  public final View headView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioButton rbYestday;

  @NonNull
  public final AppCompatTextView subCountTv;

  /**
   * A nested binding rather than a view; bind builds it from the view found at R.id.titleLayout.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvYesterdayTrack;

  private ActivityDeliveryMapBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbArea,
      @NonNull CheckBox cbRoute, @NonNull ConstraintLayout clsParent,
      @NonNull AppCompatTextView deliveryCount, @NonNull AppCompatTextView deliveryPointCount,
      @NonNull AppCompatTextView deliveryPointCount2, @NonNull AppCompatTextView deliveryTv,
      @NonNull RadioGroup groupDays, @NonNull View headView, @NonNull MapView mapView,
      @NonNull RadioButton rbToday, @NonNull RadioButton rbYestday,
      @NonNull AppCompatTextView subCountTv, @NonNull TitleLayoutBinding titleLayout,
      @NonNull TextView tvYesterdayTrack) {
    this.rootView = rootView;
    this.cbArea = cbArea;
    this.cbRoute = cbRoute;
    this.clsParent = clsParent;
    this.deliveryCount = deliveryCount;
    this.deliveryPointCount = deliveryPointCount;
    this.deliveryPointCount2 = deliveryPointCount2;
    this.deliveryTv = deliveryTv;
    this.groupDays = groupDays;
    this.headView = headView;
    this.mapView = mapView;
    this.rbToday = rbToday;
    this.rbYestday = rbYestday;
    this.subCountTv = subCountTv;
    this.titleLayout = titleLayout;
    this.tvYesterdayTrack = tvYesterdayTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attach, so the inflater can derive the root's layout
    // params from parent while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_delivery_map, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryMapBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding its resource id.
    int id;
    missingId: {
      id = R.id.cbArea;
      CheckBox cbArea = rootView.findViewById(id);
      if (cbArea == null) {
        break missingId;
      }

      // Lookups run in field order and the first absent id wins: if cbArea exists but cbRoute does
      // not, id holds R.id.cbRoute when the break fires, and the message names that id.
      id = R.id.cbRoute;
      CheckBox cbRoute = rootView.findViewById(id);
      if (cbRoute == null) {
        break missingId;
      }

      // The root itself, not a lookup, so it cannot be missing; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      ConstraintLayout clsParent = (ConstraintLayout) rootView;

      id = R.id.deliveryCount;
      AppCompatTextView deliveryCount = rootView.findViewById(id);
      if (deliveryCount == null) {
        break missingId;
      }

      id = R.id.deliveryPointCount;
      AppCompatTextView deliveryPointCount = rootView.findViewById(id);
      if (deliveryPointCount == null) {
        break missingId;
      }

      id = R.id.deliveryPointCount2;
      AppCompatTextView deliveryPointCount2 = rootView.findViewById(id);
      if (deliveryPointCount2 == null) {
        break missingId;
      }

      id = R.id.deliveryTv;
      AppCompatTextView deliveryTv = rootView.findViewById(id);
      if (deliveryTv == null) {
        break missingId;
      }

      id = R.id.groupDays;
      RadioGroup groupDays = rootView.findViewById(id);
      if (groupDays == null) {
        break missingId;
      }

      id = R.id.headView;
      View headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      // The layout id is map_view while the field is mapView, so the lookup depends on the layout
      // keeping that id.
      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rbToday;
      RadioButton rbToday = rootView.findViewById(id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.rbYestday;
      RadioButton rbYestday = rootView.findViewById(id);
      if (rbYestday == null) {
        break missingId;
      }

      id = R.id.subCountTv;
      AppCompatTextView subCountTv = rootView.findViewById(id);
      if (subCountTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its lookup, so anything it throws surfaces before
      // tv_yesterday_track is checked.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_yesterday_track;
      TextView tvYesterdayTrack = rootView.findViewById(id);
      if (tvYesterdayTrack == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the root is cast again to fill the
      // rootView field.
      return new ActivityDeliveryMapBinding((ConstraintLayout) rootView, cbArea, cbRoute, clsParent,
          deliveryCount, deliveryPointCount, deliveryPointCount2, deliveryTv, groupDays, headView,
          mapView, rbToday, rbYestday, subCountTv, binding_titleLayout, tvYesterdayTrack);
    }
    // Converts the numeric id to its resource name so the message is readable; only reached
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
