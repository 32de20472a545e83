/*
 * Binds the fingerprint screen's layout, rooted at a RelativeLayout, to three typed views: two
 * images and a tip text. Both inflate methods inflate the layout detached and pass the root to
 * bind. bind finds iv_fingerPrint, iv_logo and tv_tip in that order and throws with the first
 * missing id's resource name if any is absent. The constructor is private, so bind is the only way
 * to get an instance.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ActivityFingerprintAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFingerPrint;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTip;

  private ActivityFingerprintAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFingerPrint, @NonNull ImageView ivLogo, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivFingerPrint = ivFingerPrint;
    this.ivLogo = ivLogo;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerprintAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerprintAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fingerprint_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintAuthBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding its resource id.
    int id;
    missingId: {
      id = R.id.iv_fingerPrint;
      ImageView ivFingerPrint = rootView.findViewById(id);
      if (ivFingerPrint == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast without a lookup; a layout whose root is not a RelativeLayout fails here
      // with ClassCastException.
      return new ActivityFingerprintAuthBinding((RelativeLayout) rootView, ivFingerPrint, ivLogo,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
