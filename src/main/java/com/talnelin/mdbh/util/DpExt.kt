package com.talnelin.mdbh.util

/** dp 转 px（扩展形式，同 dp2px(Int)） */
fun Int.dp2px(): Float = dp2px(this)

/** dp 转 px（扩展形式，同 dp2px(Float)） */
fun Float.dp2px(): Float = dp2px(this)
