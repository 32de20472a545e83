/*
 * A serializable coordinate pair; lat and lng both start null.
 */
package com.talnelin.mdbh.model.entity.response

import java.io.Serializable

class LocationItem : Serializable {

    /**
     * 纬度
     */
    var lat: Double? = null

    /**
     * 经度
     */
    var lng: Double? = null
}
