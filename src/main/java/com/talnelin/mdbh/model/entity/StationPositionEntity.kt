/*
 * Serializable record of one operation table's network and device details; isSelected is the only
 * mutable field and starts false.
 */
package com.talnelin.mdbh.model.entity

import java.io.Serializable

data class StationPositionEntity(
    val operationTableName: String?,
    val opening: String?,
    val operationTableIp: String?,
    val operationTableMac: String?,
    val pdaNo: String?,
    val devType: Int?,
    val panelType: Int?,
    var isSelected: Boolean = false
): Serializable
