/*
 * Binds the app_bar layout, whose LinearLayout root holds thirteen required views: images, text
 * views and layouts for the left, right, title and other areas. It can be inflated directly, and
 * it also serves as a nested binding. ActivityTesth5Binding, ActivityTodoActiivityBinding and
 * ActivityYtoCalendarWebviewBinding each call AppBarBinding.bind on their included app_bar view.
 * Because bind requires all thirteen ids, any layout including app_bar must keep every one of
 * them. The first id missing in lookup order is named in the thrown NullPointerException.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class AppBarBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Found under app_bar_layout, an id distinct from appBarLayout; the field appBarLayout1 holds
     * the view found under the camel-case id.
     */
    public final RelativeLayout appBarLayout;

    public final LinearLayout appBarLayout1;

    public final ImageView ivLeft;

    public final ImageView ivRight;

    /**
     * Declared a TextView despite the iv prefix used by the ImageView fields; the layout must hold
     * a TextView here or bind throws ClassCastException.
     */
    public final TextView ivYtoCalendar;

    public final LinearLayout llLeft;

    public final RelativeLayout rlYtoCalendar;

    public final LinearLayout search;

    public final TextView tvCalendarBacklogNum;

    public final TextView tvLeft;

    public final TextView tvRight;

    public final TextView tvSubRight;

    public final TextView tvTitle;

    private AppBarBinding(LinearLayout rootView, RelativeLayout appBarLayout,
                          LinearLayout appBarLayout1, ImageView ivLeft, ImageView ivRight,
                          TextView ivYtoCalendar, LinearLayout llLeft,
                          RelativeLayout rlYtoCalendar, LinearLayout search,
                          TextView tvCalendarBacklogNum, TextView tvLeft, TextView tvRight,
                          TextView tvSubRight, TextView tvTitle) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.appBarLayout1 = appBarLayout1;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivYtoCalendar = ivYtoCalendar;
        this.llLeft = llLeft;
        this.rlYtoCalendar = rlYtoCalendar;
        this.search = search;
        this.tvCalendarBacklogNum = tvCalendarBacklogNum;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvSubRight = tvSubRight;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AppBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies layout params for the root even when attachToParent is false;
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    public static AppBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Outer bindings pass their included view, so rootView may sit inside a larger hierarchy;
     * findViewById searches only this view and its descendants, so matching ids elsewhere on the
     * screen are not picked up.
     */
    public static AppBarBinding bind(View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // Lookup order sets the reported id: if both iv_left and tv_title are absent, the
            // message names iv_left.
            id = R.id.app_bar_layout;
            RelativeLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Looks up R.id.appBarLayout, which differs from R.id.app_bar_layout above; renaming
            // either id in the layout breaks only its own lookup.
            id = R.id.appBarLayout;
            LinearLayout appBarLayout1 = rootView.findViewById(id);
            if (appBarLayout1 == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_yto_calendar;
            TextView ivYtoCalendar = rootView.findViewById(id);
            if (ivYtoCalendar == null) {
                break missingId;
            }

            id = R.id.ll_left;
            LinearLayout llLeft = rootView.findViewById(id);
            if (llLeft == null) {
                break missingId;
            }

            id = R.id.rl_yto_calendar;
            RelativeLayout rlYtoCalendar = rootView.findViewById(id);
            if (rlYtoCalendar == null) {
                break missingId;
            }

            id = R.id.search;
            LinearLayout search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            id = R.id.tv_calendar_backlog_num;
            TextView tvCalendarBacklogNum = rootView.findViewById(id);
            if (tvCalendarBacklogNum == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_sub_right;
            TextView tvSubRight = rootView.findViewById(id);
            if (tvSubRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the included root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all thirteen lookups succeeded.
            return new AppBarBinding((LinearLayout) rootView, appBarLayout, appBarLayout1, ivLeft,
                    ivRight, ivYtoCalendar, llLeft, rlYtoCalendar, search, tvCalendarBacklogNum,
                    tvLeft, tvRight, tvSubRight, tvTitle);
        }
        // Reached only through a break; getResourceName yields the package:type/entry form, for
        // example a name ending in id/iv_left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
