/*
 * Carries area outlines, delivery points and track points; any list may be null.
 */
package com.talnelin.mdbh.model.entity.response

class HistoryDeliveryMapListResp {
    var areaPoiDataList: List<GeoPointItem>? = null
    var deliveryPointList: List<LocationDetailItem>? = null
    var empTrackList: List<LocationItem>? = null
}
