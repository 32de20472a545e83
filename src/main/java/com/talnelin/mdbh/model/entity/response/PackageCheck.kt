/*
 * Names a PackageListDetail by its fourthCode and first bound point.
 */
package com.talnelin.mdbh.model.entity.response

/**
 * For example, A1 with first point X gives A1-X, and an empty list gives just A1.
 */
fun PackageListDetail.getFirstName() = if (bindDeliveryPoints.isNotEmpty()) "$fourthCode-${bindDeliveryPoints[0].customPoiName}" else fourthCode
