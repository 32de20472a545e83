/*
 * Holds typed references to the two TextViews of the item_tip_content layout under a LinearLayout
 * root. Both inflate overloads delegate to bind, which looks up contentIndex, then contentTv. It
 * constructs the holder only if both exist, and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemTipContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentIndex;

  @NonNull
  public final TextView contentTv;

  private ItemTipContentBinding(@NonNull LinearLayout rootView, @NonNull TextView contentIndex,
      @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentIndex = contentIndex;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; the
    // one-argument overload avoids this by passing null and false.
    View root = inflater.inflate(R.layout.item_tip_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipContentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Lookup order decides the error text: if both views are absent, the message names
    // contentIndex, because it is checked first.
    missingId: {
      id = R.id.contentIndex;
      TextView contentIndex = rootView.findViewById(id);
      if (contentIndex == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemTipContentBinding((LinearLayout) rootView, contentIndex, contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
