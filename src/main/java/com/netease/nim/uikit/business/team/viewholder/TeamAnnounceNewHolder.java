/*
 * Binds one team announcement to a list row. inflate looks up the avatar, name, time and content
 * views once, and refresh fills them from an Announcement item. The avatar comes from the
 * creator's user info when it has an avatar URL. Under one channel, a fixed customer icon replaces
 * it for creators that match none of the excluded account patterns. Without an avatar URL, a buddy
 * avatar is loaded by the creator's account.
 */
package com.netease.nim.uikit.business.team.viewholder;

import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class TeamAnnounceNewHolder extends TViewHolder {

    private HeadImageView headImageView;
    private TextView teamName;
    private TextView announceCreateTime;
    private TextView announceContent;

    @Override
    protected int getResId() {
        return R.layout.nim_team_announcenew_list_item;
    }

    @Override
    protected void inflate() {
        headImageView = (HeadImageView) view.findViewById(R.id.from_account_head_image);
        teamName = (TextView) view.findViewById(R.id.tv_name);
        announceCreateTime = (TextView) view.findViewById(R.id.tv_time);
        announceContent = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    protected void refresh(Object item) {
        // The adapter must supply Announcement items; any other item type fails this cast with a
        // ClassCastException.
        Announcement attachment = (Announcement) item;

        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(attachment.getCreator());
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar()))
        {
            // Under channel KHGJ the fixed icon is used only when the creator is null or not 32
            // characters long, is not a robot per CommonUtil, and does not start with 99999; for
            // example, a 10-character id such as 1234567890 gets the icon.
            if (YtoNimCache.getChannel().equals("KHGJ") && (attachment.getCreator()==null||attachment.getCreator().length()!=32) && !CommonUtil.isYTRobot(attachment.getCreator())  &&
                    (attachment.getCreator()==null || !attachment.getCreator().startsWith("99999")))
            {
                headImageView.setImageResource(R.drawable.icon_customer_khgj);
            }
            else headImageView.loadAvatar(userInfo.getAvatar());
        }
        else{
            // With no user info or an empty avatar URL, the avatar is loaded by account at the
            // view's width in dp.
            headImageView.loadBuddyAvatar(attachment.getCreator(), ViewParamsUtils.getWidthDp(headImageView));
        }

        // The name shown is the creator's display name within the announcement's team, not the
        // team's name.
        teamName.setText(TeamHelper.getTeamMemberDisplayName(attachment.getTeamId(),attachment.getCreator()));
        // The stored time is in seconds and is multiplied by 1000L to get the milliseconds
        // TimeUtil expects; for example, 90 becomes 90000.
        announceCreateTime.setText("发布于   "+TimeUtil.getTimeShowString(attachment.getTime()*1000L, false));
        // Emoji and @ tags in the content are turned into spans, with images aligned to the text
        // bottom.
        MoonUtil.identifyFaceExpressionAndATags(context, announceContent,attachment.getContent(),
                ImageSpan.ALIGN_BOTTOM);
    }

}
