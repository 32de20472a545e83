package com.talnelin.mdbh.model

/**
 * jsc 系统标识
 */
internal const val JSC_DEVICE_TYPE: String = "JSC-APP"
