/*
 * Reacts to a delivery point being chosen by highlighting its areas on the activity's map and
 * loading its details. It clears the previous highlight polygons, looks up the point's id in the
 * activity's id-to-details mapping, draws one polygon per geo area, and moves the camera to the
 * point. For each marker with the same id, it records that marker as the clicked marker and asks
 * the view model for details. All of this state lives on the activity: the found flag, the polygon
 * list and the clicked marker. When no entry matches, only a toast is shown.
 */
package com.talnelin.mdbh.ui.map

import android.util.Log

import androidx.core.content.ContextCompat

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolygonOptions
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.model.entity.response.DeliveryPoint
import com.talnelin.mdbh.model.entity.response.LocationDetailItem

import es.dmoral.toasty.Toasty

internal class DeliveryPointSelectedListener(private val mapActivity: DeliveryMapActivity) :
    Function1<DeliveryPoint, Unit> {

    override fun invoke(deliveryPoint: DeliveryPoint) {

        mapActivity.hideDialog()
        // Reset before the search so that the toast check at the end reflects only this selection.
        mapActivity.hasFoundPoint = false
        // Takes the previous selection's polygons off the map; null entries are skipped.
        mapActivity.deliveryClickPointsPolygon.forEach {
            it?.remove()
        }
        mapActivity.deliveryIdWithPolygon.forEach { m ->
            if (m.key == deliveryPoint.deliveryPointId) {
                mapActivity.hasFoundPoint = true
                Log.e("jsc", "find: ${deliveryPoint.deliveryPointId}")
                m.value.forEach { deliveryDetail ->
                    deliveryDetail.geoMap?.forEach { geoPointItem ->
                        val polygonPoints = ArrayList<LatLng>()
                        // Locations lacking either coordinate are dropped, so the non-null
                        // assertions below cannot fail.
                        geoPointItem.locations?.filter {
                            it.lng != null && it.lat != null
                        }?.forEach {
                            polygonPoints.add(LatLng(it.lat!!, it.lng!!))
                        }
                        // One outlined, filled polygon per geo area; storing it in the list lets
                        // the next selection remove it.
                        val personPolygon = mapActivity.binding.mapView.map.addPolygon(
                            PolygonOptions()
                                .addAll(polygonPoints)
                                .strokeWidth(5f)
                                .strokeColor(
                                    ContextCompat.getColor(
                                        mapActivity,
                                        R.color.color_2482fc
                                    )
                                )
                                .fillColor(
                                    ContextCompat.getColor(
                                        mapActivity,
                                        R.color.color_302482fc
                                    )
                                )
                        )
                        mapActivity.deliveryClickPointsPolygon.add(personPolygon)
                    }
                }

                // Centres on the first detail's delivery point, so a matching entry needs at least
                // one detail with both coordinates set.
                mapActivity.binding.mapView.map.moveCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            m.value[0].deliveryPointLat!!,
                            m.value[0].deliveryPointLng!!
                        )
                    )
                )
                mapActivity.binding.mapView.map.moveCamera(CameraUpdateFactory.zoomTo(17f))

                // Every marker's info window is hidden, not only the matching one.
                mapActivity.deliveryMarkers.forEach {
                    it.hideInfoWindow()
                    val item = it.`object` as LocationDetailItem
                    if (item.deliveryPointId == deliveryPoint.deliveryPointId) {
                        Log.e("jsc", "find marker: ${deliveryPoint.deliveryPointId}")
                        mapActivity.clickMarker = it
                        val locationDetailItem = it.`object` as LocationDetailItem
                        mapActivity.viewModel.getDeliveryDetail(
                            mapActivity.deliveryMapParams,
                            locationDetailItem.deliveryPointId,
                            mapActivity,
                            mapActivity.mRxLifecycleManage
                        )
                    }
                }
            }
        }
        // The flag is set only inside the id match above, so this runs when the chosen point has
        // no entry in the mapping.
        if (!mapActivity.hasFoundPoint) {
            Toasty.normal(mapActivity, "无送货点地图").show()
        }
    }
}
