/*
 * Holds nullable filters; only deliveryPointId can be left out, defaulting to null.
 */
package com.talnelin.mdbh.model.entity.request

data class DeliveryMapRequest(
    val threeCode: String?,
    val userCode: List<String>?,
    val orgCode: String?,
    val type: Int?,
    val deliveryPointId: String? = null
)
