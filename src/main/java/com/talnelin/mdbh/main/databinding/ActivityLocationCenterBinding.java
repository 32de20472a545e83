/*
 * Maps the views of the activity_location_center layout to typed fields so callers can use them
 * without doing their own lookups. Callers either inflate the layout through one of the inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up each
 * required child by id, wraps three included sub-layouts in their own binding objects, and then
 * calls the private constructor once with all results. If a lookup fails, no object is built and
 * bind throws with the resource name of the first id it could not find. The resulting object only
 * holds references and does no further lookups.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.widget.FlowsLayout;
import com.talnelin.mdbh.view.OrgInfoView;

/**
 * Instances are immutable holders: every field is final and assigned once in the constructor, and
 * each view lookup is null-checked before the constructor runs.
 */
public final class ActivityLocationCenterBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a LinearLayout because bind
     * casts the root it receives to that type.
     */
    private final LinearLayout rootView;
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
    public final CoordinatorLayout llCoor;
    public final LinearLayout llFuzzySearch;
    public final LinearLayout llHistory;
    public final LinearLayout llLike;
    public final LinearLayout llTop;
    public final OrgInfoView orgInfoView;
    public final LinearLayout rbTypes;
    public final RecyclerView recyclerview;
    public final RelativeLayout rlContent;
    public final RecyclerView ryFuzzySearch;
    public final TextView showRange;
    public final TextView tvLike;
    public final TextView tvResets;
    public final ImageView tvSearch;
    /**
     * The last three fields are bindings for included sub-layouts rather than views; their own
     * fields reach the views inside each included part.
     */
    public final DialogViewCorrectionBinding viewCorrection;
    public final DialogPostStationBinding viewDialog;
    public final ViewNetErrorBinding viewNetError;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded; the
     * arguments arrive in the same order in which bind resolves them.
     */
    private ActivityLocationCenterBinding(LinearLayout rootView, TextView areaName,
                                          LinearLayout bottomSheet, CheckBox cbHead, CheckBox cbOrg, CheckBox cbProvince,
                                          CheckBox cbStation, CheckBox cbTransferCenter, LinearLayout chooseAreaLayout,
                                          ImageView etClear, EditText etInputSearch, TextView filterAll,
                                          TextView filterGongPei, TextView filterKpi, LinearLayout filterLayout,
                                          TextView filterPercent, FlowsLayout flowlayout, ImageView ivBack,
                                          ImageView ivDelete, ImageView ivLike, ImageView ivSearch,
                                          CoordinatorLayout llCoor, LinearLayout llFuzzySearch, LinearLayout llHistory,
                                          LinearLayout llLike, LinearLayout llTop, OrgInfoView orgInfoView,
                                          LinearLayout rbTypes, RecyclerView recyclerview, RelativeLayout rlContent,
                                          RecyclerView ryFuzzySearch, TextView showRange, TextView tvLike,
                                          TextView tvResets, ImageView tvSearch, DialogViewCorrectionBinding viewCorrection,
                                          DialogPostStationBinding viewDialog, ViewNetErrorBinding viewNetError) {
        this.rootView = rootView;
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
        this.llCoor = llCoor;
        this.llFuzzySearch = llFuzzySearch;
        this.llHistory = llHistory;
        this.llLike = llLike;
        this.llTop = llTop;
        this.orgInfoView = orgInfoView;
        this.rbTypes = rbTypes;
        this.recyclerview = recyclerview;
        this.rlContent = rlContent;
        this.ryFuzzySearch = ryFuzzySearch;
        this.showRange = showRange;
        this.tvLike = tvLike;
        this.tvResets = tvResets;
        this.tvSearch = tvSearch;
        this.viewCorrection = viewCorrection;
        this.viewDialog = viewDialog;
        this.viewNetError = viewNetError;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the inflater has no parent from which to create
     * layout params for the root.
     */
    public static ActivityLocationCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because the view is added with
     * parent.addView; when it is false, parent may be null and only informs inflation.
     */
    public static ActivityLocationCenterBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, so the inflater
        // returns the layout's own root rather than the parent; passing parent still lets the
        // inflater create layout params that fit it.
        View root = inflater.inflate(R.layout.activity_location_center, parent, false);
        // Attaching is done by hand after inflation, so root stays the layout root that bind
        // expects to be a LinearLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, and its lookups search only root and its descendants, so
        // other children of the parent are never matched.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all the required ids, not only one made by inflate;
     * the root itself must be a LinearLayout for the final cast to succeed.
     */
    public static ActivityLocationCenterBinding bind(View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        // The labeled block gives one exit for all failed lookups: each check breaks out to the
        // code after the block, while success returns from inside it, so the throw below runs only
        // when a view is missing.
        missingId: {
            // id is set before each lookup so that its value at a break names the view that
            // failed; because lookups run in this fixed order, when several views are missing only
            // the first one in this sequence is reported.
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

            id = R.id.ll_coor;
            CoordinatorLayout llCoor = rootView.findViewById(id);
            if (llCoor == null) {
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

            id = R.id.rl_content;
            RelativeLayout rlContent = rootView.findViewById(id);
            if (rlContent == null) {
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

            id = R.id.tv_like;
            TextView tvLike = rootView.findViewById(id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_resets;
            TextView tvResets = rootView.findViewById(id);
            if (tvResets == null) {
                break missingId;
            }

            id = R.id.tv_search;
            ImageView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.view_correction;
            // Included sub-layouts are fetched as plain View, since only their presence is checked
            // here; their inner views are resolved by the nested binding's own bind.
            View viewCorrection = rootView.findViewById(id);
            if (viewCorrection == null) {
                break missingId;
            }
            // Any exception from the nested bind is not caught here and leaves this method
            // directly, skipping the id reporting below and the remaining lookups.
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

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with a ClassCastException even though every child was found.
            return new ActivityLocationCenterBinding((LinearLayout) rootView, areaName, bottomSheet,
                    cbHead, cbOrg, cbProvince, cbStation, cbTransferCenter, chooseAreaLayout, etClear,
                    etInputSearch, filterAll, filterGongPei, filterKpi, filterLayout, filterPercent,
                    flowlayout, ivBack, ivDelete, ivLike, ivSearch, llCoor, llFuzzySearch, llHistory,
                    llLike, llTop, orgInfoView, rbTypes, recyclerview, rlContent, ryFuzzySearch,
                    showRange, tvLike, tvResets, tvSearch, binding_viewCorrection, binding_viewDialog,
                    binding_viewNetError);
        }
        // Turns the numeric id into its full resource name for the message; for example, if cb_org
        // is absent, the first three lookups succeed, the fourth breaks with id equal to
        // R.id.cb_org, and the returned name ends in id/cb_org.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind never returns null, so code holding a
        // binding can rely on each directly looked-up view field being present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
