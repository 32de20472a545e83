/*
 * Sends a code, wrapped in the nested Code as paramJson, with Authorization.
 */
package com.talnelin.mdbh.model.entity.request

data class DeviceRepairCheckRequest(
    val paramJson: Code,
    val Authorization: String
) {
    data class Code(
        val code: String
    )
}
