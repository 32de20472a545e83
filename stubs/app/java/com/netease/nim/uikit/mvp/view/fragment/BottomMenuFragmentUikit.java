// Stand-in for NetEase's IM UI kit fork (the kit's bottom menu, missing from the repo): a dialog at the
// bottom of the screen listing menu items (MenuItemAdapterUikit) with a cancel button; a tap runs the
// item's listener, which dismisses the dialog.
package com.netease.nim.uikit.mvp.view.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.bean.MenuItemUikit;
import com.netease.nim.uikit.mvp.view.adapter.MenuItemAdapterUikit;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuFragmentUikit extends DialogFragment {
    private List<MenuItemUikit> menuItems = new ArrayList<>();
    private boolean cancelVisible = true;
    private OnDialogDismissListener dismissListener;

    public interface OnDialogDismissListener {
        void onDismiss();
    }

    public void setMenuItems(List<MenuItemUikit> menuItems) {
        this.menuItems = menuItems;
    }

    public void setCancelBtnInvisible() {
        cancelVisible = false;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setGravity(Gravity.BOTTOM);
        }
        View view = inflater.inflate(R.layout.fragment_bottom_menu_uikit, container, false);
        ListView list = view.findViewById(R.id.lv_menu);
        list.setAdapter(new MenuItemAdapterUikit(getActivity(), menuItems));
        list.setOnItemClickListener((parent, v, position, id) -> {
            MenuItemUikit item = menuItems.get(position);
            if (item.getMenuItemOnClickListener() != null) {
                item.getMenuItemOnClickListener().onClick(v);
            }
        });
        View cancel = view.findViewById(R.id.tv_cancel);
        cancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
