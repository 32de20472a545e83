package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 轨迹预警配置请求
 */
public class QueryWarningAlertRequstDto {

}
