/*
 * Implements the SDK's RecentContact interface as a locally built recent-session entry. Its
 * contact id, sender, content, tag, time and unread count are held in fields set by plain setters
 * and returned by the matching getters. Message type (robot), status (read) and session type (P2P)
 * are fixed. Attachment, recent message id, extension and sender nick are always null, and
 * setMsgStatus and setExtension discard their arguments.
 */
package com.netease.nim.uikit.business.session.activity;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

public class YtoRecentContact implements RecentContact  {
    private String contactId;
    private String content;
    private String fromAccount;
    private long tag;
    private long time;
    /**
     * Starts at 0, so an entry with no call to setUnreadCount reports no unread messages.
     */
    private int unreadCount = 0;

    /**
     * Not part of RecentContact and returns true unconditionally.
     */
    public boolean isYtoPush(){
        return true;
    }

    @Override
    public MsgAttachment getAttachment(){
        return null;
    }

    @Override
    public String getRecentMessageId(){
        return null;
    }

    @Override
    public Map<String, Object> getExtension(){
        return null;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        // Fixed to robot here, while YtoIMMessage reports custom.
        return MsgTypeEnum.robot;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return MsgStatusEnum.read;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return null;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    @Override
    public String getContent() {
        // Returns "" in place of any content that StringUtil.isEmpty flags.
        return StringUtil.isEmpty(content) ? "" : content;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }



    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /**
     * The argument is dropped, so getMsgStatus keeps returning read.
     */
    @Override
    public void setMsgStatus(MsgStatusEnum msgStatus){
        return;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    /**
     * Unlike setMsgStatus and setExtension, this SDK setter does store its value, and getTag
     * returns it.
     */
    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void setExtension(Map<String, Object> extension){
        return;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
