/*
 * One package row; checked is the only var field and starts false.
 */
package com.talnelin.mdbh.model.entity.response

data class PackageListDetail(
    val fourthCode: String,
    val spotCheckFlag: Int,
    val bindDeliveryPoints: MutableList<BindDelivery>,
    var checked: Boolean = false,
)
