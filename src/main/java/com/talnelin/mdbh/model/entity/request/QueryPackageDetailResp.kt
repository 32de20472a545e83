/*
 * Holds a total, a container number and its waybill numbers, which may be null; nothing ties total
 * to the list's size.
 */
package com.talnelin.mdbh.model.entity.request

data class QueryPackageDetailResp(
    val total: Int,
    val containerNo: String,
    val waybillNos: List<String>?
)
