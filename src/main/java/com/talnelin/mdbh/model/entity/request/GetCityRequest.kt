/*
 * Holds a single province code, the only field of this request.
 */
package com.talnelin.mdbh.model.entity.request

data class GetCityRequest(
    val provincialCode: String  //省份code
)
