package com.talnelin.mdbh.model.entity.response

/**
    * @Description 验证件数结果提示
*/
data class CheckTips(
    val title:String,
    val contents:List<String>?
)
