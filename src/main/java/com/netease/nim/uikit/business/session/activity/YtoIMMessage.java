/*
 * Implements the SDK's IMMessage interface as a message object assembled locally through plain
 * setters rather than received from the SDK. Values enter through setters such as setFromAccount2,
 * setContent2 and setAttachment2 and come back out through the matching interface getters
 * getFromAccount, getContent and getAttachment. The SDK's own setters discard their arguments.
 * Type, session, direction and status are fixed, and most other interface accessors return null, 0
 * or false. Extra data that IMMessage has no slot for (image list, style list, sub type, msg id,
 * append map) is held in fields with their own getters and setters. An inner ListButtonApp type
 * holds a name, url, navigate flag and forward type for one button.
 */
package com.netease.nim.uikit.business.session.activity;

import android.text.TextUtils;

import com.netease.nim.uikit.business.session.extension.attachment.YtopushStyleList;
import com.netease.nim.uikit.common.util.string.StringUtil;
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

import java.util.ArrayList;
import java.util.Map;

public class YtoIMMessage  implements IMMessage {
    private ArrayList<String> imageList;
    private ArrayList<YtopushStyleList> style;
    private String subType;
    private String msgId;
    /**
     * Free-form map, only reachable through getAppend and setAppend; getRemoteExtension and
     * getLocalExtension both return null instead.
     */
    private Map<String, Object> append;
    /**
     * Backs getFromAccount; setFromAccount leaves it unchanged, so only setFromAccount2 can fill
     * it.
     */
    private String fromAccount2;
    /**
     * Backs getAttachment; written only by setAttachment2.
     */
    private MsgAttachment attachment2;
    private long time;
    private String uuid;
    private String sessionId;
    private String fromNick;
    /**
     * Backs getContent; written only by setContent2.
     */
    private String content2;

    @Override
    public String getUuid() {
        return uuid;
    }

    /**
     * Not part of IMMessage and returns true unconditionally, so it can be read only through a
     * YtoIMMessage reference.
     */
    public boolean isYtoPush(){
        return true;
    }


    @Override
    public MsgTypeEnum getMsgType() {
        // Reports custom whether or not an attachment has been set.
        return MsgTypeEnum.custom;
    }

    @Override
    public String getFromAccount() {
        return fromAccount2;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }


    @Override
    public String getContent(){
        return content2;
    }



    @Override
    public SessionTypeEnum getSessionType() {
        // Fixed to P2P whatever sessionId holds.
        return SessionTypeEnum.P2P;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return null;
    }


    @Override
    public String getPushContent(){
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(){
        return null;
    }

    @Override
    public boolean needMsgAck() {
        return false;
    }

    @Override
    public boolean isRemoteRead() {
        return false;
    }

    @Override
    public void setMsgAck(){
        return;
    }

    @Override
    public boolean hasSendAck(){
        return false;
    }

    @Override
    public MsgDirectionEnum getDirect(){
        // Fixed to In, so the message is always presented as incoming; setDirect changes nothing.
        return MsgDirectionEnum.In;
    }

    @Override
    public MsgAttachment getAttachment(){
        return attachment2;
    }

    @Override
    public String getAttachStr(){
        // No string form of the attachment is kept, so this stays null even after setAttachment2.
        return null;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum status){
        return;
    }

    @Override
    public Map<String, Object> getLocalExtension(){
        return null;
    }

    @Override
    public int getFromClientType(){
        return 0;
    }

    public Map<String, Object> getAppend(){
        return append;
    }

    @Override
    public void setChecked(Boolean status){
        return;
    }

    @Override
    public Boolean isChecked(){
        return null;
    }

    @Override
    public MsgStatusEnum getStatus(){
        // Always read; setStatus discards its argument, so this cannot change.
        return MsgStatusEnum.read;
    }

    @Override
    public AttachStatusEnum getAttachStatus(){
        return null;
    }

    @Override
    public CustomMessageConfig getConfig(){
        return null;
    }

    @Override
    public void setConfig(CustomMessageConfig config){
        return;
    }


    @Override
    public long getServerId(){
        return 0;
    }

    @Override
    public void setStatus(MsgStatusEnum msgStatus){
        return;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension){
        return;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension){
        return;
    }

    @Override
    public void setPushContent(String pushContent){
        return;
    }

    @Override
    public void setPushPayload(Map<String, Object> payload){
        return;
    }

    /**
     * The argument is dropped; content is changed through setContent2.
     */
    @Override
    public void setContent(String content){
        return;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct){
        return;
    }

    /**
     * The argument is dropped; the attachment is changed through setAttachment2.
     */
    @Override
    public void setAttachment(MsgAttachment attachment){
        return;
    }

    /**
     * The argument is dropped; the sender is changed through setFromAccount2.
     */
    @Override
    public void setFromAccount(String fromAccount){
        return;
    }

    /**
     * Returns false for every argument, including this same instance.
     */
    @Override
    public boolean isTheSame(IMMessage msg){
        return false;
    }

    @Override
    public boolean isInBlackList(){
        return false;
    }

    @Override
    public void setClientAntiSpam(boolean antiSpam){
        return;
    }

    @Override
    public void setMemberPushOption(MemberPushOption option){
        return;
    }

    @Override
    public MemberPushOption getMemberPushOption(){
        return null;
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption(){
        return null;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption option){
        return;
    }

    @Override
    public void setForceUploadFile(boolean forceUpload){
        return;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public long getTime() {
        return time;
    }

    /**
     * A null or empty msgId comes back as "", so callers get a non-null string.
     */
    public String getMsgId() {
        return TextUtils.isEmpty(msgId) ? "" : msgId;
    }

    @Override
    public int getTeamMsgAckCount(){
        return 0;
    }

    @Override
    public int getTeamMsgUnAckCount(){
        return 0;
    }


    public ArrayList<String> getImageList() {
        return imageList;
    }


    public ArrayList<YtopushStyleList> getStyle() {
        return style;
    }

    public String getSubType() {
        return subType;
    }

    /**
     * Plain setter, not an override, for the value returned by getTime.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStyle(ArrayList<YtopushStyleList> style) {
        this.style = style;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setFromAccount2(String fromAccount2) {
        this.fromAccount2 = fromAccount2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public void setAppend(Map<String, Object> append) {
        this.append = append;
    }

    public void setAttachment2(MsgAttachment attachment2) {
        this.attachment2 = attachment2;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Non-static inner class, so constructing one with new needs an enclosing YtoIMMessage
     * instance. Of its four fields only url has a setter here.
     */
    public class ListButtonApp {
        private String  name;//跳转的名字
        private String url;//跳转的地址
        private String navigate;//是否内跳
        private String forwardType;//正向跳转

        public String getForwardType() {
            return forwardType;
        }

        @Override
        public String toString() {
            return "ListButtonApp{" +
                    "name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", navigate='" + navigate + '\'' +
                    ", forwardType='" + forwardType + '\'' +
                    '}';
        }


        public String getName() {
            // Returns "" in place of any name that StringUtil.isEmpty flags.
            return StringUtil.isEmpty(name) ? "" : name;
        }

        /**
         * Unlike getName and getUrl, this returns the raw field with no empty-string fallback.
         */
        public String getNavigate() {
            return navigate;
        }

        public String getUrl() {
            // Returns "" in place of any url that StringUtil.isEmpty flags.
            return StringUtil.isEmpty(url) ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
