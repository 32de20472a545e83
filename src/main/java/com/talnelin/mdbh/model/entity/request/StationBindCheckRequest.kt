/*
 * Immutable request data combining required orgCode, code, panelType and jwtToken with optional
 * table, device and vehicle details.
 */
package com.talnelin.mdbh.model.entity.request

/**
 * operationTableMac, operationTableIp, operationTableName and devType may be null but have no
 * default, so every caller must pass them explicitly.
 */
data class StationBindCheckRequest(
        val orgCode: String,
        val code: String,
        val panelType: Int,
        val opening: String? = null,
        val operationTableMac: String?,
        val operationTableIp: String?,
        val operationTableName: String?,
        val pdaNo: String? = null,
        val devType: Int?,
        val carNo: String? = null,
        val carTag: String? = null,
        val lineCode: String? = null,
        val lineName: String? = null,
        val jwtToken: String,
)
