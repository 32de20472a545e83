/*
 * Binds the views of the activity_base layout to typed fields so callers reach them without their
 * own lookups. Both inflate methods build the view tree and end in bind, which can also take a
 * root inflated elsewhere. bind looks up three required children by ID in a fixed order and stops
 * at the first one that is absent, throwing with its name. Otherwise it wraps them together with a
 * root that must be a RelativeLayout.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseContentLayout;

  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final LinearLayout llScreenShot;

  /**
   * Private, so an instance exists only after bind has found every child non-null.
   */
  private ActivityBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseContentLayout, @NonNull ImageView ivScreenShot,
      @NonNull LinearLayout llScreenShot) {
    this.rootView = rootView;
    this.baseContentLayout = baseContentLayout;
    this.ivScreenShot = ivScreenShot;
    this.llScreenShot = llScreenShot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, so a true flag with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error code with id still holding the ID just
    // searched for, so only the first missing view is reported.
    missingId: {
      id = R.id.base_content_layout;
      LinearLayout baseContentLayout = (LinearLayout) rootView.findViewById(id);
      if (baseContentLayout == null) {
        break missingId;
      }

      id = R.id.iv_screenShot;
      ImageView ivScreenShot = (ImageView) rootView.findViewById(id);
      if (ivScreenShot == null) {
        break missingId;
      }

      id = R.id.ll_screenShot;
      LinearLayout llScreenShot = (LinearLayout) rootView.findViewById(id);
      if (llScreenShot == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found, so a root of another class
      // throws ClassCastException at this point.
      return new ActivityBaseBinding((RelativeLayout) rootView, baseContentLayout, ivScreenShot,
          llScreenShot);
    }
    // Example: if only iv_screenShot is absent, id holds R.id.iv_screenShot and getResourceName
    // gives a name of the form package:id/iv_screenShot for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
