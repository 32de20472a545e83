package com.talnelin.mdbh.view.dialog

import com.talnelin.mdbh.model.entity.response.DeliveryPoint

class InWarehouseOrderComparator(private val dialog: DeliveryPointsDialog) : Comparator<DeliveryPoint> {
    override fun compare(o1: DeliveryPoint, o2: DeliveryPoint): Int {
        // Non-YZ points always lead. Within a group, direction follows inHouseOrder: UP sorts
        // inWarehouseNumber ascending, and otherwise descending.
        if(o1.deliveryPointType != "YZ" && o2.deliveryPointType == "YZ") return -1
        if(o1.deliveryPointType == "YZ" && o2.deliveryPointType != "YZ") return 1
        return if(dialog.inHouseOrder == DeliveryPointsDialog.SortType.UP) o1.inWarehouseNumber - o2.inWarehouseNumber else o2.inWarehouseNumber - o1.inWarehouseNumber
    }
}
