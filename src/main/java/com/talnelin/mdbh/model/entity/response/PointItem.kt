/*
 * Holds an optional list of location items, null until it is assigned.
 */
package com.talnelin.mdbh.model.entity.response

class PointItem {
    var locations: List<LocationItem>? = null
}
