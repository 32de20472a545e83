/*
 * Binds the view_receive_ding_msg layout, a LinearLayout root holding two Buttons and a content
 * TextView. These are exposed as final fields for the caller to fill with text and wire to click
 * listeners. inflate builds the tree, then bind looks up each child by id in the order cancel,
 * confirm, content. The first missing id aborts with its resource name.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ViewReceiveDingMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDingCancel;

  @NonNull
  public final Button btnDingConfirm;

  @NonNull
  public final TextView tvDingContent;

  private ViewReceiveDingMsgBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDingCancel, @NonNull Button btnDingConfirm,
      @NonNull TextView tvDingContent) {
    this.rootView = rootView;
    this.btnDingCancel = btnDingCancel;
    this.btnDingConfirm = btnDingConfirm;
    this.tvDingContent = tvDingContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceiveDingMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root. The caller must attach getRoot() to a container before it can show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReceiveDingMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching, when requested, happens in the branch below,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_receive_ding_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReceiveDingMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_ding_cancel;
      Button btnDingCancel = rootView.findViewById(id);
      if (btnDingCancel == null) {
        break missingId;
      }

      id = R.id.btn_ding_confirm;
      Button btnDingConfirm = rootView.findViewById(id);
      if (btnDingConfirm == null) {
        break missingId;
      }

      id = R.id.tv_ding_content;
      TextView tvDingContent = rootView.findViewById(id);
      if (tvDingContent == null) {
        break missingId;
      }

      // The root cast assumes bind received the layout's LinearLayout root. A different root type
      // throws a ClassCastException here.
      return new ViewReceiveDingMsgBinding((LinearLayout) rootView, btnDingCancel, btnDingConfirm,
          tvDingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
