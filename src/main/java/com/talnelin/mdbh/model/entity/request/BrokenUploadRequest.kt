package com.talnelin.mdbh.model.entity.request

//设备上报
data class BrokenUploadRequest(
    val createOrgCode: String, //创建部门代码
    val createTerminal: String, //创建终端
    val createTime: String, //创建时间
    val createUserCode: String, //创建人工号
    val createUserName: String, //创建人姓名
    val deviceType: String = "JSC-APP", //设备类型
    val isRepair: String, //是否需要返修
    val opModule: String, //系统操作模块
    val orgCode: String, //部门代码
    val orgType: String, //组织类型
    val uploadTime: String, //上传时间
    val waybillNo: String, //运单号
    val isError: String, //是否发生故障
)
