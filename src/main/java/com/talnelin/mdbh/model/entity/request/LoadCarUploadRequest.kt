package com.talnelin.mdbh.model.entity.request

/**
 * Upload body for a vehicle loading record. Only orgCode, groupPrincipalCode/Name,
 * modulePrincipalCode/Name, staffCode, panelType, valueType and jwtToken must be given; staffName,
 * inoutFlag and empType may be null, and the remaining fields default to null when omitted.
 */
data class LoadCarUploadRequest (
    val orgCode: String,//所属网点

    val inoutFlag:Int?,//招商合作方式:0-承包，1-外协

    val groupPrincipalCode:String,//集团负责人编码:当前登录员工的上级-集团负责人-编码

    val groupPrincipalName:String,//集团负责人名称名称:当前登录员工的上级-集团负责人-名称

    val modulePrincipalCode:String,//模块负责人编码:当前登录员工的上级-模块负责人-编码

    val modulePrincipalName:String,//模块负责人名称:当前登录员工的上级-模块负责人-名称

    val operationTableName:String? = null,//穿透人事数据表

    val staffCode:String,//工号:当前登录员工工号

    val staffName:String?,//人员名称:当前登录员工姓名

    val lastFourMobile:String? = null,//送派员工手机:针对业务区域class:派-送：派员工手机

    val empType:Int?,//人员类别:0-快递员，1-短期用工，2-免邮员工，3-其他，4-代理员工

    val mobile:String? = null,//登录手机

    val carTag:String? = null,//车标

    val carNo:String? = null,//车牌号

    val lineCode:String? = null,//线路编号

    val lineName:String? = null,//线路名称

    val panelType:Int,//面板:类型:0-分拨，1-派件

    val valueType:String,//吨：值:5.5,9.6,13.5 值属性

    val bindingToggle:Boolean? = null,//是否绑定:默认否

    val jwtToken:String,

){

}
