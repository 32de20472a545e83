/*
 * Measures the straight-line distance between two map coordinates with AMapUtils. It then turns
 * the meters into short display text: meters below 1000 and kilometers with one decimal above
 * that.
 */
package com.talnelin.mdbh.utils

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng

import java.text.DecimalFormat

object DistanceUtils {

    fun calculateDistance(point: LatLng, point2: LatLng): Float {
        return AMapUtils.calculateLineDistance(point, point2)
    }

    fun getFormatDistance(point: LatLng, point2: LatLng): String {
        val distance = calculateDistance(point, point2)
        return when {
            // Below 100 the exact value is replaced by a fixed label. For example, 1234.5 skips
            // both branches and prints as 1.2km.
            distance < 100 -> "100m内"
            // toInt truncates, so 999.9 becomes 999m.
            distance < 1000 -> "${distance.toInt()}m"
            else -> "${DecimalFormat("0.0").format(distance / 1000.0)}km"
        }
    }

    /**
     * Uses the same thresholds as the LatLng overload, for a distance already in meters.
     */
    fun getFormatDistance(distance: Float): String {
        return when {
            distance < 100 -> "100m内"
            distance < 1000 -> "${distance.toInt()}m"
            else -> "${DecimalFormat("0.0").format(distance / 1000.0)}km"
        }
    }
}
