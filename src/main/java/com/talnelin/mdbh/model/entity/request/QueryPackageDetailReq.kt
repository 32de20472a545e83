/*
 * Names the one container whose package details are requested.
 */
package com.talnelin.mdbh.model.entity.request

data class QueryPackageDetailReq(
    val containerNo: String
)
