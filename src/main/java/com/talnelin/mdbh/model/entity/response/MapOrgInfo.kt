/*
 * Holds branch figures such as KPI, rates, counts and fees, all as non-null Strings that callers
 * must parse.
 */
package com.talnelin.mdbh.model.entity.response

data class MapOrgInfo(
    val branchCode: String,
    val commonDelivery: String,
    val automation: String,
    val cityCenter: String,
    val kpi: String,
    val marketRate: String,
    val collectNum: String,
    val dispatchNum: String,
    val profitContribute: String,
    val avgDispatchFee: String,
    val payDispatchFee: String
)
