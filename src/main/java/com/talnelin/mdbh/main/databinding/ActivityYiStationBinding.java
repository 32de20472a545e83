/*
 * Binds the activity_yi_station layout, which combines an AMap MapView, a RecyclerView, a search
 * field with a hint and an icon, an included title bar, a Guideline and several plain views. Both
 * inflate overloads lead into bind. bind resolves ten ids in a fixed order against the given root
 * and stops at the first absent one with a NullPointerException naming it. Only when all ten are
 * found is the root cast to ConstraintLayout and the instance built. The title bar is wrapped in
 * TitleLayoutBinding, so its children are reached through titleLayout.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.noober.background.view.BLView;
import com.talnelin.mdbh.main.R;

public final class ActivityYiStationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so any view class in the layout satisfies the lookup, but callers get no
     * subclass methods without a cast.
     */
    public final View bottomView;

    public final ImageView currentLocationView;

    /**
     * Guideline is a ConstraintLayout helper view; it is looked up like any other, so it too must
     * be present under this id.
     */
    public final Guideline guideline;

    /**
     * Only found here; nothing in this binding forwards lifecycle calls to the map view, so that
     * is left to the caller.
     */
    public final MapView mapView;

    public final RecyclerView poiRv;

    public final EditText searchEt;

    public final TextView searchHint;

    public final ImageView searchIcon;

    public final TitleLayoutBinding titleLayout;

    /**
     * Typed as BLView, so the view under view1 must be that class or a subclass, or bind throws
     * ClassCastException.
     */
    public final BLView view1;

    private ActivityYiStationBinding(ConstraintLayout rootView, View bottomView,
                                     ImageView currentLocationView, Guideline guideline,
                                     MapView mapView, RecyclerView poiRv, EditText searchEt,
                                     TextView searchHint, ImageView searchIcon,
                                     TitleLayoutBinding titleLayout, BLView view1) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.currentLocationView = currentLocationView;
        this.guideline = guideline;
        this.mapView = mapView;
        this.poiRv = poiRv;
        this.searchEt = searchEt;
        this.searchHint = searchHint;
        this.searchIcon = searchIcon;
        this.titleLayout = titleLayout;
        this.view1 = view1;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityYiStationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityYiStationBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot stays false so that bind gets the inflated root itself; it is attached
        // below only on request.
        View root = inflater.inflate(R.layout.activity_yi_station, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityYiStationBinding bind(View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // The order here decides which id is reported: with both searchEt and view1 absent,
            // the message names searchEt.
            id = R.id.bottomView;
            View bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.currentLocationView;
            ImageView currentLocationView = rootView.findViewById(id);
            if (currentLocationView == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.poiRv;
            RecyclerView poiRv = rootView.findViewById(id);
            if (poiRv == null) {
                break missingId;
            }

            id = R.id.searchEt;
            EditText searchEt = rootView.findViewById(id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.searchHint;
            TextView searchHint = rootView.findViewById(id);
            if (searchHint == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            ImageView searchIcon = rootView.findViewById(id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            View titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }
            // TitleLayoutBinding.bind receives the included view and resolves that layout's own
            // children.
            TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

            // Checked last, after the nested title binding is already built; a missing view1 still
            // discards that binding and throws.
            id = R.id.view1;
            BLView view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root given to bind is not a
            // ConstraintLayout.
            return new ActivityYiStationBinding((ConstraintLayout) rootView, bottomView, currentLocationView,
                    guideline, mapView, poiRv, searchEt, searchHint, searchIcon, binding_titleLayout, view1);
        }
        // getResourceName gives the package:type/entry form of the id the block was left with, for
        // example one ending in id/searchEt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
