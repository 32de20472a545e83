/*
 * Builds a popup that holds a white ListView of the item names and shows it as a drop-down beside
 * an anchor.
 */
package com.talnelin.nim.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.netease.nim.uikit.api.model.bean.NimToolItem;
import com.talnelin.nim.util.NimDeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu under a title-bar button: one row per tool item, named by its item name; a tap
 * goes to the given listener with the row's position.
 */
public class NimPopJumpList extends PopupWindow {

    public NimPopJumpList(Context context, List<NimToolItem> items, AdapterView.OnItemClickListener listener) {
        super(context);
        // Names are copied once here, so later changes to items do not update the rows. A row's
        // position equals its index in items.
        List<String> names = new ArrayList<>();
        for (NimToolItem item : items) {
            names.add(item.getItemName());
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        // Fixed width of 140 dp; the height follows the rows.
        setWidth(NimDeviceUtil.dp2px(140f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, even a transparent one, lets outside touches and the back key
        // dismiss the popup on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the back key closes it. Touches outside also close it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void showPopupWindow(View anchor, int x, int y) {
        // x and y are offsets from the anchor's bottom-left corner.
        showAsDropDown(anchor, x, y);
    }
}
