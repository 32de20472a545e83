/*
 * Serializable delivery-map parameters that derive a display title and a sub-account flag.
 */
package com.talnelin.mdbh.model.entity

import java.io.Serializable

data class DeliveryMapParams(
        val thirdCode: String?,
        val userOrgCode: String?,
        val userCode: List<String>?,
        val userName: List<String>?,
        val showSubAccount: Int? = null
) : Serializable {
    fun getTitle(): String? {
        // One user name "A" with code "X" gives "A-X"; otherwise the code alone.
        return if (userName?.size == 1) userName[0] + "-" + thirdCode
        else thirdCode
    }

    fun hasSubAccount(): Boolean {
        return showSubAccount != null && showSubAccount == 1
    }
}
