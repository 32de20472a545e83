package com.talnelin.mdbh.vm

/**
 * 提示标题
 */
data class TitleTip(
    val title: String
)
