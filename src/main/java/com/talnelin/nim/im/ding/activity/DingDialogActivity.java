/*
 * Top-anchored, non-modal banner activity that shows an incoming message and lets the user open
 * its session or dismiss it. It handles a DING or one of several alert attachments. The message
 * comes from the "message" extra in onCreate and onNewIntent, or from YtoNimCache when the
 * activity restarts; setContentTitle then sets the title and content according to the attachment
 * type. Cancel, confirm, onDestroy and the matching EventBus events all clear YtoNimCache's
 * message, and onRestart closes the banner when that cache is empty. EventBus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.talnelin.nim.im.ding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.bean.NimToolItem;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.extension.attachment.DingAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.FasteningAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RecycleBagAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RemindAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.YtoPushAttachment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.string.JsonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.common.util.ToastUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.event.YuanDingActionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跳转的弹窗.
 */

public class DingDialogActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_ding_content, tv_title;
    private Button btn_ding_cancel, btn_ding_confirm;
    private IMMessage message;
    private String nick;
    private ImageView iv_ding_team_name;
    private TextView tv_ding_team_name;
    private LinearLayout ll_ding_team_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the banner reach the window behind, and
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them here. FLAG_NOT_FOCUSABLE keeps key input
        // with the app underneath.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setContentView(R.layout.activity_ding_dialog);

        // initView must run before initData, because setContentTitle writes tv_title without a
        // null check and initData toggles the team-name row.
        initViewProperty();
        initView();
        initData(getIntent());
        EventBus.getDefault().register(this);
    }

    private void initData(Intent data) {
        if (data != null){
            // A null message makes setContentTitle a no-op and leaves the team-name row as it was.
            IMMessage imessage = (IMMessage) data.getSerializableExtra("message");
            this.message = imessage;
            nick = data.getStringExtra("nick");
            setContentTitle();
            if (imessage != null){
                if (imessage.getSessionType() == SessionTypeEnum.Team){
                    ll_ding_team_name.setVisibility(View.VISIBLE);
                    Team team = NIMClient.getService(TeamService.class).queryTeamBlock(imessage.getSessionId());
                    // If the team is not found or has no name, the team-name text keeps its
                    // previous or layout value.
                    if (team != null && !TextUtils.isEmpty(team.getName())){
                        tv_ding_team_name.setText(team.getName());
                    }
                }else {
                    ll_ding_team_name.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initView(){
        tv_ding_content = (TextView)findViewById(R.id.tv_ding_content);
        btn_ding_cancel = (Button)findViewById(R.id.btn_ding_cancel);
        btn_ding_confirm = (Button)findViewById(R.id.btn_ding_confirm);
        iv_ding_team_name = (ImageView)findViewById(R.id.iv_ding_team_name);
        tv_ding_team_name = (TextView)findViewById(R.id.tv_ding_team_name);
        ll_ding_team_name = (LinearLayout)findViewById(R.id.ll_ding_team_name);

        tv_title = (TextView)findViewById(R.id.tv_title);
        btn_ding_cancel.setOnClickListener(this);
        btn_ding_confirm.setOnClickListener(this);
    }

    /**
     * Full width, content height, transparent background, no decor padding and top gravity make
     * the window sit as a banner at the top of the screen.
     */
    private void initViewProperty(){
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.TOP);
    }

    private void setContentTitle(){
        if (message != null && message.getAttachment() != null){
            if(message.getAttachment() instanceof DingAttachment){
                DingAttachment att = (DingAttachment)message.getAttachment();
                tv_title.setText("DING");
                // The DING content is written only when nick is non-empty; otherwise the content
                // view keeps its earlier text.
                if (!TextUtils.isEmpty(nick)) {
                    if (tv_ding_content != null) {
                        tv_ding_content.setText(nick + "：" + att.getMsgContent());
                    }
                }
            }else if (message.getAttachment() instanceof RemindAttachment){
                RemindAttachment att = (RemindAttachment)message.getAttachment();

                // When the sender's resolved display name equals the raw session id, a fixed alert
                // title is shown; otherwise the display name is the title. The next two attachment
                // types follow the same rule.
                if (message.getSessionId().equals(
                        UserInfoHelper.getUserDisplayName(message.getSessionId()))){
                    tv_title.setText("财务监控提醒");
                }else {
                    tv_title.setText( UserInfoHelper.getUserDisplayName(message.getSessionId()));
                }

                if (tv_ding_content != null){
                    tv_ding_content.setText(att.getMsgContent());
                }

            }else if (message.getAttachment() instanceof RecycleBagAttachment){
                RecycleBagAttachment att = (RecycleBagAttachment)message.getAttachment();
                if (message.getSessionId().equals(
                        UserInfoHelper.getUserDisplayName(message.getSessionId()))){
                    tv_title.setText("环保袋监控提醒");
                }else {
                    tv_title.setText( UserInfoHelper.getUserDisplayName(message.getSessionId()));
                }

                if (tv_ding_content != null){
                    tv_ding_content.setText(att.getMsgContent());
                }

            }else if (message.getAttachment() instanceof FasteningAttachment){
                FasteningAttachment att = (FasteningAttachment)message.getAttachment();
                if (message.getSessionId().equals(
                        UserInfoHelper.getUserDisplayName(message.getSessionId()))){
                    tv_title.setText("疑似扣件提醒");
                }else {
                    tv_title.setText( UserInfoHelper.getUserDisplayName(message.getSessionId()));
                }

                if (tv_ding_content != null){
                    tv_ding_content.setText(att.getMsgContent());
                }

            }else if (message.getAttachment() instanceof YtoPushAttachment){
                // Push attachments carry their own title and content. Attachment types not matched
                // in this chain leave both views unchanged.
                YtoPushAttachment att = (YtoPushAttachment)message.getAttachment();
                tv_title.setText(att.getTitle());

                if (tv_ding_content != null){
                    tv_ding_content.setText(att.getContent());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ding_cancel) {
            YtoNimCache.setMessage(null);
            finish();
        } else if (id == R.id.btn_ding_confirm) {
            // Confirm dereferences message, so a message must have been set. Team sessions open
            // directly; for P2P, finance and overdue alerts first need a stored menu entry. Other
            // session types only close the banner.
            if (message.getSessionType() == SessionTypeEnum.Team){
                //群
                NimUIKit.startTeamSession(this, message.getSessionId());
            }else if (message.getSessionType() == SessionTypeEnum.P2P){
                //个人
                if (message.getAttachment() instanceof RemindAttachment) {
                    //财务
                    NimToolItem toolItem = (NimToolItem) JsonUtil
                            .fromJson((String) UserPreferences.getParam(
                                    "FinanceMonitor", ""), NimToolItem.class);
                    // With no entry the user gets a toast, and the early return keeps the banner
                    // open and the cached message untouched.
                    if (toolItem == null){
                        ToastUtil.showToast(DingDialogActivity.this, "您没有该菜单的权限，请先开通权限!");
                        return;
                    }
                }else if (message.getAttachment() instanceof RecycleBagAttachment) {
                    //超期
                    NimToolItem toolItem = (NimToolItem) JsonUtil
                            .fromJson((String) UserPreferences.getParam(
                                    "OvertimeWarn", ""), NimToolItem.class);
                    if (toolItem == null){
                        ToastUtil.showToast(DingDialogActivity.this, "您没有该菜单的权限，请先开通权限!");
                        return;
                    }
                }
                // The message itself is passed to the P2P session along with its id.
                NimUIKit.startP2PSession(this, message.getSessionId(),message);
            }
            YtoNimCache.setMessage(null);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is cleared here too, so a banner closed by the system or by back leaves no
        // pending message behind.
        YtoNimCache.setMessage(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance replaces message and nick from the new intent; if that intent has no
        // message, message becomes null and the displayed text stays.
        initData(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to the foreground the cached message wins, and nick comes from the
        // message's sender rather than an extra; the team-name row is not refreshed. An empty
        // cache closes the banner.
        IMMessage msg = YtoNimCache.getMessage();
        if (msg != null){
            this.message = msg;
            nick = message.getFromNick();
            setContentTitle();
        }else {
            if (!isFinishing()){
                finish();
            }
        }
    }

    /**
     * Delivered on the main thread. The "ding", "camera" and "album" types close the banner and
     * clear the cache; other types and empty types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDingActionEvent(YuanDingActionEvent yd){
        if (yd != null){
            String str = yd.getMsgType();
            if (!TextUtils.isEmpty(str)){
                if (str.equals("ding") || str.equals("camera") || str.equals("album")){
                    if (!isFinishing()){
                        YtoNimCache.setMessage(null);
                        finish();
                    }

                }
            }
        }

    }
}
