/*
 * Immutable request holding a value with its type code, plus panelType, orgCode and jwtToken;
 * every field is required and non-null.
 */
package com.talnelin.mdbh.model.entity.request

data class StationBindSearchUserRequest(
        val panelType: Int,
        val orgCode: String,
        val value: String,
        val type: Int,
        val jwtToken: String,
)
