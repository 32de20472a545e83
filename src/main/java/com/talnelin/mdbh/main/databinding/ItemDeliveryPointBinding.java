/*
 * Binds the item_delivery_point layout, rooted at a ConstraintLayout, to seven typed child views:
 * six text views and the deliveryNameRv RelativeLayout. bind searches for them in a fixed order
 * (averageCount, deliveryHomeCount, deliveryName, deliveryNameRv, houseCount, inCabinetCount,
 * keywordCount). Each later lookup is nested inside the success of the earlier one, so bind stops
 * at the first missing view and throws naming that id. Both inflate overloads inflate the layout
 * unattached, optionally add it to the parent and then call bind, so every route to an instance
 * passes the same checks.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemDeliveryPointBinding implements ViewBinding {
    public final TextView averageCount;
    public final TextView deliveryHomeCount;
    public final TextView deliveryName;
    public final RelativeLayout deliveryNameRv;
    public final TextView houseCount;
    public final TextView inCabinetCount;
    public final TextView keywordCount;
    /**
     * Declared after the public fields but set first in the constructor; only getRoot exposes it.
     */
    private final ConstraintLayout rootView;

    private ItemDeliveryPointBinding(ConstraintLayout rootView, TextView averageCount, TextView deliveryHomeCount, TextView deliveryName, RelativeLayout deliveryNameRv, TextView houseCount, TextView inCabinetCount, TextView keywordCount) {
        this.rootView = rootView;
        this.averageCount = averageCount;
        this.deliveryHomeCount = deliveryHomeCount;
        this.deliveryName = deliveryName;
        this.deliveryNameRv = deliveryNameRv;
        this.houseCount = houseCount;
        this.inCabinetCount = inCabinetCount;
        this.keywordCount = keywordCount;
    }

    public static ItemDeliveryPointBinding bind(View view) {
        // id tracks the view currently being looked up. It is overwritten just before each
        // findViewById so that the failure path below can report exactly which lookup returned
        // null.
        int id = R.id.averageCount;
        TextView averageCount = (TextView) view.findViewById(id);
        if (averageCount != null) {
            id = R.id.deliveryHomeCount;
            TextView deliveryHomeCount = (TextView) view.findViewById(id);
            if (deliveryHomeCount != null) {
                id = R.id.deliveryName;
                TextView deliveryName = (TextView) view.findViewById(id);
                if (deliveryName != null) {
                    id = R.id.deliveryNameRv;
                    // If the layout puts a view of another type under deliveryNameRv, this cast
                    // throws ClassCastException instead of the missing-view exception.
                    RelativeLayout deliveryNameRv = (RelativeLayout) view.findViewById(id);
                    if (deliveryNameRv != null) {
                        id = R.id.houseCount;
                        TextView houseCount = (TextView) view.findViewById(id);
                        if (houseCount != null) {
                            id = R.id.inCabinetCount;
                            TextView inCabinetCount = (TextView) view.findViewById(id);
                            if (inCabinetCount != null) {
                                id = R.id.keywordCount;
                                TextView keywordCount = (TextView) view.findViewById(id);
                                if (keywordCount != null) {
                                    // Constructed only when all seven lookups have returned
                                    // non-null views.
                                    return new ItemDeliveryPointBinding((ConstraintLayout) view, averageCount, deliveryHomeCount, deliveryName, deliveryNameRv, houseCount, inCabinetCount, keywordCount);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if houseCount is absent, the first four lookups succeed, id is then set to
        // houseCount, its lookup returns null, and the message ends with the houseCount resource
        // name. inCabinetCount and keywordCount are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes no parent and false, so the returned root carries no parent-derived layout params
     * until a caller adds it somewhere.
     */
    public static ItemDeliveryPointBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemDeliveryPointBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_delivery_point, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
