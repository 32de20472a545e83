/*
 * Waybill row for a multi-type list adapter; every field starts null and is set after
 * construction.
 */
package com.talnelin.mdbh.model.entity.response

import com.chad.library.adapter.base.entity.MultiItemEntity

class UnknownPointItem : MultiItemEntity {
    //标签主键id
    var id: String? = null

    //运单号
    var mailNo: String? = null

    //收件人手机号
    var receiverPhone: String? = null

    //收件人姓名
    var receiverName: String? = null

    //到件时间
    var deliveryTime: String? = null

    //标签类型
    var tagProductIcons: String? = null

    //收件人地址
    var address: String? = null

    // 代收款
    var collectionMoney: Double? = null

    // 运费
    var freightMoney: Double? = null

    //产品类型
    var productType: Int? = null

    // 进站权重
    var inPoint: Double? = null

    // 正常件标记
    var normalFlag: Double? = null

    /**
     * The fixed view type 2 lets the adapter pick this row's layout among other item types.
     */
    override val itemType = 2
}
