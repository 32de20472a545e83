/*
 * Wraps the root of the dialog_h5_choose layout together with six child views found by id, so
 * callers get typed fields instead of repeated lookups. Callers either inflate the layout through
 * one of the inflate overloads, which ends in bind, or hand an already built view to bind
 * directly. bind checks the children one after another and either returns a fully populated
 * instance or throws. Every public field of a returned instance is therefore non-null, and the
 * instance holds nothing beyond these references.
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

public final class DialogH5ChooseBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final View albumLine;
    public final View cameraLine;
    public final TextView cancel;
    public final TextView fromAlbum;
    public final TextView fromCamera;
    public final TextView fromFile;

    private DialogH5ChooseBinding(@NonNull LinearLayout rootView, @NonNull View albumLine, @NonNull View cameraLine, @NonNull TextView cancel, @NonNull TextView fromAlbum, @NonNull TextView fromCamera, @NonNull TextView fromFile) {
        this.rootView = rootView;
        this.albumLine = albumLine;
        this.cameraLine = cameraLine;
        this.cancel = cancel;
        this.fromAlbum = fromAlbum;
        this.fromCamera = fromCamera;
        this.fromFile = fromFile;
    }

    /**
     * Looks the views up in a fixed order: albumLine, cameraLine, cancel, fromAlbum, fromCamera,
     * fromFile. Each lookup runs only if the previous one found a view.
     */
    @NonNull
    public static DialogH5ChooseBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so the exception below names the first
        // missing view. For example, if albumLine and cameraLine are found but cancel is not, id
        // is R.id.cancel when the throw runs.
        int id = R.id.albumLine;
        View albumLine = view.findViewById(R.id.albumLine);
        if (albumLine != null) {
            id = R.id.cameraLine;
            View cameraLine = view.findViewById(R.id.cameraLine);
            if (cameraLine != null) {
                id = R.id.cancel;
                TextView cancel = (TextView) view.findViewById(R.id.cancel);
                if (cancel != null) {
                    id = R.id.fromAlbum;
                    TextView fromAlbum = (TextView) view.findViewById(R.id.fromAlbum);
                    if (fromAlbum != null) {
                        id = R.id.fromCamera;
                        TextView fromCamera = (TextView) view.findViewById(R.id.fromCamera);
                        if (fromCamera != null) {
                            id = R.id.fromFile;
                            TextView fromFile = (TextView) view.findViewById(R.id.fromFile);
                            if (fromFile != null) {
                                // The root is cast, so a layout whose root is not a LinearLayout
                                // fails here with ClassCastException rather than with the
                                // missing-view message.
                                return new DialogH5ChooseBinding((LinearLayout) view, albumLine, cameraLine, cancel, fromAlbum, fromCamera, fromFile);
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null; the message joins a fixed prefix with the name
        // getResourceName reports for id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Shorthand for the three-argument overload with no parent and no attach.
     */
    @NonNull
    public static DialogH5ChooseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogH5ChooseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent is used only for layout params; attaching
        // is done below when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.dialog_h5_choose, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, otherwise this throws NullPointerException.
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
