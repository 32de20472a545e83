package com.talnelin.mdbh.model.entity

/**
 * @Description 申请号码绑定搜索多运输公司人员返回实体
 */

data class SearchUserEntity(
    val orgCode: String,
    val outCompanyId: Long?,
    val outCompanyName: String?,
    val staffCode: String,
    val staffName: String,
    val mobile: String?,
    val lastFourMobile: String?,
    val empType: Int,
    val tempType: Int?,
    val valueType: String?,
    val carNo: String?,
    val carTag: String?,
    val lineCode: String?,
    val lineName: String?
)
