/*
 * Row of a delivery map list; pointType marks the row as a title or a data row.
 */
package com.talnelin.mdbh.model.entity.response

data class DeliveryMapListResp(
    val pointType:Int, //点类型 模拟数据 1头 2 数据
    val title:String?,
    val deliveryPointCount: Int,//派送点ids
    val pointList:List<DeliveryPoint>?
)


/**
 * Values 1 and 2 are the pointType codes for title rows and data rows.
 */
const val  POINT_TYPE_TITLE=1
const val  POINT_TYPE_ITEM=2
