/*
 * Renders one row per search result (a one-to-one chat or a group) with the matched keyword
 * highlighted, and keeps a shared multi-select state in step with the other result lists. Each
 * bind reads the static search keyword and multi-select flag from ContactSearchActivity. It also
 * reads the selected list from ContactsTextUtil. Toggling a row through its checkbox or through a
 * row tap in multi-select mode flips the entity's selected flag. It then posts a ContactMsgEvent
 * tagged with this adapter's page, so other lists showing the same chat can mirror the change. A
 * normal tap posts a ContactItemClickEvent instead.
 */
package com.talnelin.nim.im.session.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.widget.AlertDialogSimple;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.event.ContactItemClickEvent;
import com.talnelin.nim.entity.event.ContactMsgEvent;
import com.talnelin.nim.im.session.activity.ContactSearchActivity;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.widget.recyclerview.common.CommonAdapter;
import com.talnelin.widget.recyclerview.common.ViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ContactAdapter extends CommonAdapter<MessageEntity> implements View.OnClickListener {

    /**
     * Tag carried on every ContactMsgEvent this adapter posts, so a listening fragment can skip
     * events from its own list.
     */
    int page;

    public ContactAdapter(Context context, List data, int page) {
        super(context, R.layout.view_search_contact_item, data);
        this.page = page;
    }

    /**
     * Colors only the first occurrence of the keyword in name. If the keyword equals the entity's
     * user ID, the user name is highlighted instead, so an ID search still marks visible text.
     * Example: name "Li Lei-Sales" and keyword "Lei" give index 3, so the span covers 3 to 6.
     */
    private SpannableString keySpan(String name, MessageEntity messageEntity) {
        SpannableString style = new SpannableString(name);
        String keyWord = ContactSearchActivity.keyWord;
        if (keyWord.equals(messageEntity.getUserId())) {
            keyWord = messageEntity.getUserName();
        }
        int nameIndex = name.indexOf(keyWord);
        if (nameIndex != -1) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#2482FC")), nameIndex, nameIndex + keyWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    @Override
    public void convert(ViewHolder holder, MessageEntity entity, int position) {
        TextView name = holder.getView(R.id.tv_waybill_no);
        HeadImageView img = holder.getView(R.id.img_head);
        TextView contains = holder.getView(R.id.tv_contains);
        TextView head = holder.getView(R.id.tv_head);
        SmoothCheckBox cb = holder.getView(R.id.cb);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
        if (entity.getSessionType() == SessionTypeEnum.P2P) {//如果是单聊
            name.setText(keySpan(entity.getUserName() + "-" + entity.getDepartName(), entity));
            contains.setVisibility(View.GONE);
        } else {
            String people = "";
            // With no member list on the entity, the count falls back to the team's member count.
            // If the team is unknown, people stays empty.
            if (entity.getUserList() == null || entity.getUserList().size() <= 0) {
                Team team = NimUIKit.getTeamProvider().getTeamById(entity.getUserId());
                if (team != null) {
                    people = "(" + team.getMemberCount() + "人)";
                }
            } else {
                people = "(" + entity.getUserList().size() + "人)";
            }
            String conversationName = entity.getUserName() + people;

            SpannableString style = keySpan(conversationName, entity);

            //部分内容设置样式
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF666666")), conversationName.indexOf(people), conversationName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            name.setText(style);

            if (!StringUtil.isEmpty(ContactSearchActivity.keyWord)) {//如果输入了关键字
                String key;
                List<NameCodeContact> contacts = entity.getUserList();
                StringBuilder stringBuilder = new StringBuilder();
                key = ContactSearchActivity.keyWord;
                // Collects the members whose name or code contains the keyword, comma-joined. If
                // the keyword equals a member's code exactly, the highlight key becomes that
                // member's name, since codes are not shown.
                for (int i = 0; contacts != null && i < contacts.size(); i++) {
                    NameCodeContact contact = contacts.get(i);
                    if (contact.getName().contains(ContactSearchActivity.keyWord) || contact.getCode().contains(ContactSearchActivity.keyWord)) {
                        stringBuilder.append(contact.getName()).append(",");
                        if (key.equals(contact.getCode())) {
                            key = contact.getName();
                        }
                    }
                }

                if (!StringUtil.isEmpty(stringBuilder.toString())) {
                    contains.setVisibility(View.VISIBLE);
                    // Drops the trailing comma and prefixes the three-character label, which is
                    // why the label span ends at 3. Example: members Ann (code a1) and Bob with
                    // keyword "a1" give "Ann,", then the label plus "Ann", and key "Ann" is
                    // highlighted from 3 to 6.
                    StringBuilder string = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                    string.insert(0, "包含：");
                    StringBuilder styleString = new StringBuilder(string.toString());

                    // Quoting makes the key match literally, so regex characters in a name cannot
                    // break the search; every occurrence is highlighted.
                    Pattern pattern = Pattern.compile(Pattern.quote(key));
                    Matcher matcher = pattern.matcher(styleString);

                    SpannableString styleString1 = new SpannableString(string.toString());
                    styleString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF999999")), string.indexOf("包含："), 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    while (matcher.find()) {
                        int start = matcher.start();
                        styleString1.setSpan(new ForegroundColorSpan(Color.parseColor("#2482FC")), start, start + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    contains.setText(styleString1);
                } else {
                    contains.setVisibility(View.GONE);
                }
            }
        }
        ContactsTextUtil.getInstance().setProfilePic(ViewParamsUtils.getWidthDp(img), img, head, entity);
        cb.setChecked(entity.isSelected());
        // Rows are recycled, so the old listener is dropped before one bound to this row's entity
        // is attached.
        cb.setOnClickListener(null);
        cb.setOnClickListener(v -> {
            List<MessageEntity> contactsCount = ContactsTextUtil.getInstance().getSelectedContacts();
            boolean select = entity.isSelected();
            // At most 10 chats can be selected in total; deselecting is always allowed, and only a
            // new selection past the limit shows the dialog.
            if (contactsCount.size() >= 10 && !select) {
                showDialog();
            } else {
                entity.setSelected(!entity.isSelected());
                EventBus.getDefault().post(new ContactMsgEvent(entity, entity.isSelected(), page));
                // Updates the checkbox directly rather than rebinding the row.
                cb.setChecked(entity.isSelected());
            }
        });

        if (ContactSearchActivity.multiSelect) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }

        // Hides the divider under the last row only.
        holder.setVisible(R.id.bottom_line, mDatas.size() - 1 == position ? false : true);

    }

    private void showDialog() {
        AlertDialogSimple dialog = new AlertDialogSimple(mContext, "最多只能选择10个聊天");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The position stored as the tag in convert picks the entity, so the tag must match the
        // current data.
        MessageEntity item = mDatas.get((int) v.getTag());
        if (ContactSearchActivity.multiSelect) {//多选
            List<MessageEntity> contactsCount = ContactsTextUtil.getInstance().getSelectedContacts();
            boolean select = item.isSelected();
            // Same limit of 10 as the checkbox path; here the row is rebound through
            // notifyItemChanged to redraw the checkbox.
            if (contactsCount.size() >= 10 && !select) {
                showDialog();
            } else {
                item.setSelected(!item.isSelected());
                EventBus.getDefault().post(new ContactMsgEvent(item, item.isSelected(), page));
                notifyItemChanged((int) v.getTag());
            }
        } else {
            EventBus.getDefault().post(new ContactItemClickEvent(mDatas.get((int) v.getTag())));
        }
    }
}
