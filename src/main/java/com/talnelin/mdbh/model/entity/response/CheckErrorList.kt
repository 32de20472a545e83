/*
 * Wraps a non-null mistake list of CheckErrorDetail entries.
 */
package com.talnelin.mdbh.model.entity.response

data class CheckErrorList(
    val mistake:List<CheckErrorDetail>
)
