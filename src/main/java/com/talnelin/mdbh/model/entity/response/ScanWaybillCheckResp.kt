/*
 * Scanned waybill check result; only waybillNo can be reassigned, and fourthCode may be null.
 */
package com.talnelin.mdbh.model.entity.response

data class ScanWaybillCheckResp(
    val fourthCode: String?, // 查询到的集包码
    val deliveryPointId: String, // 当前派件部ID
    val deliveryPointName: String, // 当前派件部名称
    val scanMailNos: Int, // 已扫数量
    val mateStatus: Int,
    var waybillNo: String
)
