/*
 * Strips a leading R02T or R02Z from a bar code, so "R02T123" becomes "123"; other codes pass
 * through unchanged.
 */
package com.talnelin.mdbh.utils

import io.reactivex.functions.Function

/**
 * 运单前缀去除
 */
class BarCodeAdapterFuc : Function<String, String> {
    override fun apply(barCode: String): String {
        var bill = barCode
        if (barCode.startsWith("R02T") || barCode.startsWith("R02Z")) bill = barCode.substring(4, barCode.length)
        return bill
    }
}
