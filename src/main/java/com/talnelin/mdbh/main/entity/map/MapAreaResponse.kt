package com.talnelin.mdbh.main.entity.map

import java.io.Serializable

/**
 * 领地（分部/部区）范围信息
 */
data class MapAreaResponse(
    val data: List<AreaData>?
) {
    /**
     * pathArr：每个图形一项，图形的第一环为轮廓，其后为洞；坐标为[经度, 纬度]
     */
    data class AreaData(
        val objCode: String,
        val objName: String,
        val color: String,
        val pathArr: List<List<Any>>
    )

    /**
     * Serializable so it can travel as an Intent or Bundle extra.
     */
    data class Center(
        val lat: Double,
        val lon: Double
    ) : Serializable
}
