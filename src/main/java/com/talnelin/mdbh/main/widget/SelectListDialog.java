/*
 * Single-choice list dialog: each row shows a radio, a row tap only records its index, and OK or
 * cancel dismisses the dialog and then reports that index.
 */
package com.talnelin.mdbh.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelin.mdbh.main.R;

import java.util.List;

/**
 * 单选列表对话框：选中一项后点确定回调onOkClick，取消回调onCancelClick
 */
public class SelectListDialog<T> extends Dialog {

    private final ListView listView;
    private final TextView tvTitle;
    /**
     * Starts at 0 and item 0 is pre-checked, so OK without any tap reports 0.
     */
    private int checkedPosition = 0;

    public SelectListDialog(Context context, List<String> items, OnItemClickListener listener) {
        super(context, R.style.mydialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_list, null);
        setContentView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        listView = view.findViewById(R.id.ll_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        listView.setItemChecked(checkedPosition, true);
        // Only the index is stored here; CHOICE_MODE_SINGLE moves the list's own check mark on
        // each tap.
        listView.setOnItemClickListener((parent, itemView, position, id) -> checkedPosition = position);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onOkClick(v, checkedPosition);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // Cancel also passes the current index, whatever row was picked before cancelling.
                listener.onCancelClick(v, checkedPosition);
            }
        });
    }

    public void setHeadTip(String tip) {
        tvTitle.setText(tip);
        // An empty or null tip hides the title row.
        tvTitle.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    public interface OnItemClickListener {
        void onOkClick(View v, int pNo);

        void onCancelClick(View v, int pNo);
    }
}
