package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 轨迹预警配置返回
 */
public class WarningAlertResponseDto {

}
