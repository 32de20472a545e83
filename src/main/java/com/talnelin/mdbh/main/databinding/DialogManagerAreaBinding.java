/*
 * Holds the root LinearLayout of dialog_manager_area along with two Button fields and a
 * PickerScrollView, all found by id. The inflate overloads build the layout and pass it to bind,
 * and bind can also be called on an existing view. A returned instance always has all three child
 * fields set, because bind throws instead of returning when one is absent.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.widget.PickerScrollView;

public final class DialogManagerAreaBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final Button btnCancel;
    public final Button btnOk;
    public final PickerScrollView pickerView;

    private DialogManagerAreaBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull PickerScrollView pickerView) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.pickerView = pickerView;
    }

    /**
     * Checks btn_cancel, then btn_ok, then pickerView. id tracks the current lookup so the thrown
     * message names the first one missing; for example, it is R.id.btn_ok when only btn_cancel
     * exists.
     */
    @NonNull
    public static DialogManagerAreaBinding bind(@NonNull View view) {
        int id = R.id.btn_cancel;
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        if (btnCancel != null) {
            id = R.id.btn_ok;
            Button btnOk = (Button) view.findViewById(R.id.btn_ok);
            if (btnOk != null) {
                id = R.id.pickerView;
                // The cast requires the view with this id to be a PickerScrollView or a subclass;
                // otherwise ClassCastException is thrown.
                PickerScrollView pickerView = (PickerScrollView) view.findViewById(R.id.pickerView);
                if (pickerView != null) {
                    // The root itself must be a LinearLayout for this cast to succeed.
                    return new DialogManagerAreaBinding((LinearLayout) view, btnCancel, btnOk, pickerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Same as inflate(layoutInflater, null, false).
     */
    @NonNull
    public static DialogManagerAreaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogManagerAreaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; it is attached below only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.dialog_manager_area, viewGroup, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws NullPointerException.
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
