/*
 * Gives typed access to the views of one screen layout, so callers use fields instead of looking
 * each view up by ID. The inflate methods inflate the layout resource, optionally attach it to a
 * parent, and hand the root to bind. bind looks up every required child in a fixed order and stops
 * at the first one that is absent, throwing an exception that names that ID. Three of the children
 * are included sub-layouts, and each of these is wrapped in its own binding object before
 * everything is passed to the private constructor. After that, getRoot returns the layout's
 * top-level view.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.widget.FlowsLayout;
import com.talnelin.mdbh.view.OrgInfoView;

public final class ActivityLocationCenterAmapBinding implements ViewBinding {
    /**
     * Root of the inflated layout, typed as RelativeLayout because bind casts the view it
     * receives; callers reach it only through getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * Each public field is final and holds the child found under the matching layout ID; the
     * constructor assigns each one exactly once.
     */
    public final MapView amapView;

    public final TextView areaName;

    public final LinearLayout bottomSheet;

    public final CheckBox cbHead;

    public final CheckBox cbOrg;

    public final CheckBox cbProvince;

    public final CheckBox cbStation;

    public final CheckBox cbTransferCenter;

    public final LinearLayout chooseAreaLayout;

    public final ImageView etClear;

    public final EditText etInputSearch;

    public final TextView filterAll;

    public final TextView filterGongPei;

    public final TextView filterKpi;

    public final LinearLayout filterLayout;

    public final TextView filterPercent;

    public final FlowsLayout flowlayout;

    public final ImageView ivBack;

    public final ImageView ivDelete;

    public final ImageView ivLike;

    public final ImageView ivSearch;

    public final LinearLayout llFuzzySearch;

    public final LinearLayout llHistory;

    public final LinearLayout llLike;

    public final LinearLayout llTop;

    public final OrgInfoView orgInfoView;

    public final LinearLayout rbTypes;

    public final RecyclerView recyclerview;

    public final RecyclerView ryFuzzySearch;

    public final TextView showRange;

    public final RelativeLayout titleLayout;

    public final TextView tvLike;

    /**
     * Declared as ImageView, the same type bind looks it up as, so only ImageView operations apply
     * to it.
     */
    public final ImageView tvSearch;

    /**
     * Holds the binding of an included sub-layout rather than a raw View, so that sub-layout's own
     * children are reached through this object.
     */
    public final DialogViewCorrectionBinding viewCorrection;

    public final DialogPostStationBinding viewDialog;

    public final ViewNetErrorBinding viewNetError;

    /**
     * Private, so bind is the only way to get an instance; since bind checks every lookup for null
     * first, no field of a constructed binding is null.
     */
    private ActivityLocationCenterAmapBinding(RelativeLayout rootView, MapView amapView,
                                              TextView areaName, LinearLayout bottomSheet, CheckBox cbHead,
                                              CheckBox cbOrg, CheckBox cbProvince, CheckBox cbStation,
                                              CheckBox cbTransferCenter, LinearLayout chooseAreaLayout, ImageView etClear,
                                              EditText etInputSearch, TextView filterAll, TextView filterGongPei,
                                              TextView filterKpi, LinearLayout filterLayout, TextView filterPercent,
                                              FlowsLayout flowlayout, ImageView ivBack, ImageView ivDelete,
                                              ImageView ivLike, ImageView ivSearch, LinearLayout llFuzzySearch,
                                              LinearLayout llHistory, LinearLayout llLike, LinearLayout llTop,
                                              OrgInfoView orgInfoView, LinearLayout rbTypes,
                                              RecyclerView recyclerview, RecyclerView ryFuzzySearch, TextView showRange,
                                              RelativeLayout titleLayout, TextView tvLike, ImageView tvSearch,
                                              DialogViewCorrectionBinding viewCorrection,
                                              DialogPostStationBinding viewDialog, ViewNetErrorBinding viewNetError) {
        this.rootView = rootView;
        this.amapView = amapView;
        this.areaName = areaName;
        this.bottomSheet = bottomSheet;
        this.cbHead = cbHead;
        this.cbOrg = cbOrg;
        this.cbProvince = cbProvince;
        this.cbStation = cbStation;
        this.cbTransferCenter = cbTransferCenter;
        this.chooseAreaLayout = chooseAreaLayout;
        this.etClear = etClear;
        this.etInputSearch = etInputSearch;
        this.filterAll = filterAll;
        this.filterGongPei = filterGongPei;
        this.filterKpi = filterKpi;
        this.filterLayout = filterLayout;
        this.filterPercent = filterPercent;
        this.flowlayout = flowlayout;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivLike = ivLike;
        this.ivSearch = ivSearch;
        this.llFuzzySearch = llFuzzySearch;
        this.llHistory = llHistory;
        this.llLike = llLike;
        this.llTop = llTop;
        this.orgInfoView = orgInfoView;
        this.rbTypes = rbTypes;
        this.recyclerview = recyclerview;
        this.ryFuzzySearch = ryFuzzySearch;
        this.showRange = showRange;
        this.titleLayout = titleLayout;
        this.tvLike = tvLike;
        this.tvSearch = tvSearch;
        // These three arguments are already binding objects built inside bind, not the views found
        // under their IDs.
        this.viewCorrection = viewCorrection;
        this.viewDialog = viewDialog;
        this.viewNetError = viewNetError;
    }

    /**
     * Precondition: rootView must be the root of this layout or contain all the required IDs, and
     * it must itself be a RelativeLayout, because the final cast throws ClassCastException
     * otherwise. findViewById checks the view itself and then its descendants, so when an ID is
     * used more than once, the first match it finds is the one bound.
     */
    public static ActivityLocationCenterAmapBinding bind(View rootView) {
        // The first missing view ends the lookup; its ID is reported below.
        int id;
        // The labeled block lets each failed check jump straight to the error code after it; the
        // label and the String variable below share a name but live in separate Java namespaces.
        missingId: {
            // id is assigned before each lookup, so at a break it still holds the ID that failed.
            // For example, if cb_org is absent, id equals R.id.cb_org when the block is left, and
            // the message names that entry.
            id = R.id.amapView;
            MapView amapView = rootView.findViewById(id);
            if (amapView == null) {
                break missingId;
            }

            id = R.id.areaName;
            TextView areaName = rootView.findViewById(id);
            if (areaName == null) {
                break missingId;
            }

            id = R.id.bottomSheet;
            LinearLayout bottomSheet = rootView.findViewById(id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.cb_head;
            CheckBox cbHead = rootView.findViewById(id);
            if (cbHead == null) {
                break missingId;
            }

            id = R.id.cb_org;
            CheckBox cbOrg = rootView.findViewById(id);
            if (cbOrg == null) {
                break missingId;
            }

            id = R.id.cb_province;
            CheckBox cbProvince = rootView.findViewById(id);
            if (cbProvince == null) {
                break missingId;
            }

            id = R.id.cb_station;
            CheckBox cbStation = rootView.findViewById(id);
            if (cbStation == null) {
                break missingId;
            }

            id = R.id.cb_transfer_center;
            CheckBox cbTransferCenter = rootView.findViewById(id);
            if (cbTransferCenter == null) {
                break missingId;
            }

            id = R.id.chooseAreaLayout;
            LinearLayout chooseAreaLayout = rootView.findViewById(id);
            if (chooseAreaLayout == null) {
                break missingId;
            }

            id = R.id.et_clear;
            ImageView etClear = rootView.findViewById(id);
            if (etClear == null) {
                break missingId;
            }

            id = R.id.et_inputSearch;
            EditText etInputSearch = rootView.findViewById(id);
            if (etInputSearch == null) {
                break missingId;
            }

            id = R.id.filterAll;
            TextView filterAll = rootView.findViewById(id);
            if (filterAll == null) {
                break missingId;
            }

            id = R.id.filterGongPei;
            TextView filterGongPei = rootView.findViewById(id);
            if (filterGongPei == null) {
                break missingId;
            }

            id = R.id.filterKpi;
            TextView filterKpi = rootView.findViewById(id);
            if (filterKpi == null) {
                break missingId;
            }

            id = R.id.filterLayout;
            LinearLayout filterLayout = rootView.findViewById(id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.filterPercent;
            TextView filterPercent = rootView.findViewById(id);
            if (filterPercent == null) {
                break missingId;
            }

            id = R.id.flowlayout;
            FlowsLayout flowlayout = rootView.findViewById(id);
            if (flowlayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = rootView.findViewById(id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ll_fuzzySearch;
            LinearLayout llFuzzySearch = rootView.findViewById(id);
            if (llFuzzySearch == null) {
                break missingId;
            }

            id = R.id.ll_history;
            LinearLayout llHistory = rootView.findViewById(id);
            if (llHistory == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout llLike = rootView.findViewById(id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.orgInfoView;
            OrgInfoView orgInfoView = rootView.findViewById(id);
            if (orgInfoView == null) {
                break missingId;
            }

            id = R.id.rb_types;
            LinearLayout rbTypes = rootView.findViewById(id);
            if (rbTypes == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.ry_fuzzySearch;
            RecyclerView ryFuzzySearch = rootView.findViewById(id);
            if (ryFuzzySearch == null) {
                break missingId;
            }

            id = R.id.showRange;
            TextView showRange = rootView.findViewById(id);
            if (showRange == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = rootView.findViewById(id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_search;
            ImageView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.view_correction;
            View viewCorrection = rootView.findViewById(id);
            if (viewCorrection == null) {
                break missingId;
            }
            // The binding is built only after the included view is known to be present, so its
            // bind never receives null from this code.
            DialogViewCorrectionBinding binding_viewCorrection = DialogViewCorrectionBinding.bind(viewCorrection);

            id = R.id.view_dialog;
            View viewDialog = rootView.findViewById(id);
            if (viewDialog == null) {
                break missingId;
            }
            DialogPostStationBinding binding_viewDialog = DialogPostStationBinding.bind(viewDialog);

            id = R.id.view_net_error;
            View viewNetError = rootView.findViewById(id);
            if (viewNetError == null) {
                break missingId;
            }
            ViewNetErrorBinding binding_viewNetError = ViewNetErrorBinding.bind(viewNetError);

            // Returning from inside the block means the code after it runs only when one of the
            // checks broke out.
            return new ActivityLocationCenterAmapBinding((RelativeLayout) rootView, amapView, areaName,
                    bottomSheet, cbHead, cbOrg, cbProvince, cbStation, cbTransferCenter, chooseAreaLayout, etClear,
                    etInputSearch, filterAll, filterGongPei, filterKpi, filterLayout, filterPercent, flowlayout,
                    ivBack, ivDelete, ivLike, ivSearch, llFuzzySearch, llHistory, llLike, llTop, orgInfoView, rbTypes,
                    recyclerview, ryFuzzySearch, showRange, titleLayout, tvLike, tvSearch, binding_viewCorrection,
                    binding_viewDialog, binding_viewNetError);
        }
        // getResourceName turns the numeric ID into its readable resource name, so the message
        // says which view is missing instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, which is unchecked, so callers are
        // not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityLocationCenterAmapBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root have no parent to resolve against
        // and are dropped, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityLocationCenterAmapBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the root layout params that suit
        // the parent, and it returns the inflated root itself; with true, LayoutInflater would
        // return the parent instead.
        View root = inflater.inflate(R.layout.activity_location_center_amap, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so a missing view throws with the root already
        // added to the parent.
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the same instance that bind received, cast to RelativeLayout.
        return rootView;
    }
}
