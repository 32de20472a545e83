/*
 * Holds a single branch code, the only field of this request.
 */
package com.talnelin.mdbh.model.entity.request

data class GetOrgInfoRequest(
    val branchCode: String  //分部code
)
