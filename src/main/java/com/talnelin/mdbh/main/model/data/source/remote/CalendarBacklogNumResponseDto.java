package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 日程待办数返回
 */
public class CalendarBacklogNumResponseDto {

}
