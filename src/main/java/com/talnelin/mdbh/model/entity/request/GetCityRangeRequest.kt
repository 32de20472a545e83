package com.talnelin.mdbh.model.entity.request

/**
 * desc   :按省份查询城市以及分部部区
 */

data class GetCityRangeRequest(
    val provincialCode: String,
    val cityCode: String
)
