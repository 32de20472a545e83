// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): a team
// notice (members invited), written across the row.
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderNotification extends MsgViewHolderText {
    public MsgViewHolderNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        setMiddleItem(true);
    }

    @Override
    protected String getDisplayText() {
        // This stub words any member-change attachment as an invitation, leaving the sender out of
        // the names; the kit words each kind of team notification in its own way.
        if (!(message.getAttachment() instanceof MemberChangeAttachment)) {
            return context.getString(R.string.nim_message_unknown);
        }
        List<String> names = new ArrayList<>();
        for (String account : ((MemberChangeAttachment) message.getAttachment()).getTargets()) {
            if (!account.equals(message.getFromAccount())) {
                names.add(UserInfoHelper.getUserDisplayName(account));
            }
        }
        return context.getString(R.string.nim_team_invite_notice,
                UserInfoHelper.getUserDisplayNameEx(message.getFromAccount(), context.getString(R.string.nim_you)), TextUtils.join("、", names));
    }
}
