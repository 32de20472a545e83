// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: a message as the
// in-process service keeps it. Session id and direction are seen from the logged-in account.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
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
import java.util.UUID;
import org.json.JSONObject;

public class MessageImpl implements IMMessage {
    private String uuid;
    private long serverId;
    private String fromAccount;
    private String fromNick;
    /** The addressed account (P2P) or team id, as the sender gave it. */
    private String toId;
    private SessionTypeEnum sessionType;
    private MsgTypeEnum msgType;
    private String content;
    private long time;
    private transient MsgAttachment attachment;
    private String attachStr;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgDirectionEnum direct;
    private CustomMessageConfig config;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;
    private String pushContent;
    private Map<String, Object> pushPayload;
    private MemberPushOption memberPushOption;
    private boolean msgAck;
    private NIMAntiSpamOption antiSpamOption;
    private boolean clientAntiSpam;
    private Boolean checked;

    public static MessageImpl outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        MessageImpl message = new MessageImpl();
        message.uuid = UUID.randomUUID().toString().replace("-", "");
        message.toId = sessionId;
        message.sessionType = sessionType;
        message.msgType = type;
        message.fromAccount = NimServer.get().clientAccount();
        message.time = System.currentTimeMillis();
        return message;
    }

    /** A copy of any IMMessage (also one not built here) for sending. */
    static MessageImpl copyOf(IMMessage source) {
        if (source instanceof MessageImpl) {
            return (MessageImpl) source;
        }
        MessageImpl message = outgoing(source.getSessionId(), source.getSessionType(), source.getMsgType());
        if (source.getUuid() != null) {
            message.uuid = source.getUuid();
        }
        message.content = source.getContent();
        message.setAttachment(source.getAttachment());
        message.remoteExtension = source.getRemoteExtension();
        message.pushContent = source.getPushContent();
        message.pushPayload = source.getPushPayload();
        message.memberPushOption = source.getMemberPushOption();
        message.msgAck = source.needMsgAck();
        message.config = source.getConfig();
        return message;
    }

    void markSent(String from, String nick, long serverId, long time) {
        this.fromAccount = from;
        this.fromNick = nick;
        this.serverId = serverId;
        this.time = time;
        this.status = MsgStatusEnum.success;
        if (attachment != null) {
            attachStr = attachment.toJson(true);
        }
    }

    void markFailed() {
        this.status = MsgStatusEnum.fail;
    }

    String toId() {
        return toId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    void setAttachStr(String attachStr) {
        this.attachStr = attachStr;
        this.attachment = null;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        if (sessionType == SessionTypeEnum.P2P) {
            String viewer = NimServer.get().clientAccount();
            if (viewer != null && fromAccount != null && !viewer.equals(fromAccount)) {
                return fromAccount;
            }
        }
        return toId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        if (getDirect() == MsgDirectionEnum.In && (status == MsgStatusEnum.success || status == MsgStatusEnum.unread)) {
            return NimServer.get().isRead(this) ? MsgStatusEnum.read : MsgStatusEnum.unread;
        }
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        if (direct != null) {
            return direct;
        }
        String viewer = NimServer.get().clientAccount();
        return fromAccount != null && !fromAccount.equals(viewer) ? MsgDirectionEnum.In : MsgDirectionEnum.Out;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        if (attachment == null && attachStr != null) {
            attachment = parse(msgType, attachStr);
        }
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        this.attachStr = attachment == null ? null : attachment.toJson(false);
    }

    @Override
    public String getAttachStr() {
        return attachStr;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum status) {
        this.attachStatus = status;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return memberPushOption;
    }

    @Override
    public void setMemberPushOption(MemberPushOption option) {
        this.memberPushOption = option;
    }

    @Override
    public boolean isRemoteRead() {
        return getDirect() == MsgDirectionEnum.Out && NimServer.get().readByPeer(this);
    }

    @Override
    public boolean needMsgAck() {
        return msgAck;
    }

    @Override
    public void setMsgAck() {
        this.msgAck = true;
    }

    @Override
    public boolean hasSendAck() {
        return getDirect() == MsgDirectionEnum.In && NimServer.get().isRead(this);
    }

    @Override
    public int getTeamMsgAckCount() {
        return NimServer.get().ackAccounts(this, true).size();
    }

    @Override
    public int getTeamMsgUnAckCount() {
        return NimServer.get().ackAccounts(this, false).size();
    }

    /**
     * Every message reports client type 1, the SDK's value for Android, whichever client sent it.
     * The SDK reports the type of the client that sent the message.
     */
    @Override
    public int getFromClientType() {
        return 1;
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return antiSpamOption;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        this.antiSpamOption = option;
    }

    /**
     * This stub always answers false. In the SDK the answer depends on the blacklist.
     */
    @Override
    public boolean isInBlackList() {
        return false;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public Boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid != null && uuid.equals(message.getUuid());
    }

    @Override
    public void setClientAntiSpam(boolean antiSpam) {
        this.clientAntiSpam = antiSpam;
    }

    /**
     * This stub ignores the flag. The SDK uses it to upload the attachment's file again on
     * sending, even when the file was uploaded before.
     */
    @Override
    public void setForceUploadFile(boolean forceUpload) {
    }

    static MsgAttachment parse(MsgTypeEnum type, String attach) {
        switch (type) {
            case image:
                return new ImageAttachment(attach);
            case video:
                return new VideoAttachment(attach);
            case audio:
                return new AudioAttachment(attach);
            case file:
                return new FileAttachment(attach);
            case avchat:
                try {
                    JSONObject json = new JSONObject(attach);
                    return new AVChatAttachment(AVChatType.valueOf(json.optString("type", "AUDIO")),
                            AVChatRecordState.valueOf(json.optString("status", "Success")), json.optInt("duration"));
                } catch (Exception e) {
                    return null;
                }
            case custom:
                MsgAttachmentParser parser = NimServer.get().parser();
                return parser == null ? null : parser.parse(attach);
            default:
                return null;
        }
    }
}
