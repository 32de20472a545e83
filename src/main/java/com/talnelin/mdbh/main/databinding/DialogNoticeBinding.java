/*
 * Binds dialog_notice: a LinearLayout root plus an ImageView and two TextViews resolved by id. The
 * inflate overloads create the layout and pass it to bind, and bind can also wrap a view built
 * elsewhere. bind either returns an instance whose fields are all non-null or throws
 * NullPointerException naming the missing id.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogNoticeBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivClose;
    public final TextView tvNoticeContent;
    public final TextView tvTitle;

    private DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvNoticeContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvNoticeContent = tvNoticeContent;
        this.tvTitle = tvTitle;
    }

    /**
     * Lookups run in the order iv_close, tv_notice_content, tv_title, each only after the previous
     * one succeeded.
     */
    @NonNull
    public static DialogNoticeBinding bind(@NonNull View view) {
        // Updated before each lookup. If iv_close is found but tv_notice_content is not, the throw
        // names tv_notice_content.
        int id = R.id.iv_close;
        // The ImageView cast rejects any other view type under this id with ClassCastException.
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        if (ivClose != null) {
            id = R.id.tv_notice_content;
            TextView tvNoticeContent = (TextView) view.findViewById(R.id.tv_notice_content);
            if (tvNoticeContent != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    // The root is cast to LinearLayout, so any other root type fails here.
                    return new DialogNoticeBinding((LinearLayout) view, ivClose, tvNoticeContent, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and no attach.
     */
    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Parent supplies layout params only; the view is added to it below when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.dialog_notice, viewGroup, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
