package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 区域站点信息返回
 */
public class StationInfoResponseDto {

}
