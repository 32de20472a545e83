/*
 * Gives a fixed default order that uses no dialog state: non-YZ points first, then orders from
 * highest to lowest, applied when setDeliveryList loads a list.
 */
package com.talnelin.mdbh.view.dialog

import com.talnelin.mdbh.model.entity.response.DeliveryPoint

class OrdersDescComparator: Comparator<DeliveryPoint> {
    override fun compare(o1: DeliveryPoint, o2: DeliveryPoint): Int {
        //1.非YZ类型的点优先，YZ类型排在后面
        if(o1.deliveryPointType != "YZ" && o2.deliveryPointType == "YZ") return -1
        if(o1.deliveryPointType == "YZ" && o2.deliveryPointType != "YZ") return 1
        //2.按照单量排序
        return o2.orders - o1.orders
    }
}
