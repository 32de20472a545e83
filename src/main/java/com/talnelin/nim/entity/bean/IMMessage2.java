/*
 * Takes a one-time snapshot of an SDK IMMessage: the constructor calls each of the source's
 * getters once and stores the result in a field of its own. Every interface method afterwards
 * reads or writes only those fields. No reference to the source is kept, so later setter calls on
 * this object never reach the source, and later changes to the source never show up here. Values
 * with no setter here, such as time, server id, client type, remote-read and the ack counts, stay
 * as copied for the life of the object.
 */
package com.talnelin.nim.entity.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.Map;

public class IMMessage2 implements IMMessage {
    boolean isTheSame;
    String Uuid;
    String SessionId;
    SessionTypeEnum SessionType;
    String FromNick;
    MsgTypeEnum MsgType;
    MsgStatusEnum Status;
    MsgDirectionEnum Direct;
    String Content;
    long Time;
    String FromAccount;
    MsgAttachment Attachment;
    String AttachStr;
    AttachStatusEnum AttachStatus;
    CustomMessageConfig Config;
    Map<String,Object> RemoteExtension;
    Map<String,Object> LocalExtension;
    String PushContent;
    Map<String,Object> PushPayload;
    MemberPushOption MemberPushOption;
    boolean RemoteRead;
    boolean needMsgAck;
    boolean hasSendAck;
    int TeamMsgAckCount;
    int TeamMsgUnAckCount;
    int FromClientType;
    NIMAntiSpamOption NIMAntiSpamOption;
    boolean isInBlackList;
    long ServerId;
    /**
     * Boxed, so it can hold null, and the constructor copies a null from the source as it is.
     */
    Boolean isChecked;

    /**
     * Expects a non-null message; a null argument throws NullPointerException at the first getter
     * call. Maps, the attachment and the option objects are stored as whatever references the
     * source's getters return, without building new ones here.
     */
    public IMMessage2(IMMessage imMessage){
        this.Uuid=imMessage.getUuid();
        this.SessionId=imMessage.getSessionId();
        this.SessionType=imMessage.getSessionType();
        this.FromNick=imMessage.getFromNick();
        this.MsgType=imMessage.getMsgType();
        this.Status=imMessage.getStatus();
        this.Direct=imMessage.getDirect();
        this.Content=imMessage.getContent();
        this.Time=imMessage.getTime();
        this.FromAccount=imMessage.getFromAccount();
        this.Attachment=imMessage.getAttachment();
        this.AttachStr=imMessage.getAttachStr();
        this.AttachStatus=imMessage.getAttachStatus();
        this.Config=imMessage.getConfig();
        this.RemoteExtension=imMessage.getRemoteExtension();
        this.LocalExtension=imMessage.getLocalExtension();
        this.PushContent=imMessage.getPushContent();
        this.PushPayload=imMessage.getPushPayload();
        this.MemberPushOption=imMessage.getMemberPushOption();
        this.RemoteRead=imMessage.isRemoteRead();
        this.needMsgAck=imMessage.needMsgAck();
        this.hasSendAck=imMessage.hasSendAck();
        this.TeamMsgAckCount=imMessage.getTeamMsgAckCount();
        this.TeamMsgUnAckCount=imMessage.getTeamMsgUnAckCount();
        this.FromClientType=imMessage.getFromClientType();
        this.NIMAntiSpamOption=imMessage.getNIMAntiSpamOption();
        this.isInBlackList=imMessage.isInBlackList();
        this.ServerId=imMessage.getServerId();
        this.isChecked=imMessage.isChecked();
    }

    @Override
    public String getUuid() {
        return Uuid;
    }

    @Override
    public String getSessionId() {
        return SessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionType;
    }

    @Override
    public String getFromNick() {
        return FromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return MsgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return Status;
    }

    @Override
    public void setStatus(MsgStatusEnum msgStatus) {
        this.Status=msgStatus;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return Direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum msgDirect) {
        this.Direct=msgDirect;
    }

    @Override
    public String getContent() {
        return Content;
    }

    @Override
    public void setContent(String content) {
        this.Content=content;
    }

    @Override
    public long getTime() {
        return Time;
    }

    @Override
    public String getFromAccount() {
        return FromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        this.FromAccount=account;
    }

    @Override
    public MsgAttachment getAttachment() {
        return Attachment;
    }

    /**
     * Replaces only the attachment object. AttachStr has no setter here and is not touched, so
     * getAttachStr keeps returning the string copied from the source even after the attachment is
     * replaced.
     */
    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.Attachment=attachment;
    }

    @Override
    public String getAttachStr() {
        return AttachStr;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return AttachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.AttachStatus=attachStatus;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return Config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.Config=config;
    }

    /**
     * Returns the stored map itself, so a caller who edits the returned map edits this object's
     * extension. setRemoteExtension swaps in a whole new reference rather than merging keys.
     */
    @Override
    public Map<String, Object> getRemoteExtension() {
        return RemoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> map) {
        this.RemoteExtension=map;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return LocalExtension;
    }

    /**
     * Same rule as the remote extension: the field reference is handed out and replaced as a
     * whole.
     */
    @Override
    public void setLocalExtension(Map<String, Object> map) {
        this.LocalExtension=map;
    }

    @Override
    public String getPushContent() {
        return PushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.PushContent=pushContent;
    }

    /**
     * Returns the stored payload map directly, so changes made through the result are seen by
     * later callers of this getter.
     */
    @Override
    public Map<String, Object> getPushPayload() {
        return PushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> payload) {
        this.PushPayload=payload;
    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return MemberPushOption;
    }

    @Override
    public void setMemberPushOption(MemberPushOption option) {
        this.MemberPushOption=option;
    }

    @Override
    public boolean isRemoteRead() {
        return RemoteRead;
    }

    @Override
    public boolean needMsgAck() {
        return needMsgAck;
    }

    /**
     * One-way: it sets needMsgAck to true, and no method here sets it back to false.
     */
    @Override
    public void setMsgAck() {
        this.needMsgAck=true;
    }

    @Override
    public boolean hasSendAck() {
        return hasSendAck;
    }

    /**
     * Both ack counts are fixed at construction because no method here updates them. They report
     * the source's values at the moment it was copied.
     */
    @Override
    public int getTeamMsgAckCount() {
        return TeamMsgAckCount;
    }

    @Override
    public int getTeamMsgUnAckCount() {
        return TeamMsgUnAckCount;
    }

    @Override
    public int getFromClientType() {
        return FromClientType;
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return NIMAntiSpamOption;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        this.NIMAntiSpamOption=option;
    }

    @Override
    public boolean isInBlackList() {
        return isInBlackList;
    }

    @Override
    public long getServerId() {
        return ServerId;
    }

    /**
     * May return null when the source returned null or setChecked(null) was called. A caller
     * unboxing the result to boolean would then throw NullPointerException.
     */
    @Override
    public Boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(Boolean checked) {
        isChecked=checked;
    }

    @Override
    public boolean isTheSame(IMMessage imMessage) {
        return false;
    }

    @Override
    public void setClientAntiSpam(boolean antiSpam) {

    }

    @Override
    public void setForceUploadFile(boolean isForce) {

    }

}
