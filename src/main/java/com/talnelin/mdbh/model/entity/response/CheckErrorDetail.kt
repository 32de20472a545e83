/*
 * One mistake entry; every field is nullable, so readers must null-check each one.
 */
package com.talnelin.mdbh.model.entity.response

data class CheckErrorDetail(
    val mailNo:String?,
    val fourthCode:String?,
    val address:String?,
    val deliveryPointName:String?
)
