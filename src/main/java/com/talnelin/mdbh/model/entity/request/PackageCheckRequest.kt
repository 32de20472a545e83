/*
 * Carries the inputs for a package check; only type must be given, every other field has a
 * default.
 */
package com.talnelin.mdbh.model.entity.request

data class PackageCheckRequest(
    val threeCode: String?="",
    val userCode:  List<String>? = mutableListOf(),
    val orgCode: String?="",
    val packageNum: Int=0,
    val type: Int,
    val paramMap: Map<String, Any?>?=null
)
