package com.talnelin.mdbh.model.entity.response

class DeliveryMapApiExtMap {
     var centerLat:Double?=null // 中点纬度
     var centerLng:Double?=null //中点经度
     /**
      * Only the scale sizes start with values, 14.0 and 19.0; every other field stays null until
      * it is set.
      */
     var scaleSize:Double?=14.0 // 缩放小比例尺
     var clientScaleSize:Double?=19.0  //　缩放大比例尺
      var deliveryNum:Double?=null //派送件数
      var deliveryTotalMileage:Double?=null //总公里数
      var deliveryTotalTime:Double?=null //总时长
     var unknownPointCount :Double?=null//未知地址数量
     var ydwpCount:Double?=null //待揽数量
}
