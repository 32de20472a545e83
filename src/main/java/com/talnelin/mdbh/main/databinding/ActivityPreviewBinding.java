/*
 * Binds the views of the activity_preview layout, whose root is a LinearLayout. That layout holds
 * a TextureView, start and stop buttons, a progress bar, hint texts, and two custom widgets from
 * this app's widget package. It also holds an included app bar that gets its own AppBarBinding.
 * Both inflate methods end in bind. bind resolves each id in turn, throws on the first one
 * missing, and otherwise fills the final fields through the private constructor. getRoot returns
 * the LinearLayout.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.widget.AutoHideView;
import com.talnelin.mdbh.main.widget.PlayWindowContainer;

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Unlike the other roots in this package this one is a LinearLayout, and both bind and getRoot
   * use that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the included app_bar view, not the view itself.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final AutoHideView autoHideView;

  @NonNull
  public final TextView digitalScaleText;

  /**
   * The field is named frameLayout, but its type is PlayWindowContainer, found by the id
   * frame_layout.
   */
  @NonNull
  public final PlayWindowContainer frameLayout;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resultHintText;

  @NonNull
  public final Button start;

  @NonNull
  public final Button stop;

  @NonNull
  public final TextureView textureView;

  /**
   * Private and positional. bind passes the nested app bar binding second, right after the root,
   * matching this order.
   */
  private ActivityPreviewBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull AutoHideView autoHideView, @NonNull TextView digitalScaleText,
      @NonNull PlayWindowContainer frameLayout, @NonNull ImageView pause,
      @NonNull ProgressBar progressBar, @NonNull TextView resultHintText, @NonNull Button start,
      @NonNull Button stop, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.autoHideView = autoHideView;
    this.digitalScaleText = digitalScaleText;
    this.frameLayout = frameLayout;
    this.pause = pause;
    this.progressBar = progressBar;
    this.resultHintText = resultHintText;
    this.start = start;
    this.stop = stop;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because inflating with attach set returns the
    // parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the error path can report it.
    int id;
    // Leaving this labelled block at any null skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is checked and wrapped first. A missing app_bar therefore fails before any
      // other view is examined.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.auto_hide_view;
      AutoHideView autoHideView = (AutoHideView) rootView.findViewById(id);
      if (autoHideView == null) {
        break missingId;
      }

      id = R.id.digital_scale_text;
      TextView digitalScaleText = (TextView) rootView.findViewById(id);
      if (digitalScaleText == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      PlayWindowContainer frameLayout = (PlayWindowContainer) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = (ImageView) rootView.findViewById(id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.result_hint_text;
      TextView resultHintText = (TextView) rootView.findViewById(id);
      if (resultHintText == null) {
        break missingId;
      }

      id = R.id.start;
      Button start = (Button) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.stop;
      Button stop = (Button) rootView.findViewById(id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = (TextureView) rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout's top-level
      // element is another type.
      return new ActivityPreviewBinding((LinearLayout) rootView, binding_appBar, autoHideView,
          digitalScaleText, frameLayout, pause, progressBar, resultHintText, start, stop,
          textureView);
    }
    // Example: if app_bar through progress_bar are found but result_hint_text is not, the message
    // names R.id.result_hint_text by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
