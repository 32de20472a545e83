package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 巴枪登录返回
 */
public class ScanUser {

}
