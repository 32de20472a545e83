package com.talnelin.mdbh.main.model.data.source.remote.config.im;

/**
 * 按岗位查询IM用户请求
 */
public class AccountListByPostReqDto {

}
