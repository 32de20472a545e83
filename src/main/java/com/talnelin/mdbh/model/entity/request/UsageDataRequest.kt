/*
 * Request data class carrying a single non-null employee identifier string.
 */
package com.talnelin.mdbh.model.entity.request

data class UsageDataRequest(
    val employeeId: String
)
