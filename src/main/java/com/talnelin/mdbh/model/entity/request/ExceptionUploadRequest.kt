package com.talnelin.mdbh.model.entity.request

///异常上报请求
data class ExceptionUploadRequest(
    val createOrgCode: String, //创建部门代码
    val createTerminal: String, //创建终端
    val createTime: String, //创建时间
    val createUserCode: String, //创建人工号
    val createUserName: String, //创建人姓名
    val deviceType: String = "JSC-APP", //设备类型
    val opType: String, //操作代码
    val orgCode: String, //部门代码
    val orgType: String, //组织类型
    val reason: String, //原因
    val uploadTime: String, //上传时间
    val waybillNo: String, //运单号
)
