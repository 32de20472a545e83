/*
 * Gives typed access to the views of the widget_layout layout. Both inflate methods build the view
 * tree and hand its root to bind, which finds fourteen child views by ID and stores them with the
 * root in one immutable object. Callers can also call bind directly on a tree they already hold.
 * In every case each listed view must exist or no binding is created, so a returned binding never
 * holds a null view reference.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class WidgetLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the given view to RelativeLayout, so the layout's top
     * element must be one.
     */
    private final RelativeLayout rootView;
    
    public final LinearLayout btnDaiban;
    
    public final LinearLayout btnLogion;
    
    public final LinearLayout btnSchedule;
    
    public final LinearLayout btnTask;
    
    public final ImageView ivLogo;
    
    public final ImageButton refreshButton;
    
    public final RelativeLayout tabAll;
    
    public final RelativeLayout tips;
    
    public final TextView tvAppname;
    
    public final TextView tvDaiban;
    
    public final TextView tvDay;
    
    public final TextView tvTask;
    
    public final TextView tvTime;
    
    public final TextView widgetLoading;

    /**
     * Private so that instances are created only by bind, after every lookup has succeeded.
     */
    private WidgetLayoutBinding(RelativeLayout rootView, LinearLayout btnDaiban,
            LinearLayout btnLogion, LinearLayout btnSchedule, LinearLayout btnTask,
            ImageView ivLogo, ImageButton refreshButton, RelativeLayout tabAll,
            RelativeLayout tips, TextView tvAppname, TextView tvDaiban, TextView tvDay,
            TextView tvTask, TextView tvTime, TextView widgetLoading) {
        this.rootView = rootView;
        this.btnDaiban = btnDaiban;
        this.btnLogion = btnLogion;
        this.btnSchedule = btnSchedule;
        this.btnTask = btnTask;
        this.ivLogo = ivLogo;
        this.refreshButton = refreshButton;
        this.tabAll = tabAll;
        this.tips = tips;
        this.tvAppname = tvAppname;
        this.tvDaiban = tvDaiban;
        this.tvDay = tvDay;
        this.tvTask = tvTask;
        this.tvTime = tvTime;
        this.widgetLoading = widgetLoading;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root's layout parameters are not generated from any
     * container.
     */
    public static WidgetLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached, even when a parent is given, so the parent only supplies
        // layout parameters. Inflating attached would return the parent instead of the inflated
        // root, and bind needs the root. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetLayoutBinding bind(View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the ID that
        // failed. The return inside runs only when all fourteen lookups succeed.
        missingId: {
            id = R.id.btn_daiban;
            LinearLayout btnDaiban = rootView.findViewById(id);
            if (btnDaiban == null) {
                break missingId;
            }

            id = R.id.btn_logion;
            LinearLayout btnLogion = rootView.findViewById(id);
            if (btnLogion == null) {
                break missingId;
            }

            id = R.id.btn_schedule;
            LinearLayout btnSchedule = rootView.findViewById(id);
            if (btnSchedule == null) {
                break missingId;
            }

            id = R.id.btn_task;
            LinearLayout btnTask = rootView.findViewById(id);
            if (btnTask == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.refresh_button;
            ImageButton refreshButton = rootView.findViewById(id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.tab_all;
            RelativeLayout tabAll = rootView.findViewById(id);
            if (tabAll == null) {
                break missingId;
            }

            id = R.id.tips;
            RelativeLayout tips = rootView.findViewById(id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.tv_appname;
            TextView tvAppname = rootView.findViewById(id);
            if (tvAppname == null) {
                break missingId;
            }

            id = R.id.tv_daiban;
            TextView tvDaiban = rootView.findViewById(id);
            if (tvDaiban == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = rootView.findViewById(id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_task;
            TextView tvTask = rootView.findViewById(id);
            if (tvTask == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.widget_loading;
            TextView widgetLoading = rootView.findViewById(id);
            if (widgetLoading == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, even when
            // every child was found.
            return new WidgetLayoutBinding((RelativeLayout) rootView, btnDaiban, btnLogion,
                    btnSchedule, btnTask, ivLogo, refreshButton, tabAll, tips, tvAppname, tvDaiban,
                    tvDay, tvTask, tvTime, widgetLoading);
        }
        // Example: if tv_day is absent, the ten earlier lookups pass and id is R.id.tv_day. The
        // message then ends with a resource name of the form package:id/tv_day.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
