/*
 * Binds the activity_map_track layout: bind looks up the map view, the included title layout and
 * the play label in that order, wraps the title part in its own binding, and builds the object
 * only if all three are found. Otherwise it throws with the name of the first missing id. Both
 * inflate methods end in bind.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.talnelin.mdbh.main.R;

public final class ActivityMapTrackBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MapView mapView;
    /**
     * A binding for the included title layout, not a view; its own fields reach the views inside
     * it.
     */
    public final TitleLayoutBinding titleLayout;
    public final TextView trackPlay;

    private ActivityMapTrackBinding(ConstraintLayout rootView, MapView mapView,
                                    TitleLayoutBinding titleLayout, TextView trackPlay) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.titleLayout = titleLayout;
        this.trackPlay = trackPlay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMapTrackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMapTrackBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the call returns the layout root; parent must be
        // non-null when attachToParent is true, because it is then added with parent.addView.
        View root = inflater.inflate(R.layout.activity_map_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMapTrackBinding bind(View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.mapView;
            MapView mapView = rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            View titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }
            // Runs before trackPlay is checked, so an exception from the nested bind leaves this
            // method before a missing trackPlay could be reported.
            TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

            id = R.id.trackPlay;
            TextView trackPlay = rootView.findViewById(id);
            if (trackPlay == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new ActivityMapTrackBinding((ConstraintLayout) rootView, mapView,
                    binding_titleLayout, trackPlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
