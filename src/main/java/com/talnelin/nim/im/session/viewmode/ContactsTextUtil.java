/*
 * Loads the user's recent NIM sessions into MessageEntity rows and searches and marks those rows.
 * It also draws each row's avatar or name badge, and after a confirmation dialog sends one
 * forwarded message per chosen contact. Team rows get their member names fetched asynchronously,
 * and the load reports back through CallBack only once those fetches have answered. confirmSend
 * reads the ContactCommonData stored by a setCommonData overload and does nothing until one has
 * run. contactList, selectedContacts and the failure text thoastMsg live on one shared instance,
 * so every caller of getInstance sees the same state.
 */
package com.talnelin.nim.im.session.viewmode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.talnelin.common.util.ToastUtil;
import com.talnelin.common.util.nim.UseInfohelperNim;
import com.talnelin.nim.R;
import com.talnelin.nim.mvp.view.widget.dialog.MessageSendDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

/**
 * Eager singleton: the private constructor leaves getInstance as the only way to reach the shared
 * state below.
 */
public class ContactsTextUtil {
    /**
     * Comma-joined titles of sessions whose send failed, reset on each confirm and shown in a
     * toast by finish.
     */
    String                    thoastMsg       = "";
    /**
     * Rows built by queryRecentContacts, cleared and refilled on each query, searched by
     * getCorrelation and handed as the same list object to CallBack.
     */
    private List<MessageEntity> contactList = new ArrayList<>();
    /**
     * Compared by user id in getCorrelation to set each match's selected flag; the setter stores
     * the caller's list reference.
     */
    private List<MessageEntity> selectedContacts = new ArrayList<>();
    private List<MessageEntity> selectedContact = new ArrayList<>();
    /**
     * Null until a setCommonData overload runs, and confirmSend returns at once while it is null.
     */
    private ContactCommonData commonData;
    private static ContactsTextUtil instance       = new ContactsTextUtil();

    private ContactsTextUtil() {

    }

    /**
     * Replaces any earlier data; isShowWhat picks the message kind in confirmSend: 0 and 2 text, 1
     * and 3 image, 4 file, 5 video, 20 custom share.
     */
    public void setCommonData(boolean multiSelect, boolean isForward, int isShowWhat, IMMessage iMMessage) {
        commonData = new ContactCommonData(multiSelect, isForward
                , isShowWhat, iMMessage);
    }

    /**
     * Number of team member fetches still outstanding for the current query, volatile so the fetch
     * callbacks read the latest value.
     */
    private volatile int count = 0;
    private CallBack callBack;

