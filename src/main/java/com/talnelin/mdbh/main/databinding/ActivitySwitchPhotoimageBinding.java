/*
 * Binds the activity_switch_photoimage layout: a LinearLayout root with an included app bar,
 * exposed as a nested AppBarBinding, and a ViewPager. bind throws a NullPointerException naming
 * the first of these that is missing.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talnelin.mdbh.main.R;

public final class ActivitySwitchPhotoimageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarBinding appBar;

  public final ViewPager viewpager;

  private ActivitySwitchPhotoimageBinding(LinearLayout rootView, AppBarBinding appBar,
      ViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.viewpager = viewpager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySwitchPhotoimageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  public static ActivitySwitchPhotoimageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_switch_photoimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySwitchPhotoimageBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Wraps the app_bar view through AppBarBinding.bind before the ViewPager is looked up, so an
      // exception from that call comes first.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which fails with ClassCastException for any other root
      // type.
      return new ActivitySwitchPhotoimageBinding((LinearLayout) rootView, binding_appBar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
