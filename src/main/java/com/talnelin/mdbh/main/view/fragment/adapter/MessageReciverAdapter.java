/*
 * Shows NIM user records as item_message_reciver rows. Each row holds the user's name, a short
 * label made from that name, and station and role values read from the user's extension map.
 * setList passes the list to setData unchanged. A tap on a row opens UserEditShowActivity for that
 * user's account, using the adapter's context.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nim.uikit.common.media.imagepicker.Utils;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.adapter.MyRecyclerViewAdapter;
import com.talnelin.mdbh.main.view.activity.UserEditShowActivity;

import java.util.List;
import java.util.Map;

/**
 * 未阅读 被指定人员 适配器
 */
public class MessageReciverAdapter extends MyRecyclerViewAdapter<NimUserInfo> {

    /**
     * 创建一个列表
     */
    public MessageReciverAdapter(Context c) {
        super(c);
    }

    public void setList(List<NimUserInfo> list) {
        setData(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final AppCompatTextView tv_user_position;
        private final AppCompatTextView tv_net_address;
        private final AppCompatTextView tv_user_name;
        private final AppCompatTextView tv_user_address;

        public ViewHolder() {
            super(R.layout.item_message_reciver);
            tv_user_position = findViewById(R.id.tv_user_position);
            tv_net_address = findViewById(R.id.tv_net_address);
            tv_user_name = findViewById(R.id.tv_user_name);
            tv_user_address = findViewById(R.id.tv_user_address);
        }

        @Override
        public void onBindView(int position) {
            NimUserInfo userInfo = getItem(position);
            // Rows with no user info skip every text update. A recycled row can then still show
            // the previous user's text.
            if (userInfo != null) {
                Map<String, Object> extension = userInfo.getExtensionMap();
                // A null extension map gives null for both values, and the branches below turn
                // null into empty text. The values stored under these keys must be Strings, or the
                // cast throws ClassCastException.
                String stationName = extension == null ? null : (String) extension.get("stationName");
                String role = extension == null ? null : (String) extension.get("role");
                // A missing station or role clears the earlier text.
                if (stationName != null){
                    tv_net_address.setText(stationName);
                } else {
                    tv_net_address.setText("");
                }
                if (role != null){
                    // The role is shown after a leading dash, so a role of "manager" is displayed
                    // as "—manager".
                    tv_user_address.setText("—" + role);
                } else {
                    tv_user_address.setText("");
                }
                // Both name views take the same getName value, but only the position view runs it
                // through Utils.getLast2Name.
                tv_user_name.setText(userInfo.getName());
                tv_user_position.setText(Utils.getLast2Name(userInfo.getName()));
            }
            // Set on the whole row view and replaced on each bind, so a tap opens the account of
            // whichever user the row shows now.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserEditShowActivity.start(getContext(),userInfo.getAccount());
                }
            });
        }
    }
}
