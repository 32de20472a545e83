package com.talnelin.mdbh.main.entity.map

/**
 * 按维度筛选后的区域颜色
 */
data class OrgFilterArea(
    val code: String,
    val color: String
)
