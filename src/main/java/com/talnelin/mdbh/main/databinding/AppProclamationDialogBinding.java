/*
 * Inflates or wraps the announcement dialog layout and exposes its button and three text views
 * (title, subtitle, content) as typed final fields, so callers need no lookups of their own. The
 * inflate overloads create the root view and hand it to bind. Callers that already hold an
 * inflated view can call bind directly. bind checks every required id before building the object,
 * so a returned binding never holds a null view, and a missing one fails at once with a
 * NullPointerException naming it.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

/**
 * 公告弹窗样式，标题/子标题/内容/按钮
 */
public final class AppProclamationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGoto;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only instances come from bind after all four lookups have succeeded.
   */
  private AppProclamationDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btGoto,
      @NonNull TextView tvContent, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btGoto = btGoto;
    this.tvContent = tvContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppProclamationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppProclamationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards; the parent, when given, is still
    // used to build the root's layout params. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.app_proclamation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppProclamationDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the block is left at the first null, so only one missing
    // id is ever reported. Example: if tv_sub_title is absent, bt_goto and tv_content are found,
    // id is left at R.id.tv_sub_title, and tv_title is never checked.
    missingId: {
      id = R.id.bt_goto;
      Button btGoto = rootView.findViewById(id);
      if (btGoto == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type throws ClassCastException here.
      return new AppProclamationDialogBinding((LinearLayout) rootView, btGoto, tvContent,
          tvSubTitle, tvTitle);
    }
    // getResourceName gives a package:type/entry string, so the message ends in something like
    // "<package>:id/tv_sub_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
