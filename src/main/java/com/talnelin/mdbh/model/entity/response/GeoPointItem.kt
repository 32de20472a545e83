/*
 * Holds one delivery point's ID, name and coordinates, plus a LatLng outline; every field is
 * nullable and starts null.
 */
package com.talnelin.mdbh.model.entity.response

import com.amap.api.maps.model.LatLng

class GeoPointItem {
    /**
     * 派送点ID
     */
    var deliveryPointId: String? = null

    /**
     * 派送点纬度
     */
    var deliveryPointLat: Double? = null

    /**
     * 派送点经度
     */
    var deliveryPointLng: Double? = null

    /**
     * 经纬度
     */
    var latLngs: List<LatLng>? = null

    /**
     * 派送点名
     */
    var deliveryPointName: String? = null
    /**
     * Kept apart from latLngs, so either list can be null independently.
     */
    var geoMap: List<PointItem>? = null
}
