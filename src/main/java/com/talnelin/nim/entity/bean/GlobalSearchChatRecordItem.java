package com.talnelin.nim.entity.bean;

import com.talnelin.nim.entity.http.response.StationItemResp;
import com.talnelin.nim.entity.http.response.UserItemResp;
import com.talnelin.nim.entity.http.response.YDStationUserBean;
import com.talnelin.nim.entity.http.response.YiStationItemResp;
import com.talnelin.nim.view.activity.search_chat.bean.IMEmployee;

import java.io.Serializable;

/**
 * One row of the chat-record search (and of its history): the type says which of the parts is
 * set (contact, station, 驿站, team or chat record).
 */
public class GlobalSearchChatRecordItem implements Serializable {
    /**
     * type selects which field below is meant; the rest stay null. Every field type must also be
     * Serializable, or storing the item in the history fails.
     */
    public String type;
    public UserItemResp userContactInfo;
    public IMEmployee khgjContactInfo;
    public YDStationUserBean yzContactInfo;
    public StationItemResp stationInfo;
    public YiStationItemResp yiStationInfo;
    public Team2 teamInfo;
    public MsgIndexRecord2 msgIndexRecord;
    public MsgCustomBean msgCustomBean;
}
