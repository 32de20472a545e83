package com.talnelin.mdbh.model.entity.request

/**
 * 站点已接入线路 上传入参
 */
data class StationBindUploadRequest(
    val orgCode: String , //站点代码
    val orgName: String , //站点名称
    val inoutFlag: Int?, //站点类型 0.揽 1.派
    val groupPrincipalCode: String, //负责人代码
    val groupPrincipalName: String, //负责人名称
    val modulePrincipalCode: String, //部门负责人代码
    val modulePrincipalName: String, //部门负责人名称
    val operationTableName: String? = null, //系统中该IP 所绑定的机台编号
    val opening: String? = null, //业务日期 yyyyMMdd
    val operationTableIp:String?, //机台IP 地址
    val operationTableMac:String? = null,  //机台Mac 地址
    val pdaNo: String , //PDA 终端号 (暂时先传手机设备号)
    val devType: Int?  = null, //设备类型
    val staffCode: String, //人员编码
    val staffName: String? ,//人员姓名
    val lastFourMobile: String? = null,//人员手机号后四位
    val empType: Int?,//人员类型 1.计时工 2.固定工 3.派送员 4.管理员
    val mobile: String? = null,//手机号
    val carTag: String? = null, //车牌号
    val carNo: String? = null,//委托方车牌
    val cpNo: String? = null,//次配号
    val lineCode: String? = null,//线路代码
    val lineName: String? = null, //线路名称
    val panelType: Int, //是否揽派件
    val valueType: String, //绑定方式 1 司机练派件 2 连续搜索绑定 3 正常揽派件 4取消派件
    val bindingToggle: Boolean? = null, //绑定解绑标识 false-绑定 true-解绑
    val jwtToken: String
)
