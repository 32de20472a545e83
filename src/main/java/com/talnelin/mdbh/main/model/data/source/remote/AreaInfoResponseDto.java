package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 地址区域列表返回
 */
public class AreaInfoResponseDto {

}
