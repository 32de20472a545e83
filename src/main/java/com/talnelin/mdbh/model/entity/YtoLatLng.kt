/*
 * Serializable named coordinate; each argument has a default, so it can be built with none.
 */
package com.talnelin.mdbh.model.entity

import java.io.Serializable

data class YtoLatLng constructor(
    val name: String = "",
    val address: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Serializable
