/*
 * Binds contact rows, each a single person (P2P) or a group (Team), showing an avatar, the name,
 * and either the department or a member count. Rows flagged to show a box get a checkbox, and
 * selection is capped at 10 chats by counting ContactsTextUtil's selected contacts. Each check
 * change is written onto the MessageEntity and announced on the default EventBus as a
 * ContactMsgEvent and a ContactEvent, the latter tagged with this adapter's page. The list given
 * to the constructor is kept so a row can tell whether it is the last one.
 */
package com.talnelin.nim.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.widget.AlertDialogSimple;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.event.ContactEvent;
import com.talnelin.nim.entity.event.ContactMsgEvent;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactsMemberAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

    /**
     * Sent in every ContactEvent so receivers can tell which page's list the change came from.
     */
    int page;
    private CallBack callBack;
    /**
     * The same list reference passed to the base adapter, so it follows changes to the adapter's
     * data.
     */
    private List<MessageEntity> dataList;

    public ContactsMemberAdapter(int layoutResId, List<MessageEntity> data, int page, CallBack callBack) {
        super(layoutResId, data);
        dataList = data;
        this.callBack = callBack;
        this.page = page;
    }

    /**
     * Modal tip that touching outside cannot dismiss.
     */
    public void showTip(String msg){
        AlertDialogSimple dialog = new AlertDialogSimple(getContext(),msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
        if(item != null){
            String name = item.getUserName();
            String dept = item.getDepartName();
            if(item.getSessionType() == SessionTypeEnum.P2P){
                // YtoNimCache.getChannel() must be non-null here, since equals is called on it;
                // the "KHGJ" channel shows the image avatar instead of the text one.
                if(!YtoNimCache.getChannel().equals("KHGJ")) {
                    helper.setVisible(R.id.tv_head, true);
                    helper.setVisible(R.id.iv_head, false);
                    if (!TextUtils.isEmpty(name)) {
                        // For example "Anna" gives "na"; a one-character name is shown whole.
                        int size = name.length();
                        // the text avatar shows the last two characters of the name
                        helper.setText(R.id.tv_head, size >= 2 ? name.substring(size - 2, size) : name);
                    }
                }else {
                    helper.setVisible(R.id.tv_head, false);
                    helper.setVisible(R.id.iv_head, true);
                }
                helper.setText(R.id.tv_team_contacts_name,name);
                if (!TextUtils.isEmpty(dept)) {
                    helper.setText(R.id.tv_contacts_role,"-"+dept);
                }else {
                    // Set to empty explicitly so a recycled row doesn't keep a previous
                    // department.
                    helper.setText(R.id.tv_contacts_role,"");
                }
            }else if(item.getSessionType() == SessionTypeEnum.Team){
                helper.setVisible(R.id.tv_head,false);
                helper.setVisible(R.id.iv_head,true);
                helper.setText(R.id.tv_team_contacts_name,name);
                // The count prefers the entity's own user list, so five users show "(5)";
                // otherwise the team is looked up by the entity's user id, and an unknown team
                // shows nothing.
                if(item.getUserList() != null && item.getUserList().size() > 0) {
                    helper.setText(R.id.tv_contacts_role, "("+item.getUserList().size()+")");
                }else {
                    Team team = NimUIKit.getTeamProvider().getTeamById(item.getUserId());
                    if(team != null){
                        helper.setText(R.id.tv_contacts_role, "("+team.getMemberCount()+")");
                    }else {
                        helper.setText(R.id.tv_contacts_role, "");
                    }
                }
            }
            // Both avatar views are handed over; which one is visible was decided above by session
            // type.
            ContactsTextUtil.getInstance().setProfilePic(ViewParamsUtils.getWidthDp((HeadImageView) helper.getView(R.id.iv_head)), (HeadImageView) helper.getView(R.id.iv_head), (TextView) helper.getView(R.id.tv_head), item);

            if (item.isShowBox()){
                helper.setVisible(R.id.scb_check_box,true);
                SmoothCheckBox checkBox = helper.getView(R.id.scb_check_box);
                // Each change stores the new state on the item and posts two events;
                // ContactMsgEvent carries -1 where ContactEvent carries the page.
                checkBox.setOnCheckedChangeListener((smChkBox, isChecked) -> {
                    item.setSelected(isChecked);
                    for (MessageEntity messageEntity : dataList){
                        if (messageEntity.isSelected()) {
                            if (messageEntity.getSessionType() != SessionTypeEnum.Team||messageEntity.getSessionType() == SessionTypeEnum.P2P) {

                            }
                        }
                    }
                    EventBus.getDefault().post(new ContactMsgEvent(item,item.isSelected(),-1));
                    EventBus.getDefault().post(new ContactEvent(item, item.isSelected(), page));
                });
                // Restores the box from the item's stored state, since the view may be recycled
                // from another row.
                checkBox.setChecked(item.isSelected());
                checkBox.setOnClickListener(null);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At 10 or more selected chats, a checked box may still be unchecked, but
                        // tapping an unchecked one only shows the tip; e.g. with 10 selected, an
                        // 11th stays unchecked. Below 10 the item is toggled first and the box
                        // follows it.
                        List<MessageEntity> selectedDatas = ContactsTextUtil.getInstance().getSelectedContacts();
                        if (selectedDatas != null && selectedDatas.size() >= 10) {
                            if (checkBox.isChecked()){
                                checkBox.setChecked(!checkBox.isChecked());
                                item.setSelected(checkBox.isChecked());
                            }else {
                                showTip("最多只能选择10个聊天");
                            }

                        }else {
                            item.setSelected(!item.isSelected());
                            checkBox.setChecked(item.isSelected());
                        }
                    }
                });
            }else {
                // Hidden rather than removed, so no check listener is triggered for this row.
                helper.setVisible(R.id.scb_check_box,false);
            }

            int position = helper.getLayoutPosition();
            // Hides the divider under the final row only; with 4 items, position 3 hides it.
            if ((dataList.size()-1)==position) {
                helper.setVisible(R.id.bottom_line,false);
            }else {
                helper.setVisible(R.id.bottom_line,true);
            }
        }
    }

    public interface CallBack{
        void updateView(int type,int num);
    }

}
