/*
 * Carries one device id with its numeric status code as a serializable value.
 */
package com.talnelin.mdbh.model.h5

import java.io.Serializable

data class DeviceStatus(
    val id: Double,
    val status: Int    //设备状态
): Serializable
