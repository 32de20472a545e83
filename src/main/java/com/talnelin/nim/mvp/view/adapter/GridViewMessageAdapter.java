/*
 * Adapter for a GridView or similar AdapterView that shows one avatar per MessageEntity. Each cell
 * holds a text avatar and an image avatar, and the session type picks which one is visible.
 * ContactsTextUtil fills in the avatar content. Cells are recycled through a ViewHolder kept in
 * the view's tag.
 */
package com.talnelin.nim.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;

import java.util.List;

public class GridViewMessageAdapter extends BaseAdapter {

    List<MessageEntity> infoList;
    Context context;

    public GridViewMessageAdapter(Context context,List<MessageEntity> view){
        this.context = context;
        this.infoList = view;
    }



    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public Object getItem(int i) {
        return infoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflating only when no recycled view is passed in; the holder in the tag avoids repeated
        // findViewById calls.
        if(view == null){
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_messege_icon,null);
            holder.image = view.findViewById(R.id.iv_message_head);
            holder.title = view.findViewById(R.id.tv_message_head);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        MessageEntity data = infoList.get(i);

        // P2P cells show the text avatar and Team cells the image; any other session type leaves
        // the visibility a recycled cell already had.
        if (data.getSessionType() == SessionTypeEnum.P2P) {
            holder.title.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
        } else if (data.getSessionType() == SessionTypeEnum.Team) {
            holder.title.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
        }
        ContactsTextUtil.getInstance().setProfilePic(ViewParamsUtils.getWidthDp(holder.image), holder.image, holder.title, infoList.get(i));

        return view;
    }

    class ViewHolder{
        public HeadImageView image;
        public TextView title;
    }
}
