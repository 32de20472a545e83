/*
 * Delivery binding record carrying an id, a poiCode and a customPoiName, all non-null strings.
 */
package com.talnelin.mdbh.model.entity.response

data class BindDelivery(
    val customPoiName:String,
    val id:String,
    val poiCode:String
)
