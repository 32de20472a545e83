/*
 * Pairs a map POI result with its distance and a mutable selection flag, and builds a display line
 * from them.
 */
package com.talnelin.mdbh.model.entity

import com.amap.api.services.core.PoiItemV2
import com.talnelin.mdbh.utils.DistanceUtils

data class YiStationPoi(
    val poiItem: PoiItemV2,
    val distance: Float,
    var isSelected: Boolean = false,
) {
    /**
     * Recomputed on each read: shows only the formatted distance when the snippet is null or
     * empty, otherwise the distance, a vertical bar, then the snippet.
     */
    val desc: String
        get() = if (poiItem.snippet.isNullOrEmpty()) {
            DistanceUtils.getFormatDistance(distance)
        } else {
            "${DistanceUtils.getFormatDistance(distance)} | ${poiItem.snippet}"
        }
}
