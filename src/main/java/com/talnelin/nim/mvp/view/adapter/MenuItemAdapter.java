package com.talnelin.nim.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.MenuItem;
import com.talnelin.nim.mvp.view.listeners.MenuItemOnClickListener;

import java.util.List;

/**
 * Lists a menu's items as stacked text buttons. The background of each button depends on its
 * position, so the group reads as one rounded block, and the dividers above and below it are
 * switched to match. Text color follows the item's style, and the item's click listener is put on
 * the text view. Views are reused through a ViewHolder stored in each view's tag.
 */
public class MenuItemAdapter extends BaseAdapter {
    private List<MenuItem> menuItems;
    private Context context;
    private LayoutInflater listContainer;

    public MenuItemAdapter(Context context, List<MenuItem> data) {
        this.context = context;
        listContainer = LayoutInflater.from(context);
        this.menuItems = data;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position outside the list instead of throwing, although getView
        // indexes the list without this check.
        return position < menuItems.size() && position >= 0 ? menuItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = listContainer.inflate(R.layout.menu_item, null);
            holder = new ViewHolder();
            holder.topLine = convertView.findViewById(R.id.menu_top_line);
            holder.textView = (TextView) convertView.findViewById(R.id.menu_item);
            holder.bottomLine = convertView.findViewById(R.id.menu_bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置背景样式
        MenuItem menuItem = menuItems.get(position);
        holder.textView.setText(menuItem.getText());
        // Each branch sets both dividers because views are recycled. With 3 items, position 0 gets
        // the top selector and a bottom line, position 1 the middle selector and both lines, and
        // position 2 the bottom selector and only a top line. A lone item gets the full selector
        // and no lines.
        if (menuItems.size() == 1) {
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.GONE);
            holder.textView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
        } else if (position == 0) {
            holder.textView.setBackgroundResource(R.drawable.bottom_menu_top_btn_selector);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.topLine.setVisibility(View.GONE);
        } else if (position < menuItems.size() - 1) {
            holder.textView.setBackgroundResource(R.drawable.bottom_menu_mid_btn_selector);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.textView.setBackgroundResource(R.drawable.bottom_menu_bottom_btn_selector);
        }
        // 设置文本颜色
        if(menuItem.getStyle() == MenuItem.MenuItemStyle.COMMON){
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }else{
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.bottom_menu_btn_text_stress_color));
        }

        MenuItemOnClickListener onClickListener = menuItem.getMenuItemOnClickListener();
        // Only set when the item has a listener; otherwise the text view's existing listener is
        // left as it is.
        if (onClickListener != null ) {
            holder.textView.setOnClickListener(onClickListener);
        }
        return convertView;
    }

    class ViewHolder {
        View topLine;
        TextView textView;
        View bottomLine;
    }
}
