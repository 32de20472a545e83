package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 新闻查询请求
 */
public class QueryNewsRequstDto {

}
