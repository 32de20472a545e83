/*
 * Binds the activity_security_center layout, whose root is a LinearLayout holding one required
 * Switch with id v_switch. inflate creates the tree, and bind resolves the switch or throws a
 * NullPointerException naming the id.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ActivitySecurityCenterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Switch vSwitch;

  private ActivitySecurityCenterBinding(LinearLayout rootView, Switch vSwitch) {
    this.rootView = rootView;
    this.vSwitch = vSwitch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySecurityCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it;
   * inflation itself never attaches.
   */
  public static ActivitySecurityCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_security_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySecurityCenterBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.v_switch;
      Switch vSwitch = rootView.findViewById(id);
      if (vSwitch == null) {
        break missingId;
      }

      // Reached only when the switch was found; the root cast fails with a ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new ActivitySecurityCenterBinding((LinearLayout) rootView, vSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
