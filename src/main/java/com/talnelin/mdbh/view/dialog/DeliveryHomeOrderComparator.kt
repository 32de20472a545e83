/*
 * Sorts delivery points with non-YZ points before YZ points, then by shsmParcelNumber, ascending
 * when deliveryHomeOrder is UP and descending otherwise.
 */
package com.talnelin.mdbh.view.dialog

import com.talnelin.mdbh.model.entity.response.DeliveryPoint

class DeliveryHomeOrderComparator(private val dialog: DeliveryPointsDialog) : Comparator<DeliveryPoint> {
    override fun compare(o1: DeliveryPoint, o2: DeliveryPoint): Int {
        if(o1.deliveryPointType != "YZ" && o2.deliveryPointType == "YZ") return -1
        if(o1.deliveryPointType == "YZ" && o2.deliveryPointType != "YZ") return 1
        // The dialog's state is read on each compare, so it must change before sortWith runs.
        return if(dialog.deliveryHomeOrder == DeliveryPointsDialog.SortType.UP) o1.shsmParcelNumber - o2.shsmParcelNumber else o2.shsmParcelNumber - o1.shsmParcelNumber
    }
}
