package com.talnelin.mdbh.model.entity

/**
 * @description: 发送包单打亮扫描表格数据
 */
data class CheckBagEntity(val name: String, val isPassed: Boolean, var checked: Boolean = false)
