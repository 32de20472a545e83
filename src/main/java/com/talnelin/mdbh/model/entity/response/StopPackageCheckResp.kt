package com.talnelin.mdbh.model.entity.response

/**
 * Every count here is non-null, and errorMsg is the only field with a default, so it is null
 * unless set.
 */
data class StopPackageCheckResp(
    //准确率
    val accuracyRate: String,
    //待建包应复核数量
    val noPointNum: Int,
    //误差数量
    val errorNum: Int,
    //正确数量
    val correctNum: Int,
    //合格状态
    val qualifiedStatus: Int,
    //三段码状态
    val threeCodeStatus: Int,
    //已复核数量
    val checkNum: Int,
    val errorMsg: String? = null
)
