/*
 * Holds typed references to the work-card dialog's views: an ImageView, RTextView, TextView and
 * RConstraintLayout controls, four CustomDrawableTextView fields and a title TextView. It has no
 * root of its own. Inflate adds the layout's content straight into a caller-supplied parent, and
 * bind then treats that parent as the root. getRoot therefore returns whatever view was passed to
 * bind, typed only as View.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.widget.CustomDrawableTextView;

public final class DialogWorkcardBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any container and never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RTextView btnConform;

  @NonNull
  public final TextView btnIgnore;

  @NonNull
  public final RTextView btnIkonw;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final RConstraintLayout btnNotice;

  @NonNull
  public final TextView btnRefush;

  @NonNull
  public final CustomDrawableTextView tvMeetingRoom;

  @NonNull
  public final CustomDrawableTextView tvPoi;

  @NonNull
  public final CustomDrawableTextView tvTime;

  @NonNull
  public final CustomDrawableTextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private DialogWorkcardBinding(@NonNull View rootView, @NonNull ImageView btnClose,
      @NonNull RTextView btnConform, @NonNull TextView btnIgnore, @NonNull RTextView btnIkonw,
      @NonNull TextView btnLater, @NonNull RConstraintLayout btnNotice, @NonNull TextView btnRefush,
      @NonNull CustomDrawableTextView tvMeetingRoom, @NonNull CustomDrawableTextView tvPoi,
      @NonNull CustomDrawableTextView tvTime, @NonNull CustomDrawableTextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConform = btnConform;
    this.btnIgnore = btnIgnore;
    this.btnIkonw = btnIkonw;
    this.btnLater = btnLater;
    this.btnNotice = btnNotice;
    this.btnRefush = btnRefush;
    this.tvMeetingRoom = tvMeetingRoom;
    this.tvPoi = tvPoi;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required and there is no overload without one, because the inflated content is
   * attached to it and it becomes the binding's root.
   */
  @NonNull
  public static DialogWorkcardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails at once with the message "parent", rather than
    // later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated content to it;
    // the return value is not kept, since parent serves as the root.
    inflater.inflate(R.layout.dialog_workcard, parent);
    // Lookups search the parent's whole subtree, so a view already in parent that has one of these
    // IDs is found before a newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static DialogWorkcardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_conform;
      RTextView btnConform = rootView.findViewById(id);
      if (btnConform == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      TextView btnIgnore = rootView.findViewById(id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_ikonw;
      RTextView btnIkonw = rootView.findViewById(id);
      if (btnIkonw == null) {
        break missingId;
      }

      id = R.id.btn_later;
      TextView btnLater = rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_notice;
      RConstraintLayout btnNotice = rootView.findViewById(id);
      if (btnNotice == null) {
        break missingId;
      }

      id = R.id.btn_refush;
      TextView btnRefush = rootView.findViewById(id);
      if (btnRefush == null) {
        break missingId;
      }

      id = R.id.tv_meeting_room;
      CustomDrawableTextView tvMeetingRoom = rootView.findViewById(id);
      if (tvMeetingRoom == null) {
        break missingId;
      }

      id = R.id.tv_poi;
      CustomDrawableTextView tvPoi = rootView.findViewById(id);
      if (tvPoi == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomDrawableTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      CustomDrawableTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is applied: rootView is stored as given, so any View, including the parent passed
      // by inflate, is accepted.
      return new DialogWorkcardBinding(rootView, btnClose, btnConform, btnIgnore, btnIkonw,
          btnLater, btnNotice, btnRefush, tvMeetingRoom, tvPoi, tvTime, tvTips, tvTitle);
    }
    // id holds the failed lookup; if btn_close, btn_conform and btn_ignore were found but
    // btn_ikonw was not, the exception names btn_ikonw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
