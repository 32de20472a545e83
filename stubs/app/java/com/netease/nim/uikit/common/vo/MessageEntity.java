// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): one chat
// target of the send/forward picker: account or team id, name, department, session type, the team's
// members, and whether its check box shows and is ticked.
package com.netease.nim.uikit.common.vo;

import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.List;

public class MessageEntity implements Serializable {
    private String userId;
    private String userName;
    private String departName;
    private String departCode;
    private SessionTypeEnum sessionType;
    private List<NameCodeContact> userList;
    private boolean showBox;
    private boolean selected;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getDepartName() { return departName; }
    public void setDepartName(String departName) { this.departName = departName; }
    public String getDepartCode() { return departCode; }
    public void setDepartCode(String departCode) { this.departCode = departCode; }
    public SessionTypeEnum getSessionType() { return sessionType; }
    public void setSessionType(SessionTypeEnum sessionType) { this.sessionType = sessionType; }
    public List<NameCodeContact> getUserList() { return userList; }
    public void setUserList(List<NameCodeContact> userList) { this.userList = userList; }
    public boolean isShowBox() { return showBox; }
    public void setShowBox(boolean showBox) { this.showBox = showBox; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
