// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): round avatar picture
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class HeadImageView extends AppCompatImageView {
    public static final int DEFAULT_AVATAR_THUMB_SIZE = 100;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadBuddyAvatar(String account) {
        loadBuddyAvatar(account, DEFAULT_AVATAR_THUMB_SIZE);
    }

    public void loadBuddyAvatar(String account, int thumbSize) {
        UserInfo user = account == null ? null : NimUIKitImpl.getUserInfoProvider().getUserInfo(account);
        loadImage(user == null ? null : user.getAvatar(), R.drawable.nim_avatar_default, thumbSize);
    }

    /** The avatar of the message's sender. */
    public void loadBuddyAvatar(IMMessage message, int thumbSize) {
        loadBuddyAvatar(message.getFromAccount(), thumbSize);
    }

    public void loadAvatar(String url) {
        loadImage(url, R.drawable.nim_avatar_default, DEFAULT_AVATAR_THUMB_SIZE);
    }

    public void loadTeamIconByTeam(Team team) {
        // The team argument is ignored in this stub, so the group default always shows; the kit
        // loads the team's icon and falls back to this picture.
        setImageResource(R.drawable.nim_avatar_group);
    }

    public void loadSuperTeamIconByTeam(Team team) {
        setImageResource(R.drawable.nim_avatar_group);
    }

    /** The picture at url, or the default picture while there is none (thumbSize 0: the default size). */
    public void loadImage(String url, int defaultResId, int thumbSize) {
        setImageResource(defaultResId);
        if (!TextUtils.isEmpty(url)) {
            int size = thumbSize > 0 ? thumbSize : DEFAULT_AVATAR_THUMB_SIZE;
            Glide.with(getContext().getApplicationContext()).load(url).placeholder(defaultResId)
                    .error(defaultResId).override(size, size).into(this);
        }
    }
}
