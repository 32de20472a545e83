/*
 * Feeds a list of MenuItemUikit entries into a list view as a stacked menu, one text row per item.
 * getView inflates a row or reuses one and caches the row's three child views in a ViewHolder
 * stored as the row's tag. It then sets a background drawable and the divider visibility from
 * where the item sits in the list. Finally it sets a text color from the item's style and attaches
 * the item's own click listener.
 */
package com.netease.nim.uikit.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.bean.MenuItemUikit;
import com.netease.nim.uikit.mvp.view.listeners.MenuItemOnClickListenerUikit;

import java.util.List;

public class MenuItemAdapterUikit extends BaseAdapter {

    /**
     * Built once from the constructor's context and reused for every inflated row.
     */
    private LayoutInflater listContainer;
    private List<MenuItemUikit> menuItems;
    private Context context;

    public MenuItemAdapterUikit(Context context, List<MenuItemUikit> menuItems) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing; getView does not use this method
        // and indexes the list directly.
        if (position < menuItems.size() && position >= 0) {
            return menuItems.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means there is no row to reuse; the holder is saved as the tag so
        // recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = listContainer.inflate(R.layout.menu_item_uikit, null);
            viewHolder = new ViewHolder();
            viewHolder.topLine = convertView.findViewById(R.id.menu_top_line);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.menu_item);
            viewHolder.bottomLine = convertView.findViewById(R.id.menu_bottom_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MenuItemUikit item = menuItems.get(position);

        viewHolder.textView.setText(item.getText());

        // With one item, neither divider shows and the full selector is used. With 3 items,
        // position 0 gets the top selector and only its bottom line, position 1 the middle
        // selector and both lines, and position 2 the bottom selector and only its top line. Each
        // branch sets both lines because a recycled row keeps the visibility from its last use.
        if (menuItems.size() == 1) {
            viewHolder.topLine.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.GONE);
            viewHolder.textView.setBackgroundResource(R.drawable.bottom_menu_btn_selector_uikit);
        } else if (position == 0) { // 第一项
            viewHolder.textView.setBackgroundResource(R.drawable.bottom_menu_top_btn_selector_uikit);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            viewHolder.topLine.setVisibility(View.GONE);
        } else if (position < menuItems.size() - 1) { //中间项
            viewHolder.textView.setBackgroundResource(R.drawable.bottom_menu_mid_btn_selector);
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else { //最后一项
            viewHolder.bottomLine.setVisibility(View.GONE);
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.textView.setBackgroundResource(R.drawable.bottom_menu_bottom_btn_selector);
        }

        // COMMON items get the light blue color; every other style gets the stress color.
        if (item.getStyle() == MenuItemUikit.MenuItemStyle.COMMON) {
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.blue_light));
        } else {
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.bottom_menu_btn_text_stress_color_uikit));
        }

        MenuItemOnClickListenerUikit onClickListener = item.getMenuItemOnClickListener();
        if (onClickListener != null) {
            viewHolder.textView.setOnClickListener(onClickListener);
        }

        return convertView;
    }

    /**
     * Holds one row's children so that reusing the row needs no new lookups.
     */
    class ViewHolder {
        View topLine;
        TextView textView;
        View bottomLine;
    }
}
