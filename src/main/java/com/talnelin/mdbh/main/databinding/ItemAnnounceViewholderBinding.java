/*
 * Wraps the item_announce_viewholder layout in typed references to its three text views and its
 * unread-mark view, so callers do not repeat lookups. Callers either inflate the layout through
 * one of the inflate overloads, which always end in bind, or pass an existing root view straight
 * to bind. bind looks up each child by id and throws with the missing id's resource name if any is
 * absent, so a returned binding always holds non-null views.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class ItemAnnounceViewholderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvOrgName;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final View vUnreadMark;

    private ItemAnnounceViewholderBinding(LinearLayout rootView, TextView tvOrgName, TextView tvTime, TextView tvTitle, View vUnreadMark) {
        this.rootView = rootView;
        this.tvOrgName = tvOrgName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.vUnreadMark = vUnreadMark;
    }

    public static ItemAnnounceViewholderBinding bind(View view) {
        View vUnreadMark;
        int id = R.id.tv_org_name;
        TextView tvOrgName = (TextView) view.findViewById(id);
        if (tvOrgName != null) {
            id = R.id.tv_time;
            TextView tvTime = (TextView) view.findViewById(id);
            if (tvTime != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) view.findViewById(id);
                // The assignment inside the condition updates id before the last lookup, so the
                // exception below names v_unread_mark when that view is missing. If tvTitle is
                // null, short-circuiting leaves id at tv_title.
                if (tvTitle != null && (vUnreadMark = view.findViewById((id = R.id.v_unread_mark))) != null) {
                    // The root is cast to LinearLayout only here, so binding a root of another
                    // type fails with ClassCastException rather than the missing-view message.
                    return new ItemAnnounceViewholderBinding((LinearLayout) view, tvOrgName, tvTime, tvTitle, vUnreadMark);
                }
            }
        }
        // Reached only when a lookup failed. id still holds the first id whose view came back
        // null, because the lookups stop at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemAnnounceViewholderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemAnnounceViewholderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false and adding afterwards lets the inflater apply the
        // parent's layout params to the root, while bind still receives the item root rather than
        // the parent.
        View root = layoutInflater.inflate(R.layout.item_announce_viewholder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
