/*
 * Usage report row; any omitted argument defaults to an empty date or zero.
 */
package com.talnelin.mdbh.model.entity

data class UsageEntity(
    val rptDate: String? = "",
    val useTime: Int = 0,
    val rank: Int = 0,
    val rankChange: Int = 0
)
