/*
 * Holds typed references to the views of the activity_terminal_location layout, so callers use
 * fields instead of repeated lookups. Both inflate overloads end in bind. bind looks up each id
 * under the root in a fixed order and either builds an instance from all of them or throws on the
 * first one that is absent. The included error view is wrapped in its own ViewNetErrorBinding, so
 * its children are reached through viewNetError. All fields are final and are assigned once in the
 * private constructor.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.widget.XRadioGroup;

/**
 * Each public field is non-null once an instance exists, because bind calls the constructor only
 * after every lookup has returned a view.
 */
public final class ActivityTerminalLocationBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, so the root keeps its LinearLayoutCompat type; bind
     * casts the view it is given to this type.
     */
    private final LinearLayoutCompat rootView;

    public final CheckBox cbCainiao;

    public final CheckBox cbDaishu;

    public final CheckBox cbFengchao;

    public final CheckBox cbMama;

    public final CheckBox cbMiguan;

    public final EditText etInputSearch;

    public final ImageView ivBack;

    public final ImageView ivClear;

    public final ImageButton ivPosition;

    public final LinearLayout llTop;

    public final RecyclerView lvList;

    /**
     * Typed as XRadioGroup, so the view under rb_date must be that class or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    public final XRadioGroup rbDate;

    public final RadioButton rbDay;

    public final RadioButton rbMonth;

    /**
     * Typed as LinearLayout despite its rb prefix; the field type follows the view class in the
     * layout, not the name.
     */
    public final LinearLayout rbType;

    public final TextView tvClander;

    public final TextView tvDate;

    /**
     * Binding of an included layout rather than a raw view; the error view's children are reached
     * through its fields.
     */
    public final ViewNetErrorBinding viewNetError;

    private ActivityTerminalLocationBinding(LinearLayoutCompat rootView, CheckBox cbCainiao,
                                            CheckBox cbDaishu, CheckBox cbFengchao, CheckBox cbMama,
                                            CheckBox cbMiguan, EditText etInputSearch, ImageView ivBack,
                                            ImageView ivClear, ImageButton ivPosition, LinearLayout llTop,
                                            RecyclerView lvList, XRadioGroup rbDate, RadioButton rbDay,
                                            RadioButton rbMonth, LinearLayout rbType, TextView tvClander,
                                            TextView tvDate, ViewNetErrorBinding viewNetError) {
        this.rootView = rootView;
        this.cbCainiao = cbCainiao;
        this.cbDaishu = cbDaishu;
        this.cbFengchao = cbFengchao;
        this.cbMama = cbMama;
        this.cbMiguan = cbMiguan;
        this.etInputSearch = etInputSearch;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivPosition = ivPosition;
        this.llTop = llTop;
        this.lvList = lvList;
        this.rbDate = rbDate;
        this.rbDay = rbDay;
        this.rbMonth = rbMonth;
        this.rbType = rbType;
        this.tvClander = tvClander;
        this.tvDate = tvDate;
        this.viewNetError = viewNetError;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot, so callers get the LinearLayoutCompat
     * without a cast.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root gets no parent-derived
     * layout params and stays detached.
     */
    public static ActivityTerminalLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets LayoutInflater build layout params suited to that parent even when it
     * does not attach; attachToParent true with a null parent fails at parent.addView with
     * NullPointerException.
     */
    public static ActivityTerminalLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent
    ) {
        // attachToRoot is always false here, so the inflated root is returned and bound rather
        // than the parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_terminal_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all the listed ids, because findViewById searches the
     * root and its descendants and returns the first match.
     */
    public static ActivityTerminalLocationBinding bind(View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // Lookups run in this order, so when several views are absent the error names the
            // earliest one. For example, if cb_cainiao exists but cb_daishu does not, id still
            // holds R.id.cb_daishu when the block is left.
            id = R.id.cb_cainiao;
            // findViewById is generic, so a view of another class under this id throws
            // ClassCastException at this assignment instead of yielding null.
            CheckBox cbCainiao = rootView.findViewById(id);
            if (cbCainiao == null) {
                break missingId;
            }

            id = R.id.cb_daishu;
            CheckBox cbDaishu = rootView.findViewById(id);
            if (cbDaishu == null) {
                break missingId;
            }

            id = R.id.cb_fengchao;
            CheckBox cbFengchao = rootView.findViewById(id);
            if (cbFengchao == null) {
                break missingId;
            }

            id = R.id.cb_mama;
            CheckBox cbMama = rootView.findViewById(id);
            if (cbMama == null) {
                break missingId;
            }

            id = R.id.cb_miguan;
            CheckBox cbMiguan = rootView.findViewById(id);
            if (cbMiguan == null) {
                break missingId;
            }

            id = R.id.et_inputSearch;
            EditText etInputSearch = rootView.findViewById(id);
            if (etInputSearch == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_position;
            ImageButton ivPosition = rootView.findViewById(id);
            if (ivPosition == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.lv_list;
            RecyclerView lvList = rootView.findViewById(id);
            if (lvList == null) {
                break missingId;
            }

            id = R.id.rb_date;
            XRadioGroup rbDate = rootView.findViewById(id);
            if (rbDate == null) {
                break missingId;
            }

            id = R.id.rb_day;
            RadioButton rbDay = rootView.findViewById(id);
            if (rbDay == null) {
                break missingId;
            }

            id = R.id.rb_month;
            RadioButton rbMonth = rootView.findViewById(id);
            if (rbMonth == null) {
                break missingId;
            }

            id = R.id.rb_type;
            LinearLayout rbType = rootView.findViewById(id);
            if (rbType == null) {
                break missingId;
            }

            id = R.id.tv_clander;
            TextView tvClander = rootView.findViewById(id);
            if (tvClander == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.view_net_error;
            View viewNetError = rootView.findViewById(id);
            if (viewNetError == null) {
                break missingId;
            }
            // Only the included root is checked here; ViewNetErrorBinding.bind looks up the views
            // inside it.
            ViewNetErrorBinding binding_viewNetError = ViewNetErrorBinding.bind(viewNetError);

            // Reached only after every lookup succeeded; the cast throws ClassCastException if the
            // passed root is not a LinearLayoutCompat.
            return new ActivityTerminalLocationBinding((LinearLayoutCompat) rootView, cbCainiao, cbDaishu,
                    cbFengchao, cbMama, cbMiguan, etInputSearch, ivBack, ivClear, ivPosition, llTop, lvList, rbDate,
                    rbDay, rbMonth, rbType, tvClander, tvDate, binding_viewNetError);
        }
        // Reached only through a break. getResourceName turns the int id into a readable
        // package:type/entry name, which ends in id/cb_daishu in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
