/*
 * Binds dialog_permission_tip, whose root is a FrameLayout, to two Buttons and a TextView. inflate
 * builds the layout and passes it to bind, which resolves btn_negative, btn_setting and tv_message
 * in that order. If any is absent, bind throws NullPointerException naming it; otherwise all
 * fields are set.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogPermissionTipBinding implements ViewBinding {

    /**
     * Typed FrameLayout; getRoot narrows its return type to match.
     */
    private final FrameLayout rootView;
    public final Button btnNegative;
    public final Button btnSetting;
    public final TextView tvMessage;

    private DialogPermissionTipBinding(@NonNull FrameLayout rootView, @NonNull Button btnNegative, @NonNull Button btnSetting, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnSetting = btnSetting;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static DialogPermissionTipBinding bind(@NonNull View view) {
        // For example, if btn_negative is found but btn_setting is missing, id is R.id.btn_setting
        // and the message names it.
        int id = R.id.btn_negative;
        Button btnNegative = (Button) view.findViewById(R.id.btn_negative);
        if (btnNegative != null) {
            id = R.id.btn_setting;
            Button btnSetting = (Button) view.findViewById(R.id.btn_setting);
            if (btnSetting != null) {
                id = R.id.tv_message;
                TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
                if (tvMessage != null) {
                    // The root must be a FrameLayout, or this cast throws ClassCastException.
                    return new DialogPermissionTipBinding((FrameLayout) view, btnNegative, btnSetting, tvMessage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and no attach.
     */
    @NonNull
    public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached; with attachToParent true a null parent makes addView throw.
        View inflate = layoutInflater.inflate(R.layout.dialog_permission_tip, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root passed to bind.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
