/*
 * Wraps the dialog_gpt_guide layout, exposing its ConstraintLayout root and a single Button,
 * closeBt. inflate builds the layout and hands its root to bind, which returns a binding only if
 * closeBt is found beneath that root.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogGptGuideBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button closeBt;

  private DialogGptGuideBinding(ConstraintLayout rootView, Button closeBt) {
    this.rootView = rootView;
    this.closeBt = closeBt;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogGptGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGptGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent only informs the layout params. The root is attached by hand below so that inflate
    // returns the root itself, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_gpt_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGptGuideBinding bind(View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.closeBt;
      Button closeBt = rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      return new DialogGptGuideBinding((ConstraintLayout) rootView, closeBt);
    }
    // Only reachable when closeBt is missing, so the message always names closeBt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
