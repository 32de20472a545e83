/*
 * Gives typed access to the ten child views of the widget_tasklayout layout. inflate creates the
 * tree and delegates to bind, which looks each view up by ID and builds the binding only when all
 * of them are present. A caller with an existing tree can call bind directly and gets the same
 * check.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;

public final class WidgetTasklayoutBinding implements ViewBinding {
    /**
     * Same object that was passed to bind. The cast in bind requires the layout's top element to
     * be a RelativeLayout.
     */
    private final RelativeLayout rootView;
    
    public final ImageButton btnAdd;
    
    public final LinearLayout btnDologion;
    
    public final ImageButton btnRefresh;
    
    public final TextView emptyView;
    
    public final LinearLayout tabRall;
    
    public final RelativeLayout tips;
    
    public final TextView tvDayNum;
    
    public final TextView tvTitleTime;
    
    public final ListView widgetList;
    
    public final TextView widgetLoading;

    /**
     * Reachable only from bind, so every stored view is non-null.
     */
    private WidgetTasklayoutBinding(RelativeLayout rootView, ImageButton btnAdd,
            LinearLayout btnDologion, ImageButton btnRefresh, TextView emptyView,
            LinearLayout tabRall, RelativeLayout tips, TextView tvDayNum, TextView tvTitleTime,
            ListView widgetList, TextView widgetLoading) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnDologion = btnDologion;
        this.btnRefresh = btnRefresh;
        this.emptyView = emptyView;
        this.tabRall = tabRall;
        this.tips = tips;
        this.tvDayNum = tvDayNum;
        this.tvTitleTime = tvTitleTime;
        this.widgetList = widgetList;
        this.widgetLoading = widgetLoading;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a container.
     */
    public static WidgetTasklayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetTasklayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so that the inflated root, not the parent, reaches bind. The parent
        // is added to by hand afterwards and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_tasklayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetTasklayoutBinding bind(View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // A break leaves id set to the lookup that failed. Falling through to the return means all
        // ten views were found.
        missingId: {
            id = R.id.btn_add;
            ImageButton btnAdd = rootView.findViewById(id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_dologion;
            LinearLayout btnDologion = rootView.findViewById(id);
            if (btnDologion == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            ImageButton btnRefresh = rootView.findViewById(id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.tab_rall;
            LinearLayout tabRall = rootView.findViewById(id);
            if (tabRall == null) {
                break missingId;
            }

            id = R.id.tips;
            RelativeLayout tips = rootView.findViewById(id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.tv_day_num;
            TextView tvDayNum = rootView.findViewById(id);
            if (tvDayNum == null) {
                break missingId;
            }

            id = R.id.tv_title_time;
            TextView tvTitleTime = rootView.findViewById(id);
            if (tvTitleTime == null) {
                break missingId;
            }

            id = R.id.widget_list;
            ListView widgetList = rootView.findViewById(id);
            if (widgetList == null) {
                break missingId;
            }

            id = R.id.widget_loading;
            TextView widgetLoading = rootView.findViewById(id);
            if (widgetLoading == null) {
                break missingId;
            }

            // If rootView is not a RelativeLayout, this throws ClassCastException even though
            // every lookup passed.
            return new WidgetTasklayoutBinding((RelativeLayout) rootView, btnAdd, btnDologion,
                    btnRefresh, emptyView, tabRall, tips, tvDayNum, tvTitleTime, widgetList,
                    widgetLoading);
        }
        // Example: if widget_list is missing, the eight lookups before it succeed. The exception
        // text ends with a name of the form package:id/widget_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
