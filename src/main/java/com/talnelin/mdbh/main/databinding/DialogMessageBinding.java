/*
 * Binds dialog_message, whose root is a CardView, to five typed child references: two TextView,
 * two AppCompatTextView and one plain View. inflate builds the layout from the given
 * LayoutInflater and hands it to bind. bind resolves each child by id and either returns a
 * complete instance or throws NullPointerException naming the first id it could not find. The
 * resulting object only stores references; it sets no text, listeners or visibility.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class DialogMessageBinding implements ViewBinding {

    /**
     * Returned by getRoot, typed as CardView.
     */
    private final CardView rootView;
    public final TextView tvMessageCancel;
    public final AppCompatTextView tvMessageConfirm;
    public final AppCompatTextView tvMessageMessage;
    public final TextView tvMessageTitle;
    public final View vMessageLine;

    private DialogMessageBinding(@NonNull CardView rootView, @NonNull TextView tvMessageCancel, @NonNull AppCompatTextView tvMessageConfirm, @NonNull AppCompatTextView tvMessageMessage, @NonNull TextView tvMessageTitle, @NonNull View vMessageLine) {
        this.rootView = rootView;
        this.tvMessageCancel = tvMessageCancel;
        this.tvMessageConfirm = tvMessageConfirm;
        this.tvMessageMessage = tvMessageMessage;
        this.tvMessageTitle = tvMessageTitle;
        this.vMessageLine = vMessageLine;
    }

    /**
     * Lookup order is tv_message_cancel, tv_message_confirm, tv_message_message, tv_message_title,
     * v_message_line. A lookup is skipped once an earlier one fails.
     */
    @NonNull
    public static DialogMessageBinding bind(@NonNull View view) {
        int id = R.id.tv_message_cancel;
        TextView tvMessageCancel = (TextView) view.findViewById(R.id.tv_message_cancel);
        if (tvMessageCancel != null) {
            id = R.id.tv_message_confirm;
            // Casting to AppCompatTextView means a plain TextView under this id fails with
            // ClassCastException, while the cancel and title lookups accept any TextView.
            AppCompatTextView tvMessageConfirm = (AppCompatTextView) view.findViewById(R.id.tv_message_confirm);
            if (tvMessageConfirm != null) {
                id = R.id.tv_message_message;
                AppCompatTextView tvMessageMessage = (AppCompatTextView) view.findViewById(R.id.tv_message_message);
                if (tvMessageMessage != null) {
                    id = R.id.tv_message_title;
                    TextView tvMessageTitle = (TextView) view.findViewById(R.id.tv_message_title);
                    if (tvMessageTitle != null) {
                        // If the first four are found and only this one is missing, id stays
                        // R.id.v_message_line and the throw below reports it.
                        id = R.id.v_message_line;
                        View vMessageLine = view.findViewById(R.id.v_message_line);
                        if (vMessageLine != null) {
                            // The root must be a CardView, or this cast throws ClassCastException.
                            return new DialogMessageBinding((CardView) view, tvMessageCancel, tvMessageConfirm, tvMessageMessage, tvMessageTitle, vMessageLine);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and attachToParent false, so the result is never attached to
     * anything.
     */
    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Not attached during inflation; attachToParent decides whether it is added to the parent afterwards.
        View inflate = layoutInflater.inflate(R.layout.dialog_message, viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
