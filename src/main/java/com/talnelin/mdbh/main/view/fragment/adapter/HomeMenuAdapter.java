/*
 * Binds report menu items into the cells of a GVPAdapter. Each cell shows the item's icon loaded
 * with Glide, its name and an optional sub-menu count. A tap opens WebviewExActivity with the
 * item's location plus a menuCode query parameter. The superclass gets the layout and the list,
 * and this class keeps the same list for the click check.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvabex.gvp.adapter.GVPAdapter;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.ReportMenuItem;
import com.talnelin.mdbh.main.view.WebviewExActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 所有业务菜单适配器
 */
public class HomeMenuAdapter extends GVPAdapter<ReportMenuItem> {

    private Context context;
    /**
     * Holds the constructor's list by reference; the click handler only acts while it is
     * non-empty.
     */
    private List<ReportMenuItem> datas = new ArrayList<>();

    public HomeMenuAdapter(Context context, int layoutRes, List<ReportMenuItem> datas) {
        super(layoutRes, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public void bind(View itemView, int position, ReportMenuItem data) {
        ImageView imageView = itemView.findViewById(R.id.iv_item_icon);
        TextView textView = itemView.findViewById(R.id.tv_item_title);
        TextView tv_submenuNum = itemView.findViewById(R.id.tv_submenuNum);
        Glide.with(context).load(data.getImageLocation()).into(imageView);
        textView.setText(data.getMenuName());
        // An empty or null count hides the badge with GONE so a reused cell drops the old number.
        if (!TextUtils.isEmpty(data.getSubmenuNum())) {
            tv_submenuNum.setVisibility(View.VISIBLE);
            tv_submenuNum.setText(data.getSubmenuNum());

        } else {
            tv_submenuNum.setVisibility(View.GONE);
        }
        // The listener is reset on each bind so a reused cell opens the page of the item now bound
        // to it.
        itemView.setOnClickListener(view -> {
            if (datas.size() > 0) {
                String URL = data.getLocation();
                // The name is read from the stored list by position, while the URL comes from the
                // bound item.
                Log.d("homeMenu", datas.get(position).getMenuName() + " " + URL);
                //拼接菜单code
                if (!URL.contains("?")) {
                    URL = URL + "?menuCode=" + data.getMenuId();
                } else {
                    URL = URL + "&menuCode=" + data.getMenuId();
                }

                Intent intent = new Intent();
                intent.putExtra("URL", URL);
                intent.setClass(context, WebviewExActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
