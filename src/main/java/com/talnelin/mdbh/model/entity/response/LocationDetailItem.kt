/*
 * Describes one delivery point with its coordinates, type, counts and a nested list of
 * UnknownPointItem entries, serializable and usable as a MultiItemEntity in list adapters.
 */
package com.talnelin.mdbh.model.entity.response

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class LocationDetailItem : Serializable, MultiItemEntity {
    /**
     * Always returns 1, so an adapter puts every instance in the same view type.
     */
    override val itemType: Int
        get() = 1

    /**
     * 派送点ID
     */
    var deliveryPointId: String? = null

    /**
     * 派送点纬度
     */
    var lat: Double? = null

    /**
     * 派送点经度
     */
    var lng: Double? = null

    /**
     * 派送点类型（MULTI复投、SINGLE单投）
     */
    var deliveryPointType: String = ""

    /**
     * 派送点名称
     */
    var deliveryPointName: String? = null

    /**
     * 运单代派送数量
     */
    var num: Int? = null

    /**
     * 运单已经派数量
     */
    var signNum: Int? = null

    /**
     * 未揽件派送点
     */
    var unknownPointList: List<UnknownPointItem>? = null
}
