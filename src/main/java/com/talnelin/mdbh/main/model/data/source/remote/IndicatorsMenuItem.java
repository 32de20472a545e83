package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 指标菜单项
 */
public class IndicatorsMenuItem {

}
