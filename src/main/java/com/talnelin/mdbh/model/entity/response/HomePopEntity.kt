/*
 * Pairs a show flag with a URL; both are non-null.
 */
package com.talnelin.mdbh.model.entity.response

data class HomePopEntity(
    val isShow: Boolean,
    val url: String
)
