/*
 * Binds the activity_sign_in layout. inflate builds it, and bind finds the fl_zxing_container
 * FrameLayout, the FlowRadioGroup and the position TextView, throwing a NullPointerException with
 * the resource name of the first one missing. The root RelativeLayout is exposed twice, through
 * getRoot and as rlContent.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.widget.FlowRadioGroup;

public final class ActivitySignInBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout flZxingContainer;

  public final FlowRadioGroup radioGroup;

  /**
   * Same object as the root; bind does not look it up by id.
   */
  public final RelativeLayout rlContent;

  public final TextView tvPosition;

  private ActivitySignInBinding(RelativeLayout rootView, FrameLayout flZxingContainer,
      FlowRadioGroup radioGroup, RelativeLayout rlContent, TextView tvPosition) {
    this.rootView = rootView;
    this.flZxingContainer = flZxingContainer;
    this.radioGroup = radioGroup;
    this.rlContent = rlContent;
    this.tvPosition = tvPosition;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySignInBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it after
   * inflation.
   */
  public static ActivitySignInBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySignInBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.fl_zxing_container;
      FrameLayout flZxingContainer = rootView.findViewById(id);
      if (flZxingContainer == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      FlowRadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // No lookup or null check here: rlContent is the root view itself, so id is not changed and
      // a later failure still reports tv_position. The cast needs the root to be a RelativeLayout,
      // or it throws ClassCastException.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      return new ActivitySignInBinding((RelativeLayout) rootView, flZxingContainer, radioGroup,
          rlContent, tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
