/*
 * Binds the "mine" fragment layout, whose ScrollView root holds image views, relative layouts,
 * text views, two linear layouts, a radio group with two radio buttons, and an exit button.
 * Inflate builds the layout and passes its root to bind. Bind finds the 32 child views by ID in
 * field-name order and throws NullPointerException naming the first one missing. The root is
 * stored twice, as the private rootView behind getRoot and as the public scrollView field, so both
 * refer to one ScrollView.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private root exposed only through getRoot; the same instance is also held in scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageView ivCalender;

  @NonNull
  public final ImageView ivInformationSafety;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivQrcodeDownload;

  @NonNull
  public final ImageView ivStepNext;

  @NonNull
  public final ImageView ivUserFeedback;

  @NonNull
  public final ImageView ivYtoHelper;

  @NonNull
  public final ImageView ivYtoTask;

  @NonNull
  public final ImageView ivYtoVoice;

  @NonNull
  public final LinearLayout llChangeServer;

  @NonNull
  public final LinearLayout llMy;

  /**
   * rbReleaseServer, rbTestServer and rgChangeServer are each looked up on their own; bind does
   * not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rbReleaseServer;

  @NonNull
  public final RadioButton rbTestServer;

  @NonNull
  public final RadioGroup rgChangeServer;

  @NonNull
  public final RelativeLayout rlCalender;

  @NonNull
  public final RelativeLayout rlInformationSafety;

  @NonNull
  public final RelativeLayout rlQrcodeDownload;

  @NonNull
  public final RelativeLayout rlUserFeedback;

  @NonNull
  public final RelativeLayout rlYtoHelper;

  @NonNull
  public final RelativeLayout rlYtoTask;

  @NonNull
  public final RelativeLayout rlYtoVoice;

  /**
   * Same object as rootView, set by a cast in bind rather than by an ID lookup, so it needs no
   * layout ID.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCalender;

  @NonNull
  public final TextView tvInformationSafety;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvQrcodeDownload;

  @NonNull
  public final TextView tvUserFeedback;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvYtoHelper;

  @NonNull
  public final TextView tvYtoTask;

  @NonNull
  public final TextView tvYtoVoice;

  /**
   * Only bind calls this. Arguments must keep the order used in bind's final call, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull Button btnExit,
      @NonNull ImageView ivCalender, @NonNull ImageView ivInformationSafety,
      @NonNull ImageView ivPortrait, @NonNull ImageView ivQrcodeDownload,
      @NonNull ImageView ivStepNext, @NonNull ImageView ivUserFeedback,
      @NonNull ImageView ivYtoHelper, @NonNull ImageView ivYtoTask,
      @NonNull ImageView ivYtoVoice, @NonNull LinearLayout llChangeServer,
      @NonNull LinearLayout llMy, @NonNull RadioButton rbReleaseServer,
      @NonNull RadioButton rbTestServer, @NonNull RadioGroup rgChangeServer,
      @NonNull RelativeLayout rlCalender, @NonNull RelativeLayout rlInformationSafety,
      @NonNull RelativeLayout rlQrcodeDownload, @NonNull RelativeLayout rlUserFeedback,
      @NonNull RelativeLayout rlYtoHelper, @NonNull RelativeLayout rlYtoTask,
      @NonNull RelativeLayout rlYtoVoice, @NonNull ScrollView scrollView,
      @NonNull TextView tvCalender, @NonNull TextView tvInformationSafety,
      @NonNull TextView tvName, @NonNull TextView tvPosition, @NonNull TextView tvQrcodeDownload,
      @NonNull TextView tvUserFeedback, @NonNull TextView tvVersion,
      @NonNull TextView tvYtoHelper, @NonNull TextView tvYtoTask, @NonNull TextView tvYtoVoice) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.ivCalender = ivCalender;
    this.ivInformationSafety = ivInformationSafety;
    this.ivPortrait = ivPortrait;
    this.ivQrcodeDownload = ivQrcodeDownload;
    this.ivStepNext = ivStepNext;
    this.ivUserFeedback = ivUserFeedback;
    this.ivYtoHelper = ivYtoHelper;
    this.ivYtoTask = ivYtoTask;
    this.ivYtoVoice = ivYtoVoice;
    this.llChangeServer = llChangeServer;
    this.llMy = llMy;
    this.rbReleaseServer = rbReleaseServer;
    this.rbTestServer = rbTestServer;
    this.rgChangeServer = rgChangeServer;
    this.rlCalender = rlCalender;
    this.rlInformationSafety = rlInformationSafety;
    this.rlQrcodeDownload = rlQrcodeDownload;
    this.rlUserFeedback = rlUserFeedback;
    this.rlYtoHelper = rlYtoHelper;
    this.rlYtoTask = rlYtoTask;
    this.rlYtoVoice = rlYtoVoice;
    this.scrollView = scrollView;
    this.tvCalender = tvCalender;
    this.tvInformationSafety = tvInformationSafety;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvQrcodeDownload = tvQrcodeDownload;
    this.tvUserFeedback = tvUserFeedback;
    this.tvVersion = tvVersion;
    this.tvYtoHelper = tvYtoHelper;
    this.tvYtoTask = tvYtoTask;
    this.tvYtoVoice = tvYtoVoice;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView, so callers get scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the ScrollView's layout_ attributes get no LayoutParams until the caller adds
   * it to a container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the ScrollView root for bind; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup searches rootView and its whole subtree depth-first and returns the first
      // match, so a duplicated ID resolves to the earliest such view.
      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.iv_calender;
      ImageView ivCalender = rootView.findViewById(id);
      if (ivCalender == null) {
        break missingId;
      }

      id = R.id.iv_information_safety;
      ImageView ivInformationSafety = rootView.findViewById(id);
      if (ivInformationSafety == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_download;
      ImageView ivQrcodeDownload = rootView.findViewById(id);
      if (ivQrcodeDownload == null) {
        break missingId;
      }

      id = R.id.iv_step_next;
      ImageView ivStepNext = rootView.findViewById(id);
      if (ivStepNext == null) {
        break missingId;
      }

      id = R.id.iv_user_feedback;
      ImageView ivUserFeedback = rootView.findViewById(id);
      if (ivUserFeedback == null) {
        break missingId;
      }

      id = R.id.iv_yto_helper;
      ImageView ivYtoHelper = rootView.findViewById(id);
      if (ivYtoHelper == null) {
        break missingId;
      }

      id = R.id.iv_yto_task;
      ImageView ivYtoTask = rootView.findViewById(id);
      if (ivYtoTask == null) {
        break missingId;
      }

      id = R.id.iv_yto_voice;
      ImageView ivYtoVoice = rootView.findViewById(id);
      if (ivYtoVoice == null) {
        break missingId;
      }

      // Failures are reported in check order: if both ll_change_server and tv_name were missing,
      // the exception names ll_change_server.
      id = R.id.ll_change_server;
      LinearLayout llChangeServer = rootView.findViewById(id);
      if (llChangeServer == null) {
        break missingId;
      }

      id = R.id.ll_my;
      LinearLayout llMy = rootView.findViewById(id);
      if (llMy == null) {
        break missingId;
      }

      id = R.id.rb_release_server;
      RadioButton rbReleaseServer = rootView.findViewById(id);
      if (rbReleaseServer == null) {
        break missingId;
      }

      id = R.id.rb_test_server;
      RadioButton rbTestServer = rootView.findViewById(id);
      if (rbTestServer == null) {
        break missingId;
      }

      id = R.id.rg_change_server;
      RadioGroup rgChangeServer = rootView.findViewById(id);
      if (rgChangeServer == null) {
        break missingId;
      }

      // Each rl_ container is checked apart from the iv_ and tv_ views that share its suffix, so a
      // layout with rl_calender but no tv_calender still fails, at the tv_ check.
      id = R.id.rl_calender;
      RelativeLayout rlCalender = rootView.findViewById(id);
      if (rlCalender == null) {
        break missingId;
      }

      id = R.id.rl_information_safety;
      RelativeLayout rlInformationSafety = rootView.findViewById(id);
      if (rlInformationSafety == null) {
        break missingId;
      }

      id = R.id.rl_qrcode_download;
      RelativeLayout rlQrcodeDownload = rootView.findViewById(id);
      if (rlQrcodeDownload == null) {
        break missingId;
      }

      id = R.id.rl_user_feedback;
      RelativeLayout rlUserFeedback = rootView.findViewById(id);
      if (rlUserFeedback == null) {
        break missingId;
      }

      id = R.id.rl_yto_helper;
      RelativeLayout rlYtoHelper = rootView.findViewById(id);
      if (rlYtoHelper == null) {
        break missingId;
      }

      id = R.id.rl_yto_task;
      RelativeLayout rlYtoTask = rootView.findViewById(id);
      if (rlYtoTask == null) {
        break missingId;
      }

      // This is the last lookup before the root is cast to ScrollView.
      id = R.id.rl_yto_voice;
      RelativeLayout rlYtoVoice = rootView.findViewById(id);
      if (rlYtoVoice == null) {
        break missingId;
      }

      // The root view itself is the scroll view.
      ScrollView scrollView = (ScrollView) rootView;

      // The cast above runs before the text-view lookups. A root of another type therefore throws
      // ClassCastException even if a tv_ view is missing, while any missing view checked earlier
      // is reported first.
      id = R.id.tv_calender;
      TextView tvCalender = rootView.findViewById(id);
      if (tvCalender == null) {
        break missingId;
      }

      id = R.id.tv_information_safety;
      TextView tvInformationSafety = rootView.findViewById(id);
      if (tvInformationSafety == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_download;
      TextView tvQrcodeDownload = rootView.findViewById(id);
      if (tvQrcodeDownload == null) {
        break missingId;
      }

      id = R.id.tv_user_feedback;
      TextView tvUserFeedback = rootView.findViewById(id);
      if (tvUserFeedback == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_yto_helper;
      TextView tvYtoHelper = rootView.findViewById(id);
      if (tvYtoHelper == null) {
        break missingId;
      }

      id = R.id.tv_yto_task;
      TextView tvYtoTask = rootView.findViewById(id);
      if (tvYtoTask == null) {
        break missingId;
      }

      // The final lookup; once it passes, all 32 child views are non-null and the constructor can
      // run.
      id = R.id.tv_yto_voice;
      TextView tvYtoVoice = rootView.findViewById(id);
      if (tvYtoVoice == null) {
        break missingId;
      }

      // This second ScrollView cast repeats the one already made for scrollView, so the new
      // binding's rootView and scrollView hold the same object.
      return new FragmentMineBinding((ScrollView) rootView, btnExit, ivCalender,
          ivInformationSafety, ivPortrait, ivQrcodeDownload, ivStepNext, ivUserFeedback,
          ivYtoHelper, ivYtoTask, ivYtoVoice, llChangeServer, llMy, rbReleaseServer, rbTestServer,
          rgChangeServer, rlCalender, rlInformationSafety, rlQrcodeDownload, rlUserFeedback,
          rlYtoHelper, rlYtoTask, rlYtoVoice, scrollView, tvCalender, tvInformationSafety, tvName,
          tvPosition, tvQrcodeDownload, tvUserFeedback, tvVersion, tvYtoHelper, tvYtoTask,
          tvYtoVoice);
    }
    // id holds the ID whose lookup broke out; if every view through rb_release_server was found
    // but rb_test_server was not, getResourceName turns that ID into its full "package:type/entry"
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
