/*
 * Gives typed access to the views of R.layout.main_activity_main, whose root is a RelativeLayout.
 * The two views found under R.id.app_bar and R.id.view_net_error are not kept as raw views; each
 * is passed to its own binding class (AppBarBinding and ViewNetErrorBinding), and that binding is
 * stored instead. The inflate overloads produce the root and delegate to bind. bind resolves
 * children in a fixed order, wraps each of those two as soon as it is found, and throws on the
 * first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.talnelin.mdbh.main.R;

import pl.droidsonroids.gif.GifImageView;

public final class MainActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its RelativeLayout type matches the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object rather than a view, so the children of the app bar are reached through
   * this field's own members.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final GifImageView gptGuideImage;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivKnow;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final TabLayout tblBottomNavigation;

  /**
   * Like appBar, this is the result of ViewNetErrorBinding.bind on the view found under
   * R.id.view_net_error.
   */
  @NonNull
  public final ViewNetErrorBinding viewNetError;

  private MainActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull GifImageView gptGuideImage, @NonNull ConstraintLayout guideLayout,
      @NonNull Guideline guideline, @NonNull ImageView ivKnow, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llGuide, @NonNull TabLayout tblBottomNavigation,
      @NonNull ViewNetErrorBinding viewNetError) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.gptGuideImage = gptGuideImage;
    this.guideLayout = guideLayout;
    this.guideline = guideline;
    this.ivKnow = ivKnow;
    this.llContainer = llContainer;
    this.llGuide = llGuide;
    this.tblBottomNavigation = tblBottomNavigation;
    this.viewNetError = viewNetError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind always receives this layout's root rather than
    // parent.
    View root = inflater.inflate(R.layout.main_activity_main, parent, false);
    // Calls addView on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was absent.
    // For example, if R.id.guideline is missing, the lookups for iv_know onward never run.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Runs immediately, before the remaining lookups. Any exception thrown inside
      // AppBarBinding.bind propagates from this line instead of producing this method's missing-id
      // message.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.gptGuideImage;
      GifImageView gptGuideImage = rootView.findViewById(id);
      if (gptGuideImage == null) {
        break missingId;
      }

      id = R.id.guideLayout;
      ConstraintLayout guideLayout = rootView.findViewById(id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_know;
      ImageView ivKnow = rootView.findViewById(id);
      if (ivKnow == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = rootView.findViewById(id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.tbl_bottom_navigation;
      TabLayout tblBottomNavigation = rootView.findViewById(id);
      if (tblBottomNavigation == null) {
        break missingId;
      }

      id = R.id.view_net_error;
      View viewNetError = rootView.findViewById(id);
      if (viewNetError == null) {
        break missingId;
      }
      // Same treatment as app_bar: the view is found as a plain View and is only then wrapped, so
      // a missing id is still caught by the null check above.
      ViewNetErrorBinding binding_viewNetError = ViewNetErrorBinding.bind(viewNetError);

      // If the supplied root is not a RelativeLayout, this cast throws ClassCastException.
      return new MainActivityMainBinding((RelativeLayout) rootView, binding_appBar, gptGuideImage,
          guideLayout, guideline, ivKnow, llContainer, llGuide, tblBottomNavigation,
          binding_viewNetError);
    }
    // Converts the failing id to its full resource name for the message. Only the first missing
    // view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
