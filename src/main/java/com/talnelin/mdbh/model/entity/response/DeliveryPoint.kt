package com.talnelin.mdbh.model.entity.response

/**
 * @Title: 二级列表，派送点信息
 */
data class DeliveryPoint(
    val deliveryPointId: String?,
    val deliveryPointName: String?,
    val orders: Int,
    val keywords: Int,
    val deliveryPointType: String?,
    val shsmParcelNumber: Int,
    val inWarehouseNumber: Int,
    val inStations: Int,
    var checked:Boolean = false
)
