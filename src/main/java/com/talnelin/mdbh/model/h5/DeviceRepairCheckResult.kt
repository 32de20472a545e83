package com.talnelin.mdbh.model.h5

import java.io.Serializable

/*
 * 设备检测结果
 */
data class DeviceRepairCheckResult(val isShowNonCodeReportButton: Boolean, val scanCode: String?, val checkResult: LinkedHashMap<String, Any?>?, val action: Int? = null): Serializable
