/*
 * Dialog query result; the image, tip, link and button text may each be null.
 */
package com.talnelin.mdbh.model.entity.response

data class QueryDialogResponse(
    val dialogType: String,
    val imageUrl: String?,
    val tipMsg: String?,
    val jumpUrl: String?,
    val isShow: Boolean,
    val btnText: String?,
    val haveDialogX: Boolean
)
