package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 菜单搜索返回
 */
public class SearchMenuResultResponseDto {

}
