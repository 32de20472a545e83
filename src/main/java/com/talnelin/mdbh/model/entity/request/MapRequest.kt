/*
 * Wraps a payload of any type T under one logisticsInterface property.
 */
package com.talnelin.mdbh.model.entity.request

data class MapRequest<T> (
    val logisticsInterface: T
)
