/*
 * Sorts delivery points with non-YZ points first, then by inStations in the direction of the
 * dialog's inCabinetOrder.
 */
package com.talnelin.mdbh.view.dialog

import com.talnelin.mdbh.model.entity.response.DeliveryPoint

class InCabinetOrderComparator(private val dialog: DeliveryPointsDialog) : Comparator<DeliveryPoint> {
    override fun compare(o1: DeliveryPoint, o2: DeliveryPoint): Int {
        if(o1.deliveryPointType != "YZ" && o2.deliveryPointType == "YZ") return -1
        if(o1.deliveryPointType == "YZ" && o2.deliveryPointType != "YZ") return 1
        // NONE and DOWN both sort descending. For example, inStations 7 comes before 2.
        return if(dialog.inCabinetOrder == DeliveryPointsDialog.SortType.UP) o1.inStations - o2.inStations else o2.inStations - o1.inStations
    }
}
