/*
 * Carries the settings for a contact-selection screen: whether selection is multiple, whether a
 * message is being forwarded or content shared, and the payload for each case. It holds no logic.
 * Callers fill it through the constructor and setters, then read the values back. Fields never set
 * stay null, isShowWhat stays 0 and isShare stays false.
 */
package com.talnelin.nim.im.session.viewmode;

import android.graphics.Bitmap;

import com.netease.nim.uikit.business.session.extension.attachment.ShareMsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.entity.bean.ShareBean;

import java.util.List;

public class ContactCommonData {

    private  boolean isMultiSelect;
    private  boolean isForward;
    private  IMMessage iMMessage;
    /**
     * Boxed Boolean starting at false; after setShare(null), getShare returns null, and unboxing
     * that result throws a NullPointerException.
     */
    private Boolean isShare = false;

    /**
     * Leaves both flags false, isShowWhat 0 and every object field null, so all values must come
     * from the setters.
     */
    public ContactCommonData() {
    }

    /**
     * Int mode chosen by callers and returned as-is; no value is checked here.
     */
    private int isShowWhat;

    /**
     * The four forward fields are filled only through their setters; neither constructor sets
     * them.
     */
    private String forwardUrl; //转发特有
    private String forwardTitle; //转发特有
    private String forwardText; //转发特有
    private Bitmap forwardImg; //转发特有

    /**
     * The setter stores the caller's list itself, so later changes to that list show through the
     * getter.
     */
    private List<ShareBean> shareBeanList;//分享特有
    private ShareMsgAttachment shareMsgAttachment;

    /**
     * Sets the mode flags and the message; the forward and share payloads stay null and isShare
     * stays false.
     */
    public ContactCommonData(boolean isMultiSelect, boolean isForward,int isShowWhat, IMMessage iMMessage) {
        this.isMultiSelect = isMultiSelect;
        this.isForward = isForward;
        this.isShowWhat=isShowWhat;
        this.iMMessage = iMMessage;
    }

    public int getIsShowWhat() {
        return isShowWhat;
    }

    public void setIsShowWhat(int isShowWhat) {
        this.isShowWhat = isShowWhat;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    public boolean isForward() {
        return isForward;
    }

    public void setForward(boolean forward) {
        isForward = forward;
    }

    public IMMessage getiMMessage() {
        return iMMessage;
    }

    public void setiMMessage(IMMessage iMMessage) {
        this.iMMessage = iMMessage;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public String getForwardTitle() {
        return forwardTitle;
    }

    public void setForwardTitle(String forwardTitle) {
        this.forwardTitle = forwardTitle;
    }

    public String getForwardText() {
        return forwardText;
    }

    public void setForwardText(String forwardText) {
        this.forwardText = forwardText;
    }

    public Bitmap getForwardImg() {
        return forwardImg;
    }

    public void setForwardImg(Bitmap forwardImg) {
        this.forwardImg = forwardImg;
    }

    public List<ShareBean> getShareBeanList() {
        return shareBeanList;
    }

    public void setShareBeanList(List<ShareBean> shareBeanList) {
        this.shareBeanList = shareBeanList;
    }

    public Boolean getShare() {
        return isShare;
    }

    public void setShare(Boolean share) {
        isShare = share;
    }

    public ShareMsgAttachment getShareMsgAttachment() {
        return shareMsgAttachment;
    }

    public void setShareMsgAttachment(ShareMsgAttachment shareMsgAttachment) {
        this.shareMsgAttachment = shareMsgAttachment;
    }
}
