/*
 * Binds dialog_package_check_error_detail to a LinearLayout root and eight children: a
 * MaxHeightRecyclerView, four TextViews and three plain Views. Callers reach bind either directly
 * or through inflate, which builds the layout first. bind resolves the children in a fixed order
 * and stops at the first missing one, throwing NullPointerException with that id's resource name;
 * otherwise every field of the returned instance is set. No adapters, text or listeners are set
 * here.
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
import com.talnelin.mdbh.view.MaxHeightRecyclerView;

public final class DialogPackageCheckErrorDetailBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Typed as MaxHeightRecyclerView, so the view under checkRv must be that class or a subclass.
     */
    public final MaxHeightRecyclerView checkRv;
    public final TextView finishBt;
    /**
     * line, line2 and line3 are stored as plain View, so any view type with those ids is accepted.
     */
    public final View line;
    public final View line2;
    public final View line3;
    public final TextView nextBt;
    public final TextView packageName;
    public final TextView tv;

    private DialogPackageCheckErrorDetailBinding(@NonNull LinearLayout rootView, @NonNull MaxHeightRecyclerView checkRv, @NonNull TextView finishBt, @NonNull View line, @NonNull View line2, @NonNull View line3, @NonNull TextView nextBt, @NonNull TextView packageName, @NonNull TextView tv) {
        this.rootView = rootView;
        this.checkRv = checkRv;
        this.finishBt = finishBt;
        this.line = line;
        this.line2 = line2;
        this.line3 = line3;
        this.nextBt = nextBt;
        this.packageName = packageName;
        this.tv = tv;
    }

    /**
     * Eight lookups are nested in the order checkRv, finishBt, line, line2, line3, nextBt,
     * packageName, tv. Each runs only if all earlier ones succeeded.
     */
    @NonNull
    public static DialogPackageCheckErrorDetailBinding bind(@NonNull View view) {
        // Tracks the id of the lookup in progress. For example, with checkRv through line2 present
        // and line3 absent, id is R.id.line3 when the throw runs.
        int id = R.id.checkRv;
        MaxHeightRecyclerView checkRv = (MaxHeightRecyclerView) view.findViewById(R.id.checkRv);
        if (checkRv != null) {
            id = R.id.finishBt;
            TextView finishBt = (TextView) view.findViewById(R.id.finishBt);
            if (finishBt != null) {
                id = R.id.line;
                View line = view.findViewById(R.id.line);
                if (line != null) {
                    id = R.id.line2;
                    View line2 = view.findViewById(R.id.line2);
                    if (line2 != null) {
                        id = R.id.line3;
                        View line3 = view.findViewById(R.id.line3);
                        if (line3 != null) {
                            id = R.id.nextBt;
                            TextView nextBt = (TextView) view.findViewById(R.id.nextBt);
                            if (nextBt != null) {
                                id = R.id.packageName;
                                TextView packageName = (TextView) view.findViewById(R.id.packageName);
                                if (packageName != null) {
                                    id = R.id.tv;
                                    // This is the last lookup; the constructor runs only when it
                                    // succeeds.
                                    TextView tv = (TextView) view.findViewById(R.id.tv);
                                    if (tv != null) {
                                        // The root is cast to LinearLayout; any other root type
                                        // throws ClassCastException here.
                                        return new DialogPackageCheckErrorDetailBinding((LinearLayout) view, checkRv, finishBt, line, line2, line3, nextBt, packageName, tv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Shortcut for inflate with a null parent and no attach.
     */
    @NonNull
    public static DialogPackageCheckErrorDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogPackageCheckErrorDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching; attachToParent adds it to the parent afterwards and then needs a non-null
        // parent.
        View inflate = layoutInflater.inflate(R.layout.dialog_package_check_error_detail, viewGroup, false);
        if (attachToParent) {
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
