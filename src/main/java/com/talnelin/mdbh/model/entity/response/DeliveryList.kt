/*
 * Splits DeliveryPoint entries into non-null point, station and warehouse lists, plus two nullable
 * average strings.
 */
package com.talnelin.mdbh.model.entity.response

data class DeliveryList(
    val pointList:List<DeliveryPoint>,
    val stationList:List<DeliveryPoint>,
    val warehouseList:List<DeliveryPoint>,
    val avgShsmParcelNumberStr: String?,
    val avgYzAndKdgParcelNumberStr: String?
)
