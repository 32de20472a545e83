/*
 * Holds one payload; out T lets a subtype's holder stand in for a supertype's.
 */
package com.talnelin.mdbh.model.entity.response

data class BaseMapData<out T>(
    val data:T
)
