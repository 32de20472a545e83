/*
 * Package-count check result; checkFlag is false unless given, and lastFailDesc and tips may be
 * null.
 */
package com.talnelin.mdbh.model.entity.response

data class CheckPackageNumberResp(
    val lastFailDesc:String?,
    val checkFlag:Boolean=false,
    val tips:List<CheckTips>?
)
