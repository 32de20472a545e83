/*
 * Binds simple_expandable_list_item, whose root is a single TextView, so there are no child
 * lookups. The inflate overloads build the view and pass it to bind, which only casts the root.
 * The binding exposes that one view both as getRoot and as tvItem.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class SimpleExpandableListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItem;

  private SimpleExpandableListItemBinding(@NonNull TextView rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleExpandableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleExpandableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.simple_expandable_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleExpandableListItemBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime. This check turns a null into a
    // NullPointerException with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the item text view.
    TextView tvItem = (TextView) rootView;

    // rootView and tvItem hold the same object. The cast throws ClassCastException if the root is
    // not a TextView.
    return new SimpleExpandableListItemBinding(tvItem, tvItem);
  }
}
