/*
 * Shows file messages from a search, one row per IMMessage, with the file's display name and a
 * line made of the sender's name and the message time. setData supplies the list, and
 * onBindViewHolder reads it by position. Each recycled row is first wiped by clearUIData and then
 * filled by bindView. A row tap goes to an AdapterView.OnItemClickListener, which only reaches
 * rows bound after it is set. Long presses and the more button go to OClik, which is checked at
 * tap time.
 */
package com.talnelin.nim.im.session.activity.sortsearch.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.common.util.nim.UseInfohelperNim;
import com.talnelin.nim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索  文件adapter
 */

public class GlobalSortSearchFileAdapter extends RecyclerView.Adapter<GlobalSortSearchFileAdapter.VH> {
    /**
     * Receives long presses and more-button taps; while null, both gestures do nothing, though the
     * long press is still consumed.
     */
    private OClik oClik;
    public interface OClik {
        void onClickListenerIv_more(IMMessage msg);
        void onLongClick(IMMessage msg);
    }
    private List<IMMessage> mData = new ArrayList<>();
    /**
     * Passed as the first argument to TeamHelper.getDisplayNameinTeam, and only read when
     * sessionType is Team.
     */
    private String account;
    private SessionTypeEnum sessionType;

    public GlobalSortSearchFileAdapter(String account, SessionTypeEnum sessionType){
        this.account = account;
        this.sessionType = sessionType;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_item_sort_search_file, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        clearUIData(holder);
        IMMessage data = getItem(position);
        bindView(holder, position);
        // The message is put on the row's tag, and the listener gets a null AdapterView, this
        // row's position and an id of 1.
        if (mOnItemClickListener != null) {
            holder.root.setTag(data);
            holder.root.setOnClickListener(view -> mOnItemClickListener.onItemClick(null, holder.root, position, 1));
        }

        holder.root.setOnLongClickListener(v -> {
            if (oClik != null){
                oClik.onLongClick(data);
            }
            return true;
        });


        //---- 更多按钮
        holder.ll_more.setOnClickListener(view -> {
            if (oClik != null){
                oClik.onClickListenerIv_more(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Rows are recycled, so old text and listeners are wiped first; otherwise a row could keep an
     * earlier item click listener when none is set now.
     */
    private void clearUIData(VH holder) {
        holder.root.setOnClickListener(null);
        holder.tv_fileName.setText("");
        holder.tv_info.setText("");
        holder.ll_more.setOnClickListener(null);
        holder.view.setVisibility(View.VISIBLE);
    }

    private IMMessage getItem(int position) {
        return mData.get(position);
    }

    /**
     * 获取消息的具体内容
     */
    private void bindView(VH holder, int position) {
        IMMessage item = getItem(position);
        // Each message must carry a FileAttachment or none; with none the row stays blank as
        // clearUIData left it.
        FileAttachment attachment = (FileAttachment) item.getAttachment();
        if (attachment == null) {
            return;
        }

        holder.tv_fileName.setText(attachment.getDisplayName());
        //群聊为 群内昵称 + 时间 , 私聊为 发送人名称 + 时间
        String msgInfo = "";
        // The alias is used only when the sender account has exactly 32 characters and an alias
        // exists; otherwise UserInfoHelper's title name is shown.
        if (sessionType == SessionTypeEnum.P2P){
            msgInfo = item.getFromAccount().length() == 32 && !TextUtils.isEmpty(UseInfohelperNim.getAlias(item.getFromAccount())) ? UseInfohelperNim.getAlias(item.getFromAccount())
                    : UserInfoHelper.getUserTitleName(item.getFromAccount(), item.getSessionType());
        }else if (sessionType == SessionTypeEnum.Team){
            msgInfo = TeamHelper.getDisplayNameinTeam(account, item.getFromAccount());
        }

        // For session types other than P2P or Team, msgInfo stays empty, so the line starts with a
        // space before the time.
        String info = msgInfo +" "+ TimeUtil.getTimeShowString(item.getTime(), true);
        holder.tv_info.setText(info);
        // The last row hides its divider.
        if (position == mData.size()-1){
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView tv_fileName;        // 文件名称
        TextView tv_info;       //  信息内容
        LinearLayout ll_more;   // 更多按钮
        View root;
        View view;

        public VH(View itemView) {
            super(itemView);
            root = itemView;
            ll_more = itemView.findViewById(R.id.ll_more);
            tv_fileName =  (TextView) itemView.findViewById(R.id.tv_fileName);
            tv_info =  (TextView) itemView.findViewById(R.id.tv_info);
            view = itemView.findViewById(R.id.view);
        }
    }

    /**
     * A null list is ignored; otherwise the given list itself is held, not copied, so clearData
     * empties that same list.
     */
    public void setData(List<IMMessage> list){
        if (list != null){
            this.mData = list;
            notifyDataSetChanged();
        }
    }

    public void clearData(){
        mData.clear();
        notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setonClickListenerIv_more(OClik oClik) {
        this.oClik = oClik;
    }
}
