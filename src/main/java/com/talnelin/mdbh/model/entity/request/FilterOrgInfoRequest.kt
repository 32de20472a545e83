package com.talnelin.mdbh.model.entity.request

/**
 * 分部部区查询
 */
data class FilterOrgInfoRequest(
    val provincialCode: String, //省份code
    val cityCode: String,   //城市code
    val dimension: String   //权限,当前登录人的层级：0905-网点、0908-分部、0909-部区
)
