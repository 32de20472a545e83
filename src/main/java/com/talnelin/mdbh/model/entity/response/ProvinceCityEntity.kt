/*
 * Serializable map area entry; its Center field must also be Serializable for serialization to
 * succeed.
 */
package com.talnelin.mdbh.model.entity.response

import com.talnelin.mdbh.main.entity.map.MapAreaResponse
import java.io.Serializable

data class ProvinceCityEntity(
    val code: String,
    val name: String,
    val center: MapAreaResponse.Center,
    val color: String,
) : Serializable