    /**
     * Results arrive asynchronously through the stored callBack field, so a second call before the
     * first completes replaces the listener that both queries report to.
     */
    public void queryRecentContacts(CallBack callBack) {
        this.callBack = callBack;
        count = 0 ;
        NIMClient.getService(MsgService.class)
                .queryRecentContacts().setCallback(
                new RequestCallbackWrapper<List<RecentContact>>() {

                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                        // Cleared and refilled in place, so anyone still holding the list from an
                        // earlier callback sees the new rows.
                        contactList.clear();
                        // A null result is treated as empty: the collect ends at once with no rows
                        // and count at zero, so the callback fires with an empty list.
                        Observable.from(recents != null ? recents : new ArrayList<RecentContact>()).collect(()->{return contactList;}, (List<MessageEntity>
                                                                                            messageEntityList, RecentContact recentContact)->{
                            String userId = recentContact.getContactId();
                            MessageEntity messageEntity = new MessageEntity();
                            messageEntity.setUserId(userId);
                            // A 32-character contact id with a non-empty alias shows the alias;
                            // every other id uses the title UserInfoHelper gives for its session
                            // type.
                            if (recentContact.getContactId().length() == 32
                                    && !TextUtils.isEmpty(UseInfohelperNim.getAlias(recentContact.getContactId()))) {
                                messageEntity.setUserName(UseInfohelperNim.getAlias(recentContact.getContactId()));
                            } else {
                                messageEntity.setUserName(UserInfoHelper.getUserTitleName(recentContact.getContactId(), recentContact.getSessionType()));
                            }
                            messageEntity.setSessionType(recentContact.getSessionType());
                            messageEntity.setDepartName(UserInfoHelper.getUserStationName(userId));
                            // Only the first 20 team rows get a member fetch; later team rows keep
                            // no user list, which getCorrelation's member search then relies on.
                            // count rises before each request goes out.
                            if (recentContact.getSessionType() == SessionTypeEnum.Team && count < 20) {
                                count ++;
                                NimUIKit.getTeamProvider().fetchTeamMemberList(userId, (success, u, code1)->{
                                    // A failed or empty fetch leaves the row's user list unset but
                                    // still counts down below.
                                    if (success && u != null && !u.isEmpty()) {
                                        // Each member becomes a NameCodeContact holding the
                                        // display name from TeamHelper and the account as code,
                                        // and the whole list is set on the row in one step.
                                        Observable.from(u).collect(ArrayList::new, (List<NameCodeContact> nameCodeContactList1, TeamMember teamMember)->{
                                            NameCodeContact nameCodeContact = new NameCodeContact();
                                            nameCodeContact.setName(
                                                    TeamHelper.getDisplayNameWithoutMe(userId, teamMember.getAccount()));
                                            nameCodeContact.setCode(teamMember.getAccount());
                                            nameCodeContactList1.add(nameCodeContact);
                                        }).subscribe(messageEntity::setUserList);
                                    }
                                    // The fetch that brings count to zero delivers the list: with
                                    // three team rows count climbs 1, 2, 3 during collection and
                                    // the third answer to arrive (3→2→1→0) calls requestFinish.
                                    synchronized (ContactsTextUtil.this) {
                                        count --;
                                        if (count == 0) {
                                            if (callBack != null) {
                                                callBack.requestFinish(contactList);
                                            }
                                        }
                                    }
                                });
                            }
                            // The row is added before its member fetch answers; the member list is
                            // filled in later on this same object.
                            messageEntityList.add(messageEntity);
                        }).subscribe(messageEntities -> {
                            // When collection ends with no fetch outstanding, for example a list
                            // with no team rows, the callback fires here; otherwise the fetch
                            // handler above fires it.
                            if (count == 0) {
                                if (callBack != null) {
                                    callBack.requestFinish(contactList);
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * Returns a new list of at most size entries from the front, in order; a larger size returns
     * all, zero returns none.
     */
    public List<MessageEntity> getFirst(List<MessageEntity> messageEntityList, int size) {
        List<MessageEntity> list = new ArrayList<>();
        Observable.from(messageEntityList).take(size).subscribe(list :: add);
        return list;
    }

    /**
     * Searches contactList, so it only finds rows after queryRecentContacts has filled it. Rows
     * must match the session type and contain key (case-sensitive String.contains) in name, id or
     * department; team rows may instead match on a member's name or account. An empty key returns
     * an empty list.
     */
    public List<MessageEntity> getCorrelation(String key, SessionTypeEnum sessionTypeEnum) {
        List<MessageEntity> messageEntityList = new ArrayList<>();
        Observable.from(contactList).collect(()->{return messageEntityList;}, (List<MessageEntity>
                                                                                     messageEntityList1, MessageEntity messageEntity)->{
            if (messageEntity.getSessionType() == sessionTypeEnum && !StringUtil.isEmpty(key)) {
                if (messageEntity.getUserName().contains(key) || messageEntity.getUserId().contains(key) || messageEntity.getDepartName().contains(key)) {
                    messageEntityList1.add(messageEntity);
                } else if (messageEntity.getSessionType() == SessionTypeEnum.Team) {
                    // Scans the member list filled during the query; exists stops at the first
                    // member that matches.
                    Observable.from(messageEntity.getUserList()).exists(nameCodeContact -> nameCodeContact.getName().contains(key) || nameCodeContact.getCode().contains(key)).subscribe(aBoolean -> {
                        if (aBoolean) {
                            messageEntityList1.add(messageEntity);
                        }
                    });
                }
            }
        }).flatMap(Observable::from).subscribe(matchedEntity -> {
            // Each match gets selected true if any selectedContacts entry shares its user id,
            // false otherwise, overwriting flags from earlier searches; the rows are the same
            // objects held in contactList.
            Observable.from(selectedContacts).exists(selectedContacts1 -> {
                if (matchedEntity.getUserId().equals(selectedContacts1.getUserId())) {
                    return true;
                } else {
                    return false;
                }
            }).subscribe(matchedEntity :: setSelected);
        });
        return messageEntityList;
    }

    /**
     * For P2P rows, chooses between an avatar in headImg and a text badge in nameView; team and
     * super-team rows always load their team icon.
     */
    public void setProfilePic(int width, HeadImageView headImg, TextView nameView, MessageEntity messageEntity){
        if (messageEntity.getSessionType() == SessionTypeEnum.P2P) {
            UserInfo  userInfo = NimUIKit.getUserInfoProvider()
                    .getUserInfo(messageEntity.getUserId());
            // Missing user info counts the same as having no avatar.
            if (TextUtils.isEmpty(userInfo != null ? userInfo.getAvatar() : "")) {
                String userName = "";
                // Falls back to UserInfoHelper's title when the row carries no name.
                if (TextUtils.isEmpty(messageEntity.getUserName())) {
                    userName = UserInfoHelper.getUserTitleName(messageEntity.getUserId(), messageEntity.getSessionType());
                } else {
                    userName = messageEntity.getUserName();
                }
                // In the "KHGJ" channel, 32-character ids get a round name badge while all other
                // ids show the fixed customer icon.
                if (YtoNimCache.getChannel().equals("KHGJ")) {
                    if ((messageEntity.getUserId() != null && messageEntity.getUserId().length() == 32)) {
                        if (!TextUtils.isEmpty(userName)) {
                            nameView.setBackgroundResource(R.drawable.tv_background_round);
                            int len = userName.length();
                            // The badge shows the last two characters: "张三丰" becomes "三丰", and a
                            // one-character name shows unchanged.
                            nameView.setText(len >= 2 ? userName.substring(len - 2, len) : userName);
                            nameView.setVisibility(View.VISIBLE);
                            headImg.setVisibility(View.GONE);
                        }
                    } else {
                        int icon_customer = com.netease.nim.uikit.R.drawable.icon_customer_khgj;
                        headImg.setVisibility(View.VISIBLE);
                        nameView.setVisibility(View.GONE);
                        headImg.loadImage("", icon_customer, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
                    }
                } else {
                    // Outside "KHGJ" the badge is drawn only for a non-empty name; 32-character
                    // ids use the icon_customer background, others a round background tinted
                    // below.
                    if (!TextUtils.isEmpty(userName)) {
                        if (messageEntity.getUserId() != null && messageEntity.getUserId().length() == 32) {
                            nameView.setBackgroundResource(R.drawable.icon_customer);
                        } else {
                            nameView.setBackgroundResource(R.drawable.tv_background_round);
                            // The tint is applied after setBackgroundResource, so it colours the
                            // background just set with the theme colour from YtoNimCache.
                            GradientDrawable messageDrawable = (GradientDrawable) nameView.getBackground();//获取代码中的背景
                            messageDrawable.setColor(YtoNimCache.getThemeColor());
                        }
                        int len = userName.length();
                        nameView.setText(len >= 2 ? userName.substring(len - 2, len) : userName);
                        nameView.setVisibility(View.VISIBLE);
                        headImg.setVisibility(View.GONE);
                    }
                }

            } else {
                // 有可使用的头像地址, 进行加载展示
                if (YtoNimCache.getChannel().equals("KHGJ")
                        && (messageEntity.getUserId() == null || messageEntity.getUserId().length() != 32)
                        && !CommonUtil.isYTRobot(messageEntity.getUserId())
                        && (messageEntity.getUserId() == null || !messageEntity.getUserId().startsWith("99999"))) {
                    // In "KHGJ", a user with an avatar still shows the fixed icon unless the id is
                    // 32 characters, a robot per CommonUtil.isYTRobot, or starts with "99999";
                    // those load the real avatar.
                    int icon_customer = com.netease.nim.uikit.R.drawable.icon_customer_khgj;
                    headImg.setVisibility(View.VISIBLE);
                    nameView.setVisibility(View.GONE);
                    headImg.loadImage("", icon_customer, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
                } else {
                    headImg.loadBuddyAvatar(messageEntity.getUserId(), width);
                    headImg.setVisibility(View.VISIBLE);
                    nameView.setVisibility(View.GONE);
                }
            }
        } else if (messageEntity.getSessionType() == SessionTypeEnum.Team) {
            // headImg's visibility is left as it was; only nameView is hidden.
            headImg.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(messageEntity.getUserId()));
            nameView.setVisibility(View.GONE);
        } else if (messageEntity.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
            headImg.loadSuperTeamIconByTeam(NimUIKit.getSuperTeamProvider().getTeamById(messageEntity.getUserId()));
            nameView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces contactList with 12 generated rows: even i gives a team row with i blank members,
     * odd i a P2P row; i=4 yields "群聊4" with id "04" and four members.
     */
    private void getTestList() {
        List<MessageEntity> list = new ArrayList<>();
        for (int i = 0; i < 12; i ++){
            MessageEntity messageEntity = new MessageEntity();
            if (i % 2 == 0) {
                messageEntity.setSessionType(SessionTypeEnum.Team);
                ArrayList<NameCodeContact> nameCodeContactList = new ArrayList<>();
                for (int j = 0; j < i; j ++) {
                    nameCodeContactList.add(new NameCodeContact());
                }
                messageEntity.setUserList(nameCodeContactList);
                messageEntity.setUserName("群聊" + i);
            } else {
                messageEntity.setSessionType(SessionTypeEnum.P2P);
                messageEntity.setUserName("张" + i);
                messageEntity.setDepartName("营业部" + i);
            }
            messageEntity.setUserId( "0" + i);
            list.add(messageEntity);
        }
        contactList.clear();
        contactList.addAll(list);
    }

    /**
     * Appends the failed session's title, so failures for A then B read "A,B".
     */
    private void setThoastMsg(IMMessage message) {
        if (TextUtils.isEmpty(thoastMsg)) {
            thoastMsg = UserInfoHelper.getUserTitleName(message.getSessionId(), message.getSessionType());
        } else {
            thoastMsg += "," + UserInfoHelper.getUserTitleName(message.getSessionId(), message.getSessionType());
        }
    }

    /**
     * Acts only when the callback's index equals the last index: it shows the toast if any send
     * failed, sets RESULT_OK and closes the activity. Callbacks for other indices do nothing.
     */
    private void finish(Activity context, int count, int finsih) {
        if (count == finsih) {
            if (!TextUtils.isEmpty(thoastMsg)) {
                ToastUtil.showToast(context, "发送给" + thoastMsg + "失败！");
            }
            context.setResult(Activity.RESULT_OK);
            context.finish();
        }
    }
    /**
     * Shows a MessageSendDialog over contacts; confirming builds one message per contact from
     * commonData and sends them all, and cancelling does nothing.
     */
    public void confirmSend(Activity context, List<MessageEntity> contacts) {
        if (commonData == null) {
            return;
        }
        MessageSendDialog messageSendDialog = new MessageSendDialog(context, contacts);
        // Layout 0 is used for multi-select, 1 for single select.
        if (commonData.isMultiSelect()) {
            messageSendDialog.setImgTextLayout(commonData.getIsShowWhat()).setLayoutWhat(0);
        } else {
            messageSendDialog.setImgTextLayout(commonData.getIsShowWhat()).setLayoutWhat(1);
        }
        messageSendDialog.setButtonClick(new MessageSendDialog.OnClickListener() {
            @Override
            public void doConfirm(View view) {
                // Cleared per confirm so failures from an earlier send are not repeated.
                thoastMsg = "";
                List<IMMessage> iMMessageList = new ArrayList<>();
                Iterator<MessageEntity> it = contacts.iterator();
                while (it.hasNext()) {
                    IMMessage message = null;
                    MessageEntity next = it.next();
                    // Forwarding wraps the same stored message for every contact; otherwise a
                    // fresh message is built for each contact by isShowWhat.
                    if (commonData.isForward()) {
                        message = commonData.getiMMessage();
                    } else if (commonData.getIsShowWhat() == 0) {
                        message = MessageBuilder.createTextMessage(next.getUserId(), next.getSessionType(),
                                "【" + commonData.getForwardTitle() + "】" + commonData.getForwardUrl());
                    } else if (commonData.getIsShowWhat() == 1) {
                        // Type 1 sends the bundled image, re-encoded to a new file by
                        // compressImage once per contact.
                        message = MessageBuilder.createImageMessage(next.getUserId(), next.getSessionType(), compressImage(context));
                    } else if (commonData.getIsShowWhat() == 2) {
                        String text;
                        // Type 2 sends "title url", or the URL alone when the title is empty.
                        if (!TextUtils.isEmpty(commonData.getForwardTitle())) {
                            text = commonData.getForwardTitle() + " " + commonData.getForwardUrl();
                        } else {
                            text = commonData.getForwardUrl();
                        }
                        message = MessageBuilder.createTextMessage(next.getUserId(), next.getSessionType(),
                                text);
                    } else if (commonData.getIsShowWhat() == 3) {
                        // Types 3 and 4 treat forwardUrl as a local file path.
                        message = MessageBuilder.createImageMessage(next.getUserId(), next.getSessionType(),
                                new File(commonData.getForwardUrl()));
                    } else if (commonData.getIsShowWhat() == 4) {
                        message = MessageBuilder.createFileMessage(next.getUserId(), next.getSessionType(),
                                new File(commonData.getForwardUrl()), commonData.getForwardTitle());
                    } else if (commonData.getIsShowWhat() == 5) {
                        // Type 5 copies the video into video storage under its MD5 plus extension;
                        // a copy result of -1 shows a toast and leaves this contact without a
                        // message.
                        final File file = new File(commonData.getForwardUrl());
                        String md5 = MD5.getStreamMD5(commonData.getForwardUrl());
                        String extension = FileUtil.getExtensionName(commonData.getForwardUrl());
                        final String fileName = md5 + "." + extension;
                        String path = StorageUtil.getWritePath(fileName, StorageType.TYPE_VIDEO);
                        long size = AttachmentStore.copy(commonData.getForwardUrl(), path);
                        if (size != -1) {
                            int duration = 0;
                            MediaPlayer mp = null;
                            try {
                                // create may throw or return null, and either way duration and the
                                // two dimensions fall back to 0.
                                mp = MediaPlayer.create(context, Uri.fromFile(new File(path)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            duration = mp == null ? 0 : mp.getDuration();
                            int width = mp == null ? 0 : mp.getVideoHeight();
                            int height = mp == null ? 0 : mp.getVideoWidth();
                            message = MessageBuilder.createVideoMessage(next.getUserId(), next.getSessionType(), file, duration, height, width, md5);
                        } else {
                            ToastHelper.showToast(context, com.netease.nim.uikit.R.string.video_exception);
                        }
                    } else if (commonData.getIsShowWhat() == 20) {
                        // Type 20 builds a message only when an attachment exists;
                        // shareContentType 1 prefixes the title with "【链接】 ".
                        if (commonData.getShareMsgAttachment() != null) {
                            message = MessageBuilder.createCustomMessage(next.getUserId(), next.getSessionType(),
                                    commonData.getShareMsgAttachment());
                            if (commonData.getShareMsgAttachment().getShareContentType() == 1) {
                                message.setContent("【链接】 " + commonData.getShareMsgAttachment().getShareTitle());
                            } else {
                                message.setContent(commonData.getShareMsgAttachment().getShareTitle());
                            }
                        }
                    }
                    // Contacts whose type matched no branch or whose step failed have a null
                    // message and are skipped; each kept message is wrapped by
                    // createForwardMessage for that contact.
                    if (message != null) {
                        iMMessageList.add(MessageBuilder.createForwardMessage(message, next.getUserId(), next.getSessionType()));
                    }
                }
                for (int i = 0; i < iMMessageList.size(); i ++ ) {
                    final IMMessage imMessage = iMMessageList.get(i);
                    // Marks each message as wanting an acknowledgement before it is sent.
                    imMessage.setMsgAck();
                    int finalI = i;
                    NIMClient.getService(MsgService.class).sendMessage(imMessage, true).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            finish(context, finalI, iMMessageList.size() - 1);
                        }

                        @Override
                        public void onFailed(int code) {
                            // Only onFailed adds the session to the failure text; onException
                            // still calls finish without recording a name.
                            setThoastMsg(imMessage);
                            finish(context, finalI, iMMessageList.size() - 1);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            finish(context, finalI, iMMessageList.size() - 1);
                        }
                    });
                }
                // The activity is closed right after the sends are issued, without waiting for any
                // callback.
                context.setResult(Activity.RESULT_OK);
                context.finish();
            }

            @Override
            public void doCancel(View view) {

            }
        });
        messageSendDialog.show();
    }


    /**
     * Decodes a bundled drawable, encodes it as JPEG at quality 100 and writes it to the external
     * storage root as yyyyMMddHHmmss plus ".png". Two calls within one second share a file name,
     * and an I/O error is only logged before the File is returned.
     */
    private static File compressImage(Activity context) {
        Bitmap yourbitmap = ((BitmapDrawable) context.getResources()
                .getDrawable(R.mipmap.img_advertising_map)).getBitmap();
        Bitmap bitmap =yourbitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sDateFormat.format(new java.util.Date(System.currentTimeMillis()));
        File files = new File(Environment.getExternalStorageDirectory(),date + ".png");  //保存的图片文件
        try {
            FileOutputStream fos = new FileOutputStream(files);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("=-=-=-=-=-", "compressImage: " + files);
        return files;
    }

    /**
     * Stores the caller's list reference as given.
     */
    public void setSelectedContacts(List<MessageEntity> selectedContacts) {
        this.selectedContacts = selectedContacts;
    }

    public static ContactsTextUtil getInstance() {
        return instance;
    }

    public List<MessageEntity> getSelectedContacts() {
        return selectedContacts;
    }

    public List<MessageEntity> getSelectedContact() {
        return selectedContact;
    }

    public void setSelectedContact(List<MessageEntity> selectedContact) {
        this.selectedContact = selectedContact;
    }

    public ContactCommonData getCommonData() {
        return commonData;
    }

    public void setCommonData(ContactCommonData commonData) {
        this.commonData = commonData;
    }

    /**
     * requestFinish receives contactList itself.
     */
    public interface CallBack {
        void requestFinish(List<MessageEntity> list);
    }
}
