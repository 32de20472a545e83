/*
 * Serializable record of an organisation's group and module principals; every field except
 * panelType may be null, so readers must check before use.
 */
package com.talnelin.mdbh.model.entity

import java.io.Serializable

data class StationGroupEntity(
    val orgCode: String?,
    val orgName: String?,
    val inOutFlag: Int?,
    val groupPrincipalCode: String?,
    val groupPrincipalName: String?,
    val modulePrincipalCode: String?,
    val modulePrincipalName: String?,
    val panelType: Int,
    val showName: String?
): Serializable
