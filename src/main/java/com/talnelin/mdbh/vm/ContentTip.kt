package com.talnelin.mdbh.vm

/**
 * 带序号的提示内容
 */
data class ContentTip(
    val index:Int,
    val content:String
)
