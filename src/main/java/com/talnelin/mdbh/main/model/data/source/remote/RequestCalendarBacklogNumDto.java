package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 日程待办数请求
 */
public class RequestCalendarBacklogNumDto {

}
