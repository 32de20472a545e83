package com.talnelin.mdbh.model.entity.response

/**
 *  车牌绑定扫码响应
 */
data class StationBindCheckResponse(
    val status: Int,
    val message: String,
    // 工号
    val staffCode: String?,
    // 姓名
    val staffName: String?,
    // 手机号
    val mobile: String?,
    // 手机号后四位
    val lastFourMobile: String?,
    // 人员类型
    val tempType: Int?,
    // 雇佣类型
    val empType: Int?,
    // 线路编码
    val lineCode: String?,
    // 线路名称
    val lineName: String?,
    // 车辆标记
    val carTag: String?,
    // 车牌号
    val carNo: String?,
    // 场地编码
    val cpNo: String?,
    // 价格类型
    val valueType: String?,
    // 车牌扫码时的机台MAC地址
    val operationTableMac: String,
    // 车牌扫码时的机台名称
    val operationTableName: String?,
    // 开关机
    val opening: String?,
    // 车牌扫码时的机台IP
    val operationTableIp: String,
    // PDA编号
    val pdaNo: String?,
    // 设备类型
    val devType: Int?,
)
