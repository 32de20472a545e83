/*
 * Identifies the employee for a dialog query; source defaults to "jsc".
 */
package com.talnelin.mdbh.model.entity.request

data class QueryDialogRequest(
    val employeeId: String,
    val source: String = "jsc"
)
