/*
 * Sorts delivery points with non-YZ points leading, then by keywords, ascending only when
 * keywordOrder is UP.
 */
package com.talnelin.mdbh.view.dialog

import com.talnelin.mdbh.model.entity.response.DeliveryPoint

class KeywordOrderComparator(private val dialog: DeliveryPointsDialog) : Comparator<DeliveryPoint> {
    override fun compare(o1: DeliveryPoint, o2: DeliveryPoint): Int {
        if(o1.deliveryPointType != "YZ" && o2.deliveryPointType == "YZ") return -1
        if(o1.deliveryPointType == "YZ" && o2.deliveryPointType != "YZ") return 1
        // Otherwise the order is descending, so keywords 4 comes before 1.
        return if(dialog.keywordOrder == DeliveryPointsDialog.SortType.UP) o1.keywords - o2.keywords else o2.keywords - o1.keywords
    }
}
