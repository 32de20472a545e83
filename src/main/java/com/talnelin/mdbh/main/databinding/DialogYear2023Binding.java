/*
 * Binds the year-2023 dialog layout, whose ConstraintLayout root contains one required Button,
 * closeBt. Inflate builds the layout and passes its root to bind. Bind looks up the button and, if
 * it is absent, fails with the button's resource name.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogYear2023Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeBt;

  private DialogYear2023Binding(@NonNull ConstraintLayout rootView, @NonNull Button closeBt) {
    this.rootView = rootView;
    this.closeBt = closeBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the root without LayoutParams from a
   * container.
   */
  @NonNull
  public static DialogYear2023Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYear2023Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so inflate returns the layout root for bind, not the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_year_2023, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYear2023Binding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.closeBt;
      Button closeBt = rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once closeBt has been found.
      return new DialogYear2023Binding((ConstraintLayout) rootView, closeBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
