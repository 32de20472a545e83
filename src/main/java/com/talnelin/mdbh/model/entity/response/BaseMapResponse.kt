/*
 * Response envelope with a code and a success flag; the payload itself is reached as data.data.
 */
package com.talnelin.mdbh.model.entity.response

data class BaseMapResponse<T>(
    val code: String,
    val success:Boolean,
    val data: BaseMapData<T>
)
