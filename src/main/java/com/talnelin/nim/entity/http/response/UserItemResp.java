package com.talnelin.nim.entity.http.response;

import com.talnelin.nim.entity.bean.UserStationBean;

/**
 * A contact that the contact/station search (v2/netease/getUserOrStationForApp) found.
 */
public class UserItemResp extends UserStationBean {
}
