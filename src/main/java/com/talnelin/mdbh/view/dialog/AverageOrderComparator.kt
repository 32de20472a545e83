/*
 * Sorts delivery points with non-YZ points first, then by orders, ascending only when the dialog's
 * averageOrder is UP.
 */
package com.talnelin.mdbh.view.dialog

import com.talnelin.mdbh.model.entity.response.DeliveryPoint

class AverageOrderComparator(private val dialog: DeliveryPointsDialog) : Comparator<DeliveryPoint> {
    override fun compare(o1: DeliveryPoint, o2: DeliveryPoint): Int {
        if(o1.deliveryPointType != "YZ" && o2.deliveryPointType == "YZ") return -1
        if(o1.deliveryPointType == "YZ" && o2.deliveryPointType != "YZ") return 1
        // averageOrder is read on every call, so it must be set before sorting.
        return if(dialog.averageOrder == DeliveryPointsDialog.SortType.UP) o1.orders - o2.orders else o2.orders - o1.orders
    }
}
