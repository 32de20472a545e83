/*
 * Lets the user pick recent chats, either one at a time or up to ten at once, to forward an IM
 * message or to share outside content. The choice is kept in the shared ContactsTextUtil
 * singleton, whose selection list is also handed to the selection dialog and the send step. The
 * visibility of tvMultiple is the mode flag: visible means single-select, and gone means
 * multi-select with the bottom bar shown. onViewCreated reads the intent extras, loads recent
 * contacts into dataList, wires up the list and calls setTextOrImg, which stores the preview
 * ContactCommonData. Event posts, onResume and the click handlers keep the row check marks, the
 * shared selection and the bottom-bar counts in step, and finish clears the shared state.
 */
package com.talnelin.nim.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.model.bean.NimToolItem;
import com.netease.nim.uikit.business.event.OpreateEvent;
import com.netease.nim.uikit.business.session.extension.attachment.ShareMsgAttachment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.DividerItemDecoration;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.talnelin.common.util.StringUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.ShareBean;
import com.talnelin.nim.entity.event.ContactEvent;
import com.talnelin.nim.entity.event.ContactWebEvent;
import com.talnelin.nim.im.common.util.YtoTeamHelper;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.main.activity.H5CreateGroupActivity;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.session.activity.ContactSearchActivity;
import com.talnelin.nim.im.session.viewmode.ContactCommonData;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.im.team.TeamCreateHelper;
import com.talnelin.nim.mvp.view.adapter.ContactsMemberAdapter;
import com.talnelin.nim.mvp.view.widget.CustomContactsDialog;
import com.talnelin.nim.util.CollectionUtils;
import com.talnelin.nim.view.activity.contact.MyImContactOfForwardMsgActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class ContactsActivity extends BaseNimActivity implements View.OnClickListener {

    /**
     * Request code for the discussion-group picker. A RESULT_OK reply carries the chosen account
     * list that onActivityResult turns into a new team.
     */
    public static final int REQUEST_CODE_NORMAL = 1;
    /**
     * Request code shared by the contact search, group-creation and web screens. A RESULT_OK reply
     * makes this screen finish with RESULT_OK as well.
     */
    public static final int REQUEST_CODE_CONTACT = 3;
    TextView tvCancel;
    TextView tvMultiple;
    /**
     * Recent-contact rows backing memberAdapter. The list object is never replaced, only cleared
     * and refilled, so the adapter keeps pointing at it.
     */
    List<MessageEntity> dataList = new ArrayList<>();
    /**
     * Only cleared in this class, when multi-select mode is entered.
     */
    List<MessageEntity> dialogDataList = new ArrayList<>();
    ContactsMemberAdapter memberAdapter;
    RecyclerView rvContact;
    RelativeLayout rlSubmit;
    TextView tvContactsButton;
    Button btnContactsSubmit;
    LinearLayout llContactsBtn;
    ImageView ivContacts;
    CustomContactsDialog mCustomContactsDialog;
    RelativeLayout search;
    TextView et_contacts_search;
    RelativeLayout rlChat;
    /**
     * Boxed flag read from the "isForward" extra. When true, setTextOrImg builds a preview of
     * mIMMessage instead of outside content.
     */
    Boolean isForward;
    /**
     * Chooses which preview branch setTextOrImg takes. It is read from the "isShowWhat" extra and
     * defaults to 0.
     */
    int isShowWhat;
    /**
     * Message being forwarded. It is set only when isForward is true and the "IMMessage" extra is
     * present.
     */
    IMMessage mIMMessage = null;

    @Override
    public int getLayout() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave this screen as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {

            // 创建讨论组会话
            if (requestCode == REQUEST_CODE_NORMAL) {

                // The picker's account list. An empty or missing list only shows a toast, and no
                // team is created.
                ArrayList<String> select = data.getStringArrayListExtra("RESULT_DATA");

                if (select == null || select.isEmpty()) {
                    ToastHelper.showToast(mContext, "请选择至少一个联系人！");
                } else {
                    TeamCreateHelper.createNormalTeam(mContext, select, false, null);
                }
            } else if (requestCode == REQUEST_CODE_CONTACT) {

                // Passes the success on to the caller, so a finished search or group flow closes
                // this screen too.
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == 12) {

                // Request 12 comes from the forward picker started in onClick. Every P2P id is
                // forwarded first, then every team id, and the screen then closes with RESULT_OK.
                List<String> p2pList = data.getStringArrayListExtra("RESULT_DATA_P2P_ID_LIST");
                if (p2pList != null) {
                    for (String p2pId : p2pList) {
                        doForwardMessage(mIMMessage, p2pId, SessionTypeEnum.P2P);
                    }
                }
                List<String> tidList = data.getStringArrayListExtra("RESULT_DATA_TEAM_ID_LIST");
                if (tidList != null) {
                    for (String tid : tidList) {
                        doForwardMessage(mIMMessage, tid, SessionTypeEnum.Team);
                    }
                }
                setResult(Activity.RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            // Any failure here, including a null data Intent, is printed and the screen stays
            // open.
            e.printStackTrace();
        }
    }

    /**
     * 转发消息
     *
     * @param message     原始消息
     * @param toSessionId 接收方的sessionId
     * @param sessionType 接收方的会话类型
     */
    private void doForwardMessage(IMMessage message, String toSessionId, SessionTypeEnum sessionType) {
        // Robot messages are rebuilt as plain text, while every other type goes through the SDK
        // forward builder. A null result means the type cannot be forwarded, so a toast is shown
        // and nothing is posted.
        IMMessage forwardMessage = null;
        if (message.getMsgType() == MsgTypeEnum.robot) {
            forwardMessage = buildForwardRobotMessage(message, toSessionId, sessionType);
        } else {
            forwardMessage = MessageBuilder.createForwardMessage(message, toSessionId, sessionType);
        }
        if (forwardMessage == null) {
            ToastHelper.showToast(this, "该类型不支持转发");
            return;
        }

        // The message is not sent here. It is posted on EventBus as an OpreateEvent tagged
        // "doForwardMessage" for its subscriber to handle.
        EventBus.getDefault().post(new OpreateEvent("doForwardMessage", forwardMessage));
    }

    /**
     * Returns null for a robot message with no attachment, and also for one the robot sent.
     * Otherwise it returns a new text message that copies the original content.
     */
    private IMMessage buildForwardRobotMessage(IMMessage message, String toSessionId, SessionTypeEnum sessionType) {
        if (message.getMsgType() != MsgTypeEnum.robot || message.getAttachment() == null) {
            return null;
        }
        RobotAttachment robotAttachment = (RobotAttachment) message.getAttachment();
        if (robotAttachment.isRobotSend()) {
            return null;
        }
        return MessageBuilder.createTextMessage(toSessionId, sessionType, message.getContent());
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the screen in single mode. In multi mode it only drops back to single
        // mode, hides the bottom bar and clears the check state on every row.
        if (v.getId() == R.id.tv_cancel) {//取消
            if (tvMultiple.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                tvMultiple.setVisibility(View.VISIBLE);
                rlSubmit.setVisibility(View.GONE);
                if (dataList != null && dataList.size() > 0) {
                    for (MessageEntity entity : dataList) {
                        entity.setSelected(false);
                        entity.setShowBox(false);
                    }
                    memberAdapter.notifyDataSetChanged();
                }

                ContactCommonData commonData = ContactsTextUtil.getInstance().getCommonData();
                // The stored multiSelect flag is simply whether tvMultiple is visible, so it is
                // true after this cancel.
                commonData.setMultiSelect(tvMultiple.getVisibility() == View.VISIBLE ? true : false);
                ContactsTextUtil.getInstance().setCommonData(commonData);
            }

        } else if (v.getId() == R.id.tv_multiple) { //多选
            // Entering multi mode shows a check box on each row and swaps the multi button for the
            // bottom bar.
            if (tvMultiple.getVisibility() == View.VISIBLE) {
                for (MessageEntity entity : dataList) {
                    entity.setShowBox(true);
                }
                tvMultiple.setVisibility(View.GONE);
                rlSubmit.setVisibility(View.VISIBLE);
                // Entering multi mode drops any earlier dialog list and shared selection so the new
                // selection starts empty.
                if (dialogDataList != null && dialogDataList.size() > 0) {
                    dialogDataList.clear();
                }
                ContactsTextUtil.getInstance().getSelectedContacts().clear();
            }
            memberAdapter.notifyDataSetChanged();

            // The same flag is stored after the switch, so here it is false.
            ContactCommonData commonData = ContactsTextUtil.getInstance().getCommonData();
            commonData.setMultiSelect(tvMultiple.getVisibility() == View.VISIBLE ? true : false);
            ContactsTextUtil.getInstance().setCommonData(commonData);

        } else if (v.getId() == R.id.ll_contacts_btn || v.getId() == R.id.tv_contacts_button) {
            // The dialog is built once over the shared selection list and reused. The cancel
            // listener clears the field, so the next tap builds a fresh dialog.
            if (null == mCustomContactsDialog) {
                List<MessageEntity> list = ContactsTextUtil.getInstance().getSelectedContacts();
                mCustomContactsDialog = new CustomContactsDialog(this, list);//list为选中的

                mCustomContactsDialog.setCallBack(() -> showSendDialog());
            }
            mCustomContactsDialog.setOnCancelListener(dialog -> mCustomContactsDialog = null);
            mCustomContactsDialog.show();
        } else if (v.getId() == R.id.btn_contacts_submit) {
            showSendDialog();
        } else if (v.getId() == R.id.rl_search || v.getId() == R.id.et_contacts_search) {
            // multi is true in single mode, so MULTI_SELECT and setMultiSelectData receive true
            // only when multi-select is active.
            Intent intent = new Intent(this, ContactSearchActivity.class);
            boolean multi = tvMultiple.getVisibility() == View.VISIBLE;
            setMultiSelectData(!multi);
            intent.putExtra("MULTI_SELECT", !multi);
            startActivityForResult(intent, REQUEST_CODE_CONTACT);
        } else if (v.getId() == R.id.rl_chat) {
            // For one channel value, the message goes to a forward picker, whose reply is handled
            // under request code 12.
            if (YtoNimCache.getChannel().equals("KHGJ")) {
                Intent intent = new Intent(this, MyImContactOfForwardMsgActivity.class);
                intent.putExtra("isSelectedCustomer", true);
                intent.putExtra("message", mIMMessage);
                startActivityForResult(intent, 12);
            } else {
                // Other channels mark the common data as a share and attach the current selection
                // as ShareBean entries before opening the next screen.
                ContactCommonData commonData = ContactsTextUtil.getInstance().getCommonData();
                commonData.setMultiSelect(tvMultiple.getVisibility() == View.VISIBLE ? true : false);
                commonData.setShare(true);
                commonData.setShareBeanList(setChatData());
                ContactsTextUtil.getInstance().setCommonData(commonData);
                // Single mode opens the web search page with the navigation bar hidden and passes
                // 3, the same value as REQUEST_CODE_CONTACT. Multi mode opens the group-creation
                // picker with a 200 limit.
                if (tvMultiple.getVisibility() == View.VISIBLE) {
                    NimToolItem nimToolItem = new NimToolItem();
                    nimToolItem.setItemHtmlPushUrl(NimNetWorkUtil.getNIM_H5_IP() + "searchUser");
                    nimToolItem.setShowNavigationBar("N");//是否显示导航栏，Y显示，N不显示
                    NimToolBridgeWebViewActivity.startToolBridgeWebViewActivity(ContactsActivity.this, nimToolItem, null, null, 3);
                } else {
                    SearchShowActivity.Option option = YtoTeamHelper.getCreateContactSelectOption(null, 200);
                    H5CreateGroupActivity.startActivityForResult(getContext(), option, REQUEST_CODE_CONTACT);
                }

            }
        }
    }

    /**
     * Builds a new ContactCommonData from the current mode and intent extras and replaces the
     * shared one. Earlier shared data is overwritten, not merged.
     */
    private void setTextOrImg() {
        ContactCommonData commonData = new ContactCommonData();
        commonData.setMultiSelect(tvMultiple.getVisibility() == View.VISIBLE ? true : false);
        commonData.setForward(isForward);
        commonData.setIsShowWhat(isShowWhat);
        commonData.setiMMessage(mIMMessage == null ? null : mIMMessage);
        //转发消息-显示转发消息的缩略信息
        if (isForward) {
            // For a forward with isShowWhat 0, the preview text is a fixed label per media type.
            // For example, an audio message gets "【语音】" as both text and title.
            if (this.isShowWhat == 0) {
                MsgTypeEnum typeEnum = this.mIMMessage.getMsgType();
                if (typeEnum == MsgTypeEnum.audio) {
                    commonData.setForwardText("【语音】");
                    commonData.setForwardTitle("【语音】");
                } else if (typeEnum == MsgTypeEnum.video) {
                    commonData.setForwardText("【视频】");
                    commonData.setForwardTitle("【视频】");
                } else if (typeEnum == MsgTypeEnum.file) {
                    commonData.setForwardText("【文件】");
                    commonData.setForwardTitle("【文件】");
                } else if (typeEnum == MsgTypeEnum.custom) {
                    String title = "";
                    // Custom messages get a text only when the attachment is a ShareMsgAttachment.
                    // Content type 1 adds the link label in front of the title, and the title
                    // field is not set in either case.
                    if (mIMMessage.getAttachment() == null || !(mIMMessage.getAttachment() instanceof ShareMsgAttachment)) {
                    } else {
                        title = ((ShareMsgAttachment) mIMMessage.getAttachment()).getShareTitle();
                        if (((ShareMsgAttachment) mIMMessage.getAttachment()).getShareContentType() == 1) {

                            commonData.setForwardText("【链接】 " + title);
                        } else {
                            commonData.setForwardText(title);
                        }
                    }
                } else {
                    // Content starting with this fixed prefix is shown as a fixed label, and any
                    // other content is shown as it is.
                    if (StringUtil.isStringValid(mIMMessage.getContent()) && mIMMessage.getContent().startsWith("7lRIUbwSvJyLuJ/rAU6uOCNxcZX6+IkYPXSulw74Lc8=://")) {
                        commonData.setForwardText("示例日历任务提醒");
                        commonData.setForwardTitle("示例日历任务提醒");
                    } else {
                        commonData.setForwardText(mIMMessage.getContent());
                        commonData.setForwardTitle(mIMMessage.getContent());
                    }
                }
            } else {
                // For any other isShowWhat value, a forward is shown as an image. The local
                // thumbnail is decoded if it has a path, and otherwise it is downloaded and set
                // later by downloadAttachment.
                commonData.setForwardText("【图片】");
                commonData.setForwardTitle("【图片】");
                if (mIMMessage.getAttachment() instanceof ImageAttachment) {
                    String thumbnailPathForSave = (((ImageAttachment) mIMMessage.getAttachment()).getThumbPath());
                    if (StringUtil.isStringValid(thumbnailPathForSave)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(thumbnailPathForSave);
                        commonData.setForwardImg(bitmap);
                    } else {
                        downloadAttachment(mIMMessage);
                    }
                }
            }

        } else {//分享外部内容
            // Outside shares: 0 is fixed promotional text, 1 is a bundled image, and 2 to 5 and 20
            // take their values from intent extras. Any other value leaves only the base fields.
            if (isShowWhat == 0) {
                commonData.setForwardText("网点管家好帮手");
                commonData.setForwardUrl("http://cdn.example/web/wdgj.html");
                commonData.setForwardTitle("网点管家下载");
            } else if (isShowWhat == 1) {
                commonData.setForwardImg(((BitmapDrawable) getResources().getDrawable(R.mipmap.img_advertising_map)).getBitmap());
            } else if (isShowWhat == 2) {//转发URL链接
                Intent intent = getIntent();

                if (intent != null) {
                    String title = intent.getStringExtra("titleShare");
                    String textShare = intent.getStringExtra("textShare");
                    // A missing extra becomes an empty string rather than null. For example, with
                    // no "titleShare" the title is "".
                    commonData.setForwardUrl(TextUtils.isEmpty(textShare) ? "" : textShare);
                    commonData.setForwardTitle(TextUtils.isEmpty(title) ? "" : title);
                }
            } else if (isShowWhat == 3) {//转发图片或者照片
                Intent intent = getIntent();
                if (intent != null) {
                    String imgPathShare = intent.getStringExtra("imgPathShare");
                    // Image, file and video shares keep the path in the URL field exactly as
                    // given, which may be null.
                    commonData.setForwardUrl(imgPathShare);
                }
            } else if (isShowWhat == 4) {//转发文件
                Intent intent = getIntent();
                if (intent != null) {
                    String filePathShare = intent.getStringExtra("filePathShare");
                    String fileNameShare = intent.getStringExtra("fileNameShare");
                    commonData.setForwardUrl(filePathShare);
                    commonData.setForwardTitle(TextUtils.isEmpty(fileNameShare) ? "" : fileNameShare);
                }
            } else if (isShowWhat == 5) {//转发视频
                Intent intent = getIntent();
                if (intent != null) {
                    String filePathShare = intent.getStringExtra("videoPathShare");
                    commonData.setForwardUrl(filePathShare);
                }
            } else if (isShowWhat == 20) {// 分享自定义消息
                Intent intent = getIntent();
                if (intent != null) {
                    // The attachment itself is also stored, alongside its title and content, for
                    // whatever reads the common data.
                    ShareMsgAttachment msgAttachment = (ShareMsgAttachment) intent.getSerializableExtra("shareMsgAttachment");
                    if (msgAttachment != null) {
                        String title = msgAttachment.getShareTitle();
                        String contenUrl = msgAttachment.getShareContent();
                        commonData.setForwardUrl(TextUtils.isEmpty(contenUrl) ? "" : contenUrl);
                        commonData.setForwardTitle(TextUtils.isEmpty(title) ? "" : title);
                        commonData.setShareMsgAttachment(msgAttachment);
                    }
                }
            }
        }
        ContactsTextUtil.getInstance().setCommonData(commonData);
    }

    //分享获取ChatData
    private List<ShareBean> setChatData() {
        // Turns the shared selection into ShareBean entries in the same order. P2P rows fill the
        // user fields, and every other session type fills the station fields.
        List<ShareBean> shareBeanList = new ArrayList<>();
        List<MessageEntity> list = ContactsTextUtil.getInstance().getSelectedContacts();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MessageEntity messageEntity = list.get(i);
                ShareBean bean = new ShareBean();
                if (messageEntity.getSessionType() == SessionTypeEnum.P2P) {
                    bean.setUserCode(messageEntity.getUserId());
                    if (!TextUtils.isEmpty(messageEntity.getDepartName())) {
                        // A department is appended after a dash. For example, user name "A" with
                        // department "B" gives "A-B".
                        bean.setUserName(messageEntity.getUserName() + "-" + messageEntity.getDepartName());
                    } else {
                        bean.setUserName(messageEntity.getUserName());
                    }

                } else {
                    bean.setStationCode(messageEntity.getUserId());
                    bean.setStationName(messageEntity.getUserName());
                }
                shareBeanList.add(bean);
            }
        }
        return shareBeanList;
    }

    private void downloadAttachment(IMMessage message) {//下载缩略图后更新转发图片
        // Asks the SDK for the thumbnail only (the second argument is true). Failures and
        // exceptions are ignored, so the preview then has no image.
        NIMClient.getService(MsgService.class).downloadAttachment(message, true).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                // This runs after setTextOrImg has stored commonData, so it writes into whatever
                // common data is current. If finish() has already set it to null, the image is
                // dropped.
                String thumbnailPathForSave = (((ImageAttachment) message.getAttachment()).getThumbPath());
                ContactCommonData commonData = ContactsTextUtil.getInstance().getCommonData();
                if (commonData != null) {
                    commonData.setForwardImg(BitmapFactory.decodeFile(thumbnailPathForSave));
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Prepares the shared selection before the search screen opens. flag is true in multi mode.
     */
    private void setMultiSelectData(boolean flag) {
        List<MessageEntity> dataList = ContactsTextUtil.getInstance().getSelectedContacts();
        // Walks backwards so that removing an entry does not shift entries not yet checked. With
        // flag false every entry goes, and with flag true only those matching a recent row go.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (!flag || isRecentRow(dataList.get(i))) {
                dataList.remove(i);
            }
        }
        if (!flag) {//单选
            MessageEntity messageEntity = new MessageEntity();
            ContactsTextUtil.getInstance().getSelectedContacts().add(messageEntity);//此处为了区分是否为多重选择，如果是多重选择就不进去,随便给列表加一条数据
        } else {//多选
            // In multi mode the shared list keeps picks outside the recent list and takes recent
            // rows from their check state, so the search screen starts from the current selection.
            Observable.from(this.dataList)
                    .filter(filter -> filter.isSelected())
                    .subscribe(messageEntity1 -> ContactsTextUtil.getInstance().getSelectedContacts().add(messageEntity1));
        }
    }

    /**
     * Matches by user id only, so a P2P row and a team row with the same id count as the same.
     */
    private boolean isRecentRow(MessageEntity selected) {
        for (MessageEntity row : this.dataList) {
            if (row.getUserId().equals(selected.getUserId())) {
                return true;
            }
        }
        return false;
    }

    private void showSendDialog() {
        // Sends the shared selection list itself to confirmSend, not a copy.
        List<MessageEntity> list = ContactsTextUtil.getInstance().getSelectedContacts();
        ContactsTextUtil.getInstance().confirmSend(ContactsActivity.this, list);
    }

    @Override
    public void finish() {
        // Shared state is wiped on every finish, so the next instance of this screen, or a pending
        // download callback, sees no common data and an empty selection.
        super.finish();
        ContactsTextUtil.getInstance().setCommonData(null);
        ContactsTextUtil.getInstance().getSelectedContacts().clear();
        // Replaces the default exit animation with R.anim.anim_finish and no enter animation.
        this.overridePendingTransition(0, R.anim.anim_finish);
    }

    /**
     * Binds the views and routes all clickable ones to onClick, which tells them apart by id.
     */
    private void initview() {
        rvContact = (RecyclerView) findViewById(R.id.rv_contact);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvMultiple = (TextView) findViewById(R.id.tv_multiple);
        rlSubmit = (RelativeLayout) findViewById(R.id.rl_submit);
        tvContactsButton = (TextView) findViewById(R.id.tv_contacts_button);
        btnContactsSubmit = (Button) findViewById(R.id.btn_contacts_submit);
        llContactsBtn = (LinearLayout) findViewById(R.id.ll_contacts_btn);
        ivContacts = (ImageView) findViewById(R.id.iv_contacts);
        search = (RelativeLayout) findViewById(R.id.rl_search);
        et_contacts_search = (TextView) findViewById(R.id.et_contacts_search);
        rlChat = (RelativeLayout) findViewById(R.id.rl_chat);

        tvMultiple.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvContactsButton.setOnClickListener(this);
        llContactsBtn.setOnClickListener(this);
        btnContactsSubmit.setOnClickListener(this);
        search.setOnClickListener(this);
        et_contacts_search.setOnClickListener(this);
        rlChat.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any selection left over from an earlier use of the shared singleton before this
        // screen starts.
        ContactsTextUtil.getInstance().getSelectedContacts().clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactEvent(ContactEvent contactEvent) {
        // Row events are ignored in single mode, where a tap goes straight to the send dialog.
        if (tvMultiple.getVisibility() == View.VISIBLE) {
            return;
        }
        List<MessageEntity> list = ContactsTextUtil.getInstance().getSelectedContacts();
        // For events with a page, the shared list is matched by user id. A select adds the entity
        // once, with its box shown, and a deselect removes the first match; either change recounts
        // the bottom bar.
        if (contactEvent.page != -1) {
            Observable.from(list)
                    .filter(filter -> filter.getUserId().equals(contactEvent.messageEntity.getUserId())).toList()
                    .subscribe(messageEntity -> {
                        if (contactEvent.isSelect) {
                            if (CollectionUtils.isEmpty(messageEntity)) {
                                contactEvent.messageEntity.setShowBox(true);
                                list.add(contactEvent.messageEntity);
                                refreshButtom(list);
                            }
                        } else {
                            if (messageEntity != null && messageEntity.size() > 0) {
                                list.remove(messageEntity.get(0));
                                refreshButtom(list);
                            }
                        }
                    });
        } else {
            // A page of -1 updates the matching recent row instead, and recounts from entries
            // flagged as selected.
            reFreshItem(contactEvent, dataList, list, memberAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // When returning from another screen, each recent row is re-marked from the shared
            // selection. An empty selection leaves the rows as they are.
            List<MessageEntity> list = ContactsTextUtil.getInstance().getSelectedContacts();
            if (list != null && list.size() > 0) {
                // Each row is reset first and then checked against every shared entry. One notify
                // fires per pair, so 3 rows and 2 selections give 6 notifyDataSetChanged calls.
                Observable.from(dataList).flatMap(
                        item -> {
                            item.setSelected(false);
                            return Observable.from(ContactsTextUtil.getInstance().getSelectedContacts()).map(selected -> {
                                // 已选中的联系人在列表中重新标记为选中
                                if (selected.getUserId().equals(item.getUserId())) {
                                    item.setSelected(true);
                                }
                                return selected;
                            });
                        })
                        .subscribe(messageEntity -> memberAdapter.notifyDataSetChanged());
            }
        } catch (Exception e) {
            // Any failure while re-marking, such as a null user id, is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        initview();
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        tvContactsButton.setTextColor(YtoNimCache.getThemeColor());
        btnContactsSubmit.setBackgroundColor(YtoNimCache.getThemeColor());

        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Intent extras set the mode before setTextOrImg runs at the end of this method.
            // Without an intent, isForward stays null.
            isShowWhat = intent.getIntExtra("isShowWhat", 0);
            isForward = intent.getBooleanExtra("isForward", false);
            if (isForward) {
                Serializable x = intent.getSerializableExtra("IMMessage");
                if (x != null) {
                    mIMMessage = (IMMessage) x;
                }
            }
        }
        // The callback replaces the rows with the queried recent contacts and redraws the list.
        ContactsTextUtil.getInstance().queryRecentContacts(messageEntities -> {
            if (this.dataList != null) {
                this.dataList.clear();
            }
            dataList.addAll(messageEntities);
            memberAdapter.notifyDataSetChanged();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContact.addItemDecoration(new DividerItemDecoration(this, 0));
        rvContact.setLayoutManager(layoutManager);
        // The adapter wraps dataList itself, so later refills of that list show up after a notify.
        memberAdapter = new ContactsMemberAdapter(R.layout.activity_team_member_item, dataList, 0, (v1, v2) -> {
        });
        rvContact.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {  //选中显示状态
            SmoothCheckBox checkBox = view.findViewById(R.id.scb_check_box);
            // A visible check box means multi mode. Once 10 or more chats are selected, a tap can
            // only uncheck, and an unchecked row shows the limit tip instead.
            if (checkBox.getVisibility() == View.VISIBLE) { //多选
                List<MessageEntity> list = ContactsTextUtil.getInstance().getSelectedContacts();
                if (list != null && list.size() >= 10) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(!checkBox.isChecked());
                    } else {
                        showTip("最多只能选择10个聊天");
                    }
                } else {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                }
            } else {//单选
                // In single mode the tapped row becomes the only selection, and the send dialog
                // opens at once.
                ContactsTextUtil.getInstance().getSelectedContacts().clear();
                MessageEntity messageEntity = dataList.get(position);
                ContactsTextUtil.getInstance().getSelectedContacts().add(messageEntity);
                showSendDialog();
            }

        });
        // Runs last, after the extras and mIMMessage are read, since the preview depends on them.
        setTextOrImg();
    }

    private void reFreshItem(ContactEvent event, List<MessageEntity> dataList, List<MessageEntity> alluser,
                             ContactsMemberAdapter memberAdapter) {
        // Only the first recent row with the event's user id is updated and redrawn.
        List<MessageEntity> messageEntity1 = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            MessageEntity messageEntity = dataList.get(i);
            if (messageEntity.getUserId().equals(event.messageEntity.getUserId())) {
                messageEntity.setSelected(event.isSelect);
                memberAdapter.notifyItemChanged(i);
                break;
            }
        }
        // The count uses entries in the shared list whose selected flag is set, not the whole
        // list.
        for (int i = 0; i < alluser.size(); i++) {
            if (alluser.get(i).isSelected()) {
                messageEntity1.add(alluser.get(i));
            }
        }
        refreshButtom(messageEntity1);
    }

    private void refreshButtom(List<MessageEntity> list) {
        // Splits the list by session type and counts each part. Entries that are neither P2P nor
        // Team are not counted. The zipped 0 result is ignored.
        Observable.zip(Observable.from(list).filter(messageEntity -> messageEntity.getSessionType() == SessionTypeEnum.P2P).toList(),
                Observable.from(list).filter(messageEntity -> messageEntity.getSessionType() == SessionTypeEnum.Team).toList(),
                (messageEntities, messageEntities2) -> {
                    int teamLength = messageEntities2.size();
                    int p2pLength = messageEntities.size();

                    //如果为单选模式 -底部布局无需显示
                    if (tvMultiple.getVisibility() == View.VISIBLE) {
                        rlSubmit.setVisibility(View.GONE);
                        return 0;
                    } else {
                        rlSubmit.setVisibility(View.VISIBLE);
                    }

                    if (teamLength == 0 && p2pLength == 0) {
                        tvContactsButton.setText("已选择:");
                    } else if (teamLength == 0 && p2pLength > 0) {
                        tvContactsButton.setText("已选择:" + p2pLength + "人");
                    } else if (teamLength > 0 && p2pLength == 0) {
                        tvContactsButton.setText("已选择:" + teamLength + "群组");
                    } else {
                        // Example: 2 P2P chats and 1 team give "已选择:2人,1群组", and the button reads
                        // "确定(3/10)".
                        tvContactsButton.setText("已选择:" + p2pLength + "人," + teamLength + "群组");
                    }

                    // The dialog opener and submit button are enabled, and the arrow shown, only
                    // when at least one chat is counted.
                    if (teamLength > 0 || p2pLength > 0) {
                        llContactsBtn.setEnabled(true);
                        btnContactsSubmit.setEnabled(true);
                        tvContactsButton.setEnabled(true);
                        ivContacts.setVisibility(View.VISIBLE);
                    } else {
                        llContactsBtn.setEnabled(false);
                        btnContactsSubmit.setEnabled(false);
                        tvContactsButton.setEnabled(false);
                        ivContacts.setVisibility(View.GONE);
                    }
                    int total = p2pLength + teamLength;
                    String str = "确定(" + total + "/" + 10 + ")";
                    btnContactsSubmit.setText(str);

                    return 0;
                }).subscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactEvent(ContactWebEvent contactEvent) {
        // Only select events recount. The count is taken from the shared selection, and
        // refreshButtom hides the bar in single mode.
        if (contactEvent != null && contactEvent.isSelect) {
            List<MessageEntity> list = ContactsTextUtil.getInstance().getSelectedContacts();
            refreshButtom(list);
        }
    }
}
