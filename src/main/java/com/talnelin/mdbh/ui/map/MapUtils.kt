/*
 * Extensions on AMap that each add a marker at an item's coordinates and return it, with the icon
 * rendered from a custom view showing the item's count. The three functions differ only in the
 * view class they use, and they share the same title and snippet text. Both coordinates must be
 * non-null.
 */
package com.talnelin.mdbh.ui.map

import android.content.Context

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.talnelin.mdbh.model.entity.response.LocationDetailItem
import com.talnelin.mdbh.view.MapHouseMarkerView
import com.talnelin.mdbh.view.MapOrgMarkerView
import com.talnelin.mdbh.view.MapStationMarkerView

fun AMap.drawHouseMarker(context: Context, item: LocationDetailItem): Marker {
    val markerOptions = MarkerOptions()
    // Both coordinates are asserted non-null, so an item missing either one throws before anything
    // is added to the map.
    markerOptions.position(LatLng(item.lat!!, item.lng!!))
        .title("北京").snippet("DefaultMarker")
    val houseMarkerView = MapHouseMarkerView(context)
    // A missing count is shown as zero.
    houseMarkerView.setCount(item.num ?: 0)
    // The view is rendered into the marker's bitmap icon.
    markerOptions.icon(BitmapDescriptorFactory.fromView(houseMarkerView))
    return addMarker(markerOptions)
}

fun AMap.drawOrgMarker(context: Context, item: LocationDetailItem): Marker {
    val markerOptions = MarkerOptions()
    markerOptions.position(LatLng(item.lat!!, item.lng!!))
        .title("北京").snippet("DefaultMarker")
    val mapHouseMarkerView = MapOrgMarkerView(context)
    mapHouseMarkerView.setCount(item.num ?: 0)
    markerOptions.icon(BitmapDescriptorFactory.fromView(mapHouseMarkerView))
    return addMarker(markerOptions)
}

fun AMap.drawStationMarker(context: Context, item: LocationDetailItem): Marker {
    val markerOptions = MarkerOptions()
    markerOptions.position(LatLng(item.lat!!, item.lng!!))
        .title("北京").snippet("DefaultMarker")
    val mapHouseMarkerView = MapStationMarkerView(context)
    mapHouseMarkerView.setCount(item.num ?: 0)
    markerOptions.icon(BitmapDescriptorFactory.fromView(mapHouseMarkerView))
    return addMarker(markerOptions)
}
