/*
 * Binds the audiopreview layout, exposing two text lines, a loading label, a play/pause image
 * button, a seek bar, a spinner and a nested LinearLayout as typed fields. Inflating goes through
 * one of the inflate overloads, which pass the new root to bind. bind looks up all seven ids in
 * turn and builds the binding only when each is present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class AudiopreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView loading;

  @NonNull
  public final ImageButton playpause;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ProgressBar spinner;

  /**
   * A LinearLayout found inside the root, distinct from rootView, which is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout titleandbuttons;

  /**
   * Private, so instances exist only after bind has found all seven views.
   */
  private AudiopreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView line1,
      @NonNull TextView line2, @NonNull TextView loading, @NonNull ImageButton playpause,
      @NonNull SeekBar progress, @NonNull ProgressBar spinner,
      @NonNull LinearLayout titleandbuttons) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.loading = loading;
    this.playpause = playpause;
    this.progress = progress;
    this.spinner = spinner;
    this.titleandbuttons = titleandbuttons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiopreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and its XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiopreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching by hand afterwards keeps the inflated root, not the
    // parent, as what bind receives. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.audiopreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiopreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The seven lookups run in the order written and stop at the first null. Example: if spinner
    // is missing, line1 through progress are found (five views), the block exits with id at
    // R.id.spinner, and titleandbuttons is never checked.
    missingId: {
      id = R.id.line1;
      TextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.loading;
      TextView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.playpause;
      ImageButton playpause = rootView.findViewById(id);
      if (playpause == null) {
        break missingId;
      }

      id = R.id.progress;
      // findViewById is generic, so a view with this id that is not a SeekBar fails with
      // ClassCastException at this assignment instead of being reported as missing.
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.titleandbuttons;
      LinearLayout titleandbuttons = rootView.findViewById(id);
      if (titleandbuttons == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout or this cast throws.
      return new AudiopreviewBinding((LinearLayout) rootView, line1, line2, loading, playpause,
          progress, spinner, titleandbuttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
