/*
 * Binds the widget_item layout, a LinearLayout root with a time TextView and an item TextView. The
 * root is also exposed a second time as widgetItemLayout. The inflate overloads build the tree and
 * pass it to bind. bind finds the two text views by id in order and, if one is absent, throws with
 * its resource name.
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

public final class WidgetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView widgetItem;

  /**
   * This is the same object as the root. bind fills it by casting rootView, not through
   * findViewById.
   */
  @NonNull
  public final LinearLayout widgetItemLayout;

  private WidgetItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime,
      @NonNull TextView widgetItem, @NonNull LinearLayout widgetItemLayout) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.widgetItem = widgetItem;
    this.widgetItemLayout = widgetItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. When attachToParent is true, the branch
    // below attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.widget_item;
      TextView widgetItem = rootView.findViewById(id);
      if (widgetItem == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. So on a wrong root, a missing id is
      // reported first, and the ClassCastException comes only once both ids are found.
      LinearLayout widgetItemLayout = (LinearLayout) rootView;

      return new WidgetItemBinding((LinearLayout) rootView, tvTime, widgetItem, widgetItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
