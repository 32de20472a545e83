/*
 * Binds the main_tab_fragment_container layout, whose root must be a LinearLayout, and keeps one
 * child, contact_loading_frame, as a plain View. Either inflate method passes the new root to
 * bind, which throws a NullPointerException naming that id when it is missing and otherwise builds
 * the binding through the private constructor.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class MainTabFragmentContainerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any widget under contact_loading_frame is accepted; callers need a cast for
   * type-specific methods.
   */
  @androidx.annotation.NonNull
  public final View contactLoadingFrame;

  private MainTabFragmentContainerBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull View contactLoadingFrame) {
    this.rootView = rootView;
    this.contactLoadingFrame = contactLoadingFrame;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MainTabFragmentContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes have no parent to build layout
    // parameters from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MainTabFragmentContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_tab_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MainTabFragmentContainerBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.contact_loading_frame;
      View contactLoadingFrame = rootView.findViewById(id);
      if (contactLoadingFrame == null) {
        break missingId;
      }

      return new MainTabFragmentContainerBinding((LinearLayout) rootView, contactLoadingFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
