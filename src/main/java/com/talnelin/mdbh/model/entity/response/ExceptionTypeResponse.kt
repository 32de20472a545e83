package com.talnelin.mdbh.model.entity.response

import com.talnelin.mdbh.model.entity.ScanTag

/**
 * @Description: 异常件标签类型
 */
data class ExceptionTypeResponse(
    val total: Int,
    val dataList: List<ScanTag>
)
