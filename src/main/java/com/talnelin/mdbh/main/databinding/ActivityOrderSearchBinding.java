/*
 * Binds the activity_order_search layout to ten typed fields. The inflate methods inflate the
 * layout without attaching it, add it to a parent by hand when asked, and pass the root to bind.
 * bind looks up each child by id in a fixed order and calls the private constructor only when all
 * of them are found; otherwise it throws, naming the first missing id. Nothing here sets listeners
 * or data, and instances only hold the view references.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;
import com.talnelin.nim.view.activity.search_chat.view.ClearEditText;
import com.talnelin.mdbh.main.widget.FlowsLayout;
import com.talnelin.mdbh.main.widget.MyRecyclerView;

/**
 * Has no included sub-layouts, so every field is a view found directly in the root's subtree.
 */
public final class ActivityOrderSearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ClearEditText etInputSearchKey1;
    public final FlowsLayout flHistorySearch1;
    public final AppCompatImageView ivClearHistoryData1;
    public final AppCompatImageView ivClearText1;
    public final AppCompatImageView ivScan;
    public final LinearLayout llHistoryData1;
    public final LinearLayout llInput1;
    public final MyRecyclerView rvSearchList1;
    public final AppCompatTextView tvCancel1;
    /**
     * Typed as plain View, so bind checks only that it is present; callers that need a subtype
     * must cast it themselves.
     */
    public final View viewReport1;

    /**
     * Private so that instances come only from bind, once every lookup has succeeded.
     */
    private ActivityOrderSearchBinding(LinearLayout rootView,
                                       ClearEditText etInputSearchKey1, FlowsLayout flHistorySearch1,
                                       AppCompatImageView ivClearHistoryData1,
                                       AppCompatImageView ivClearText1, AppCompatImageView ivScan,
                                       LinearLayout llHistoryData1, LinearLayout llInput1,
                                       MyRecyclerView rvSearchList1, AppCompatTextView tvCancel1,
                                       View viewReport1) {
        this.rootView = rootView;
        this.etInputSearchKey1 = etInputSearchKey1;
        this.flHistorySearch1 = flHistorySearch1;
        this.ivClearHistoryData1 = ivClearHistoryData1;
        this.ivClearText1 = ivClearText1;
        this.ivScan = ivScan;
        this.llHistoryData1 = llHistoryData1;
        this.llInput1 = llInput1;
        this.rvSearchList1 = rvSearchList1;
        this.tvCancel1 = tvCancel1;
        this.viewReport1 = viewReport1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityOrderSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls parent.addView.
     */
    public static ActivityOrderSearchBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout root rather than the parent, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.activity_order_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree contains all ten ids, whether or not it came from inflate;
     * the first lookup that returns null ends the checks.
     */
    public static ActivityOrderSearchBinding bind(View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // The check order decides which id is reported: if both iv_scan and tv_cancel1 are
            // missing, the break happens at iv_scan, the fifth lookup, and only that name appears
            // in the message.
            id = R.id.et_input_search_key1;
            ClearEditText etInputSearchKey1 = rootView.findViewById(id);
            if (etInputSearchKey1 == null) {
                break missingId;
            }

            id = R.id.fl_history_search1;
            FlowsLayout flHistorySearch1 = rootView.findViewById(id);
            if (flHistorySearch1 == null) {
                break missingId;
            }

            id = R.id.iv_clear_history_data1;
            AppCompatImageView ivClearHistoryData1 = rootView.findViewById(id);
            if (ivClearHistoryData1 == null) {
                break missingId;
            }

            id = R.id.iv_clear_text1;
            AppCompatImageView ivClearText1 = rootView.findViewById(id);
            if (ivClearText1 == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            AppCompatImageView ivScan = rootView.findViewById(id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.ll_history_data1;
            LinearLayout llHistoryData1 = rootView.findViewById(id);
            if (llHistoryData1 == null) {
                break missingId;
            }

            id = R.id.ll_input1;
            LinearLayout llInput1 = rootView.findViewById(id);
            if (llInput1 == null) {
                break missingId;
            }

            id = R.id.rv_search_list1;
            MyRecyclerView rvSearchList1 = rootView.findViewById(id);
            if (rvSearchList1 == null) {
                break missingId;
            }

            id = R.id.tv_cancel1;
            AppCompatTextView tvCancel1 = rootView.findViewById(id);
            if (tvCancel1 == null) {
                break missingId;
            }

            id = R.id.view_report1;
            View viewReport1 = rootView.findViewById(id);
            if (viewReport1 == null) {
                break missingId;
            }

            // Needs the root to be a LinearLayout; otherwise a ClassCastException is raised after
            // all ten lookups have passed.
            return new ActivityOrderSearchBinding((LinearLayout) rootView, etInputSearchKey1,
                    flHistorySearch1, ivClearHistoryData1, ivClearText1, ivScan, llHistoryData1, llInput1,
                    rvSearchList1, tvCancel1, viewReport1);
        }
        // Resolves id to its full resource name, for example one ending in id/iv_scan, so the
        // message names the view rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
