package com.talnelin.mdbh.model.h5

import java.io.Serializable

/**
 * 设备故障上报
 */
data class DeviceRepairParams(val scanScene: Int, val authorization: String? = "", val isShowNonCodeReportButton: Int? = 0, val validDeviceList: List<Double>? = null, val validDeviceList2: List<DeviceStatus>? = null, val hasAddDevicePermission: Int? = 0): Serializable
