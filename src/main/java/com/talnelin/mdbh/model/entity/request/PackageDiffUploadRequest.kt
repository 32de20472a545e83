/*
 * Bundles a container's waybill numbers with the creating user, organization and terminal, ready
 * to be uploaded.
 */
package com.talnelin.mdbh.model.entity.request

import com.talnelin.mdbh.main.util.DateUtils

/**
 * Both timestamps default to the time of construction, formatted to milliseconds from two separate
 * clock reads, so they can differ slightly.
 */
data class PackageDiffUploadRequest(
    val waybillNos: List<String>,
    val container: String,
    val orgCode: String,
    val createUserCode: String,
    val createUserName: String,
    val createOrgCode: String,
    val createTerminal: String,
    val orgType: String,
    val deviceType: String = "JSC-APP",
    val createTime: String = DateUtils.formatDate(
        System.currentTimeMillis(),
        "yyyy-MM-dd HH:mm:ss.SSS"
    ),
    val uploadTime: String = DateUtils.formatDate(
        System.currentTimeMillis(),
        "yyyy-MM-dd HH:mm:ss.SSS"
    )
)
