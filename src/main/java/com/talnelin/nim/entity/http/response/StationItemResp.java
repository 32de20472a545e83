package com.talnelin.nim.entity.http.response;

import com.talnelin.nim.entity.bean.UserStationBean;

/**
 * A station (网点) that the contact/station search (v2/netease/getUserOrStationForApp) found.
 */
public class StationItemResp extends UserStationBean {
}
