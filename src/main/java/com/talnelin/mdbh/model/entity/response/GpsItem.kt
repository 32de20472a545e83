/*
 * A longitude and latitude pair, either of which may be null.
 */
package com.talnelin.mdbh.model.entity.response

data class GpsItem(
    val lon: Double?,
    val lat: Double?
)
